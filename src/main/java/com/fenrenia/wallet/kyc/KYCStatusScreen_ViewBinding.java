/*
 * Binds KYCStatusScreen's button and two text fields to its layout and routes back-icon clicks to
 * handleBackPress.
 */
package com.fenrenia.wallet.kyc;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class KYCStatusScreen_ViewBinding implements Unbinder {
  public KYCStatusScreen_ViewBinding(final KYCStatusScreen target, View source) {
    // No click listener is set on the confirm button here; the screen assigns one in onCreate
    // according to the status.
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", Button.class);
    target.txt_kyc_message = Utils.findRequiredViewAsType(source, R.id.txt_kyc_message, "field 'txt_kyc_message'", TextView.class);
    target.txt_kyc_title = Utils.findRequiredViewAsType(source, R.id.txt_kyc_title, "field 'txt_kyc_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backIconImageView, "method 'handleBackPress'");
    // Debounced, so rapid repeated taps on the back icon act once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBackPress();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
