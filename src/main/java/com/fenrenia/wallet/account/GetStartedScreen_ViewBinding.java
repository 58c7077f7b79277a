/*
 * Fills four view fields of GetStartedScreen from the given root view by id. Construction throws
 * if any required view is missing or has the wrong type. unbind does nothing, so the fields keep
 * their references.
 */
package com.fenrenia.wallet.account;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.customviews.AliasEditText;

public class GetStartedScreen_ViewBinding implements Unbinder {
    public GetStartedScreen_ViewBinding(GetStartedScreen target, View view) {
        target.continueButton = Utils.findRequiredViewAsType(view, R.id.continueButton, "field 'continueButton'", Button.class);
        target.aliasEditText = Utils.findRequiredViewAsType(view, R.id.aliasEditText, "field 'aliasEditText'", AliasEditText.class);
        target.contentLayout = Utils.findRequiredViewAsType(view, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
        // Looked up without a type check, so txtSupport receives a plain View.
        target.txtSupport = Utils.findRequiredView(view, R.id.txtSupport, "field 'txtSupport'");
    }

    @Override
    public void unbind() {
    }
}
