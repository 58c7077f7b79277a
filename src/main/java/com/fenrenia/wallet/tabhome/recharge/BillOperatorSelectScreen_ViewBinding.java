/*
 * Connects BillOperatorSelectScreen's list field to the view with the same id when
 * ButterKnife.bind runs, and clears it on unbind; a missing or wrongly typed view fails with an
 * error naming the field.
 */
package com.fenrenia.wallet.tabhome.recharge;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class BillOperatorSelectScreen_ViewBinding implements Unbinder {
  private BillOperatorSelectScreen target;

  public BillOperatorSelectScreen_ViewBinding(BillOperatorSelectScreen target, View source) {
    this.target = target;
    target.operatorListView = Utils.findRequiredViewAsType(source, R.id.operatorListView, "field 'operatorListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    target.operatorListView = null;
  }
}
