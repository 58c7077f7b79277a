/*
 * Fills the view fields of a TransactionHistoryScreen from its inflated layout by looking up each
 * ID inside the given root view and storing the result on the screen. Unlike the other bindings
 * here it attaches no listeners, so any click or checked-change handling for the radio tabs,
 * calendar icon or list has to be set up by the screen itself.
 */
package com.fenrenia.wallet.tabmore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class TransactionHistoryScreen_ViewBinding implements Unbinder {
  public TransactionHistoryScreen_ViewBinding(TransactionHistoryScreen target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // ftView is bound through findRequiredView with no class argument, so whatever view sits at
    // footer_view is accepted without a type check and stored as a plain View; the field name
    // differs from the ID name.
    target.ftView = Utils.findRequiredView(source, R.id.footer_view, "field 'ftView'");
    target.backIconImageView = Utils.findRequiredViewAsType(source, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
    target.tabRadioGroup = Utils.findRequiredViewAsType(source, R.id.tabRadioGroup, "field 'tabRadioGroup'", RadioGroup.class);
    // Each of the six tab buttons gets its own field besides the group bound above, giving direct
    // references to every tab alongside the group's checked state.
    target.allButton = Utils.findRequiredViewAsType(source, R.id.allButton, "field 'allButton'", RadioButton.class);
    target.paidButton = Utils.findRequiredViewAsType(source, R.id.paidButton, "field 'paidButton'", RadioButton.class);
    target.receivedButton = Utils.findRequiredViewAsType(source, R.id.receivedButton, "field 'receivedButton'", RadioButton.class);
    target.topupButton = Utils.findRequiredViewAsType(source, R.id.topupButton, "field 'topupButton'", RadioButton.class);
    target.withdrawButton = Utils.findRequiredViewAsType(source, R.id.withdrawButton, "field 'withdrawButton'", RadioButton.class);
    target.refundButton = Utils.findRequiredViewAsType(source, R.id.refundButton, "field 'refundButton'", RadioButton.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.errorImageView = Utils.findRequiredViewAsType(source, R.id.errorImageView, "field 'errorImageView'", TextView.class);
    target.calendarImageView = Utils.findRequiredViewAsType(source, R.id.calendarImageView, "field 'calendarImageView'", ImageView.class);
    target.transactionHistoryListView = Utils.findRequiredViewAsType(source, R.id.transactionHistoryListView, "field 'transactionHistoryListView'", RecyclerView.class);
    target.transaction_shimmer_view = Utils.findRequiredViewAsType(source, R.id.transaction_shimmer_view, "field 'transaction_shimmer_view'", LinearLayout.class);
  }

  /**
   * Has an empty body, so calling it leaves every field on the screen pointing at its view.
   */
  public void unbind() {
  }
}
