/*
 * Binds the eleven view fields of BillPaySuccessScreen to views in its layout when
 * ButterKnife.bind runs, and clears them again on unbind. Each view is found by resource id, and
 * the quoted field name appears in the error raised when a required view is missing or has the
 * wrong class.
 */
package com.fenrenia.wallet.tabhome.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class BillPaySuccessScreen_ViewBinding implements Unbinder {
  private BillPaySuccessScreen target;

  public BillPaySuccessScreen_ViewBinding(BillPaySuccessScreen target, View source) {
    this.target = target;
    target.backIconImageView = Utils.findRequiredViewAsType(source, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
    target.tickImageView = Utils.findRequiredViewAsType(source, R.id.tickImageView, "field 'tickImageView'", ImageView.class);
    target.progrssBar = Utils.findRequiredViewAsType(source, R.id.progrssBar, "field 'progrssBar'", ProgressBar.class);
    target.totalAmountTextView = Utils.findRequiredViewAsType(source, R.id.totalAmountTextView, "field 'totalAmountTextView'", TextView.class);
    target.paymentMessage = Utils.findRequiredViewAsType(source, R.id.paymentMessage, "field 'paymentMessage'", TextView.class);
    target.datetextView = Utils.findRequiredViewAsType(source, R.id.datetextView, "field 'datetextView'", TextView.class);
    target.operatorImageView = Utils.findRequiredViewAsType(source, R.id.operatorImageView, "field 'operatorImageView'", ImageView.class);
    target.operatorNameTextView = Utils.findRequiredViewAsType(source, R.id.operatorNameTextView, "field 'operatorNameTextView'", TextView.class);
    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.orderIdTextView, "field 'orderIdTextView'", TextView.class);
    target.confirmedTextView = Utils.findRequiredViewAsType(source, R.id.confirmedTextView, "field 'confirmedTextView'", TextView.class);
    // backToHomeTextView is declared as a plain View, so findRequiredView only checks that the
    // view exists, not its class; the layout may use any view type under this id.
    target.backToHomeTextView = Utils.findRequiredView(source, R.id.backToHomeTextView, "field 'backToHomeTextView'");
  }

  @Override
  public void unbind() {
    // unbind only nulls the fields, in the same order they were set. After it runs, any access to
    // these views from the screen would find null.
    target.backIconImageView = null;
    target.tickImageView = null;
    target.progrssBar = null;
    target.totalAmountTextView = null;
    target.paymentMessage = null;
    target.datetextView = null;
    target.operatorImageView = null;
    target.operatorNameTextView = null;
    target.orderIdTextView = null;
    target.confirmedTextView = null;
    target.backToHomeTextView = null;
  }
}
