/*
 * Connects KYCIntroScreen to its layout: it fills the requirement container field and routes
 * clicks on the back icon and the confirm button to the screen's handlers.
 */
package com.fenrenia.wallet.kyc;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class KYCIntroScreen_ViewBinding implements Unbinder {
  public KYCIntroScreen_ViewBinding(final KYCIntroScreen target, View source) {
    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not a
    // LinearLayout, naming the field in the message.
    target.sectionRequirements = Utils.findRequiredViewAsType(source, R.id.section_requirements, "field 'sectionRequirements'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backIconImageView, "method 'handleBackPress'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBackPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'onStartKYCRequested'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartKYCRequested();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
