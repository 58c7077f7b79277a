/*
 * Binds the twenty-five view fields of RechargeScreen to views in its layout when ButterKnife.bind
 * runs, and clears every one of them on unbind. The fields cover the code, number, operator and
 * amount inputs, the recent transaction list, the fee views, the action bar, the bottom sheet
 * parts and three lists. Each lookup goes by resource id against the given source view. A missing
 * view, or one of another class, raises an error that quotes the field name.
 */
package com.fenrenia.wallet.tabhome.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class RechargeScreen_ViewBinding implements Unbinder {
  private RechargeScreen target;

  public RechargeScreen_ViewBinding(RechargeScreen target, View source) {
    this.target = target;
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.codeNumberEditText = Utils.findRequiredViewAsType(source, R.id.codeNumberEditText, "field 'codeNumberEditText'", EditText.class);
    target.mobileNumberEditText = Utils.findRequiredViewAsType(source, R.id.mobileNumberEditText, "field 'mobileNumberEditText'", EditText.class);
    target.operatorEditText = Utils.findRequiredViewAsType(source, R.id.operatorEditText, "field 'operatorEditText'", EditText.class);
    target.amountEditText = Utils.findRequiredViewAsType(source, R.id.amountEditText, "field 'amountEditText'", EditText.class);
    target.contactPickImageView = Utils.findRequiredViewAsType(source, R.id.contactPickImageView, "field 'contactPickImageView'", ImageView.class);
    target.continuebutton = Utils.findRequiredViewAsType(source, R.id.continuebutton, "field 'continuebutton'", Button.class);
    // This screen's recent transactions use a RecyclerView, whereas BillPaymentScreen's binding
    // expects a ListView under the same id, so the two layouts cannot be exchanged.
    target.recentTranactionListView = Utils.findRequiredViewAsType(source, R.id.recentTranactionListView, "field 'recentTranactionListView'", RecyclerView.class);
    // errorImageView has to be a TextView in this layout, just as in BillPaymentScreen's binding.
    target.errorImageView = Utils.findRequiredViewAsType(source, R.id.errorImageView, "field 'errorImageView'", TextView.class);
    target.loadingProgressbar = Utils.findRequiredViewAsType(source, R.id.loadingProgressbar, "field 'loadingProgressbar'", ProgressBar.class);
    target.actionbarLayout = Utils.findRequiredViewAsType(source, R.id.actionbarLayout, "field 'actionbarLayout'", RelativeLayout.class);
    target.feebanner = Utils.findRequiredViewAsType(source, R.id.feebanner, "field 'feebanner'", TextView.class);
    target.feeTextView = Utils.findRequiredViewAsType(source, R.id.feeTextView, "field 'feeTextView'", TextView.class);
    // Two fields take ids that differ from their names: layoutBottomSheet reads R.id.bottom_sheet,
    // and sheetBackIconImageView below reads R.id.backIconImageView2. The ids in the layout, not
    // the field names, decide which view each field gets, so renaming a field alone leaves its
    // lookup unchanged.
    target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", RelativeLayout.class);
    target.codelayout = Utils.findRequiredViewAsType(source, R.id.codelayout, "field 'codelayout'", RelativeLayout.class);
    target.amountLayout = Utils.findRequiredViewAsType(source, R.id.amountLayout, "field 'amountLayout'", RelativeLayout.class);
    target.sheetSearchLayout = Utils.findRequiredViewAsType(source, R.id.sheetSearchLayout, "field 'sheetSearchLayout'", RelativeLayout.class);
    target.backIconImageView = Utils.findRequiredViewAsType(source, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
    // This is a second back icon, separate from backIconImageView above; the layout needs both
    // ids, or binding fails on whichever is missing.
    target.sheetBackIconImageView = Utils.findRequiredViewAsType(source, R.id.backIconImageView2, "field 'sheetBackIconImageView'", ImageView.class);
    target.sheetActionBar = Utils.findRequiredViewAsType(source, R.id.sheetActionBar, "field 'sheetActionBar'", TextView.class);
    target.actionBarTitleTextView = Utils.findRequiredViewAsType(source, R.id.actionBarTitleTextView, "field 'actionBarTitleTextView'", TextView.class);
    // The country code, amount and operator lists are all RecyclerViews. operatorListView shares
    // its id with the list in BillOperatorSelectScreen's binding, but each lookup resolves only
    // within the layout it is given.
    target.countryCodeListView = Utils.findRequiredViewAsType(source, R.id.countryCodeListView, "field 'countryCodeListView'", RecyclerView.class);
    target.amountListView = Utils.findRequiredViewAsType(source, R.id.amountListView, "field 'amountListView'", RecyclerView.class);
    target.operatorListView = Utils.findRequiredViewAsType(source, R.id.operatorListView, "field 'operatorListView'", RecyclerView.class);
    // The flag view is bound last, as an ImageView; a missing flagImageView fails the whole bind
    // even though every earlier field was already set.
    target.flagImageView = Utils.findRequiredViewAsType(source, R.id.flagImageView, "field 'flagImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // unbind clears all twenty-five fields in the order the constructor set them; a field added to
    // the constructor also needs a line here.
    target.searchEditText = null;
    target.codeNumberEditText = null;
    target.mobileNumberEditText = null;
    target.operatorEditText = null;
    target.amountEditText = null;
    target.contactPickImageView = null;
    target.continuebutton = null;
    target.recentTranactionListView = null;
    target.errorImageView = null;
    target.loadingProgressbar = null;
    target.actionbarLayout = null;
    target.feebanner = null;
    target.feeTextView = null;
    target.layoutBottomSheet = null;
    target.codelayout = null;
    target.amountLayout = null;
    target.sheetSearchLayout = null;
    target.backIconImageView = null;
    target.sheetBackIconImageView = null;
    target.sheetActionBar = null;
    target.actionBarTitleTextView = null;
    target.countryCodeListView = null;
    target.amountListView = null;
    target.operatorListView = null;
    target.flagImageView = null;
  }
}
