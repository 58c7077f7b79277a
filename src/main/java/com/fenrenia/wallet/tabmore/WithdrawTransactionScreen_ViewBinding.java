/*
 * Binds a WithdrawTransactionScreen to its layout: the constructor resolves the detail views of
 * one transaction, such as amounts, fees, status, description and dates, by resource ID within the
 * given root view, stores each on the screen, and finally hooks the back icon to handleBackPress.
 * Any missing or mistyped view throws from findRequiredViewAsType and aborts the rest, so the
 * click listener is attached only when every field was found.
 */
package com.fenrenia.wallet.tabmore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class WithdrawTransactionScreen_ViewBinding implements Unbinder {
  public WithdrawTransactionScreen_ViewBinding(final WithdrawTransactionScreen target, View source) {
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.typeImageView = Utils.findRequiredViewAsType(source, R.id.typeImageView, "field 'typeImageView'", ImageView.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", TextView.class);
    target.totalAmountTextView = Utils.findRequiredViewAsType(source, R.id.totalAmountTextView, "field 'totalAmountTextView'", TextView.class);
    target.samountTextView = Utils.findRequiredViewAsType(source, R.id.samountTextView, "field 'samountTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
    target.shopNameTextView = Utils.findRequiredViewAsType(source, R.id.shopNameTextView, "field 'shopNameTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
    target.taxAmountTextView = Utils.findRequiredViewAsType(source, R.id.taxAmountTextView, "field 'taxAmountTextView'", TextView.class);
    target.serviceFeeText = Utils.findRequiredViewAsType(source, R.id.serviceFeeText, "field 'serviceFeeText'", TextView.class);
    target.popPayFeeTextView = Utils.findRequiredViewAsType(source, R.id.popPayFeeTextView, "field 'popPayFeeTextView'", TextView.class);
    target.totalPayableTextView = Utils.findRequiredViewAsType(source, R.id.totalPayableTextView, "field 'totalPayableTextView'", TextView.class);
    target.descriptionLine = Utils.findRequiredViewAsType(source, R.id.descriptionLine, "field 'descriptionLine'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.descriptionText, "field 'descriptionText'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.transactedDateTextView = Utils.findRequiredViewAsType(source, R.id.transactedDateTextView, "field 'transactedDateTextView'", TextView.class);
    target.orderidTextView = Utils.findRequiredViewAsType(source, R.id.orderidTextView, "field 'orderidTextView'", TextView.class);
    // taxLayout and popPayFeeLayout are bound as whole RelativeLayout rows, separate from their
    // amount TextViews above, so each row can be shown or hidden as one unit.
    target.taxLayout = Utils.findRequiredViewAsType(source, R.id.taxLayout, "field 'taxLayout'", RelativeLayout.class);
    target.popPayFeeLayout = Utils.findRequiredViewAsType(source, R.id.popPayFeeLayout, "field 'popPayFeeLayout'", RelativeLayout.class);
    View view;
    // The back icon is resolved only to attach the listener and is not stored; target is declared
    // final so the anonymous class below can capture it.
    view = Utils.findRequiredView(source, R.id.backIconImageView, "method 'handleBackPress'");
    // Taps go through DebouncingOnClickListener, which ignores a further click arriving before the
    // main thread has processed the previous accepted one, so a burst of taps calls
    // handleBackPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleBackPress();
      }
    });
  }

  /**
   * Empty body: unbinding releases no view references and leaves the back listener in place.
   */
  public void unbind() {
  }
}
