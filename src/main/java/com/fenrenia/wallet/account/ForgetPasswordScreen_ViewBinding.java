/*
 * Fills ForgetPasswordScreen's two input fields, Continue button and back icon when that screen
 * calls ButterKnife.bind after setContentView.
 */
package com.fenrenia.wallet.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class ForgetPasswordScreen_ViewBinding implements Unbinder {
  public ForgetPasswordScreen_ViewBinding(ForgetPasswordScreen target, View source) {
    // A missing id or a view of another type fails here with the quoted field name; unbind leaves
    // the fields set.
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.otpEditText = Utils.findRequiredViewAsType(source, R.id.otpEditText, "field 'otpEditText'", EditText.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", Button.class);
    target.backIconImageView = Utils.findRequiredViewAsType(source, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
