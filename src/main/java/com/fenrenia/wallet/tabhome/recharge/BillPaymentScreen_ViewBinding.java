/*
 * Binds the thirteen view fields of BillPaymentScreen to views in its layout when ButterKnife.bind
 * runs, and clears them on unbind. Each view is found by a resource id equal to its field name. A
 * missing view, or one of another class, raises an error that quotes the field name.
 */
package com.fenrenia.wallet.tabhome.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class BillPaymentScreen_ViewBinding implements Unbinder {
  private BillPaymentScreen target;

  public BillPaymentScreen_ViewBinding(BillPaymentScreen target, View source) {
    this.target = target;
    target.serviceNumberEditText = Utils.findRequiredViewAsType(source, R.id.serviceNumberEditText, "field 'serviceNumberEditText'", EditText.class);
    target.amountEditText = Utils.findRequiredViewAsType(source, R.id.amountEditText, "field 'amountEditText'", EditText.class);
    target.contactPickImageView = Utils.findRequiredViewAsType(source, R.id.contactPickImageView, "field 'contactPickImageView'", ImageView.class);
    target.continuebutton = Utils.findRequiredViewAsType(source, R.id.continuebutton, "field 'continuebutton'", Button.class);
    // Here the recent transactions view is a ListView, while RechargeScreen's binding expects a
    // RecyclerView under the same id, so each screen's layout has to supply its own type.
    target.recentTranactionListView = Utils.findRequiredViewAsType(source, R.id.recentTranactionListView, "field 'recentTranactionListView'", ListView.class);
    // errorImageView is checked as a TextView; a layout with any other view class under this id
    // fails the type check.
    target.errorImageView = Utils.findRequiredViewAsType(source, R.id.errorImageView, "field 'errorImageView'", TextView.class);
    target.loadingProgressbar = Utils.findRequiredViewAsType(source, R.id.loadingProgressbar, "field 'loadingProgressbar'", ProgressBar.class);
    target.amountLayout = Utils.findRequiredViewAsType(source, R.id.amountLayout, "field 'amountLayout'", RelativeLayout.class);
    target.feebanner = Utils.findRequiredViewAsType(source, R.id.feebanner, "field 'feebanner'", TextView.class);
    target.feeTextView = Utils.findRequiredViewAsType(source, R.id.feeTextView, "field 'feeTextView'", TextView.class);
    // The three radio buttons are bound one at a time; this binding neither groups them nor
    // attaches listeners.
    target.ebRadioButton = Utils.findRequiredViewAsType(source, R.id.ebRadioButton, "field 'ebRadioButton'", RadioButton.class);
    target.dthRadioButton = Utils.findRequiredViewAsType(source, R.id.dthRadioButton, "field 'dthRadioButton'", RadioButton.class);
    target.serviceRadioButton = Utils.findRequiredViewAsType(source, R.id.serviceRadioButton, "field 'serviceRadioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // After unbind, every field set in the constructor is null again; a field added above also
    // needs clearing here.
    target.serviceNumberEditText = null;
    target.amountEditText = null;
    target.contactPickImageView = null;
    target.continuebutton = null;
    target.recentTranactionListView = null;
    target.errorImageView = null;
    target.loadingProgressbar = null;
    target.amountLayout = null;
    target.feebanner = null;
    target.feeTextView = null;
    target.ebRadioButton = null;
    target.dthRadioButton = null;
    target.serviceRadioButton = null;
  }
}
