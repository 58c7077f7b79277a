/*
 * Connects MyProfileScreen's seven view fields to the views of its layout and releases them again.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the target activity. unbind sets the same seven fields back to null.
 */
package com.fenrenia.wallet.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class MyProfileScreen_ViewBinding implements Unbinder {
    private MyProfileScreen target;

    /**
     * The view passed in must already hold the inflated layout. A missing id or a view of the
     * wrong class makes findRequiredViewAsType throw, with the quoted field text in the message.
     */
    public MyProfileScreen_ViewBinding(MyProfileScreen myProfileActivity, View view) {
        this.target = myProfileActivity;
        myProfileActivity.backIconImageView = Utils.findRequiredViewAsType(view, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
        myProfileActivity.userNameQRTextView = Utils.findRequiredViewAsType(view, R.id.userNameQRTextView, "field 'userNameQRTextView'", TextView.class);
        myProfileActivity.btnStoreLocator = Utils.findRequiredViewAsType(view, R.id.btn_store_locator, "field 'btnStoreLocator'", LinearLayout.class);
        myProfileActivity.btnHelp = Utils.findRequiredViewAsType(view, R.id.btn_help, "field 'btnHelp'", LinearLayout.class);
        myProfileActivity.btnFaq = Utils.findRequiredViewAsType(view, R.id.btn_faq, "field 'btnFaq'", LinearLayout.class);
        myProfileActivity.btnUpdateBiometric = Utils.findRequiredViewAsType(view, R.id.btn_update_biometric, "field 'btnUpdateBiometric'", LinearLayout.class);
        // The edit button is bound to img_edit_profile, the same id that MyProfileScreen.onClick
        // matches to open ProfileScreen.
        myProfileActivity.btnEditProfile = Utils.findRequiredViewAsType(view, R.id.img_edit_profile, "field 'btnEditProfile'", ImageView.class);
    }

    @Override
    public void unbind() {
        // After unbind every bound field is null, so activity code that runs later must not reach
        // its views through them.
        target.backIconImageView = null;
        target.userNameQRTextView = null;
        target.btnStoreLocator = null;
        target.btnHelp = null;
        target.btnFaq = null;
        target.btnUpdateBiometric = null;
        target.btnEditProfile = null;
    }
}
