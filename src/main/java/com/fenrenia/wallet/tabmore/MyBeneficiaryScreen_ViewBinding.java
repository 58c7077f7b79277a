/*
 * Binds MyBeneficiaryScreen's toolbar, back and plus icons, family/business tab controls, contact
 * list and error label to its fields, and clears them in unbind. No listeners are attached, so
 * source is not kept and unbind only nulls fields.
 */
package com.fenrenia.wallet.tabmore;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class MyBeneficiaryScreen_ViewBinding implements Unbinder {

    private MyBeneficiaryScreen target;

    public MyBeneficiaryScreen_ViewBinding(MyBeneficiaryScreen target, View source) {
        this.target = target;
        // This is the androidx.appcompat Toolbar, so the layout element must be that class or a
        // subclass or the type check fails.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.backIconImageView = Utils.findRequiredViewAsType(source, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
        target.plusImageView = Utils.findRequiredViewAsType(source, R.id.plusImageView, "field 'plusImageView'", ImageView.class);
        // The tab group and both of its buttons are bound as separate fields, so the screen can
        // read the group or address either button directly.
        target.tabRadioGroup = Utils.findRequiredViewAsType(source, R.id.tabRadioGroup, "field 'tabRadioGroup'", RadioGroup.class);
        target.familyButton = Utils.findRequiredViewAsType(source, R.id.familyButton, "field 'familyButton'", RadioButton.class);
        target.businessButton = Utils.findRequiredViewAsType(source, R.id.businessButton, "field 'businessButton'", RadioButton.class);
        target.myContactsListView = Utils.findRequiredViewAsType(source, R.id.myContactsListView, "field 'myContactsListView'", RecyclerView.class);
        // errorImageView is fetched as a TextView, so the element with this id has to be a
        // TextView.
        target.errorImageView = Utils.findRequiredViewAsType(source, R.id.errorImageView, "field 'errorImageView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clears all eight fields set in the constructor. The screen must be bound again before it
        // touches these views.
        target.toolbar = null;
        target.backIconImageView = null;
        target.plusImageView = null;
        target.tabRadioGroup = null;
        target.familyButton = null;
        target.businessButton = null;
        target.myContactsListView = null;
        target.errorImageView = null;
    }
}
