package com.fenrenia.wallet.tabhome.recharge;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class BillOperatorSelectScreen_ViewBinding implements Unbinder {
  /**
   * Throws if the layout has no operatorListView or that view is not a RecyclerView.
   */
  public BillOperatorSelectScreen_ViewBinding(BillOperatorSelectScreen target, View source) {
    target.operatorListView = Utils.findRequiredViewAsType(source, R.id.operatorListView, "field 'operatorListView'", RecyclerView.class);
  }

}
