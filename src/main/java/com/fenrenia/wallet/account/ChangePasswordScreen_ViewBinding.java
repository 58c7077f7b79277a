/*
 * Binds ChangePasswordScreen's views. The constructor assigns the continue button, both password
 * fields and their layouts by id, then attaches the back icon's click to handleBackPress.
 * ButterKnife's required lookups fail at once on a missing id or a wrong type.
 */
package com.fenrenia.wallet.account;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenrenia.wallet.R;

public class ChangePasswordScreen_ViewBinding implements Unbinder {
    public ChangePasswordScreen_ViewBinding(ChangePasswordScreen target, View view) {
        target.continueButton = Utils.findRequiredViewAsType(view, R.id.continueButton, "field 'continueButton'", Button.class);
        target.oldPasswordEditText = Utils.findRequiredViewAsType(view, R.id.oldPasswordEditText, "field 'oldPasswordEditText'", TextInputEditText.class);
        target.oldpasswordText = Utils.findRequiredViewAsType(view, R.id.oldpasswordText, "field 'oldpasswordText'", TextInputLayout.class);
        target.newpasswordText = Utils.findRequiredViewAsType(view, R.id.newpasswordText, "field 'newpasswordText'", TextInputLayout.class);
        target.newPasswordEditText = Utils.findRequiredViewAsType(view, R.id.newPasswordEditText, "field 'newPasswordEditText'", TextInputEditText.class);

        View view2;
        view2 = Utils.findRequiredView(view, R.id.backIconImageView, "method 'handleBackPress'");
        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap on the back
        // icon calls handleBackPress only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleBackPress();
            }
        });
    }

    /**
     * Empty: neither the fields nor the back icon listener are cleared on unbind.
     */
    @Override
    public void unbind() {
    }
}
