/*
 * Binds a CouponCodeScreen to its layout: two views go into screen fields, and a click on the back
 * icon calls handleBackPress on the screen. The root view is kept so unbind can look up the back
 * icon again and detach its listener.
 */
package com.fenrenia.wallet.tabhome;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class CouponCodeScreen_ViewBinding implements Unbinder {

  private CouponCodeScreen target;
  private View source;

  public CouponCodeScreen_ViewBinding(CouponCodeScreen screen, View view) {
    this.target = screen;
    this.source = view;
    screen.voucherCodeListView = Utils.findRequiredViewAsType(view, R.id.voucherCodeListView, "field 'voucherCodeListView'", RecyclerView.class);
    screen.errorImageView = Utils.findRequiredViewAsType(view, R.id.errorImageView, "field 'errorImageView'", TextView.class);
    // The debouncing listener drops clicks that arrive right after an accepted one, so a quick
    // double tap gives one back press.
    Utils.findRequiredView(view, R.id.backIconImageView, "method 'handleBackPress'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        screen.handleBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    source.findViewById(R.id.backIconImageView).setOnClickListener(null);
    target.voucherCodeListView = null;
    target.errorImageView = null;
  }
}
