/*
 * Binds a HomePromotionsFragment to its inflated view. The constructor fills the fragment's list
 * and error fields from required views, then gives three layouts debounced click listeners that
 * call the fragment's tab handlers. The root view is kept so that unbind can find the same layouts
 * again, clear their listeners and null the two fields.
 */
package com.fenrenia.wallet.tabhome;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class HomePromotionsFragment_ViewBinding implements Unbinder {
  private HomePromotionsFragment target;
  private View source;

  public HomePromotionsFragment_ViewBinding(final HomePromotionsFragment target, View view) {
    this.target = target;
    this.source = view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.voucherCodeListView = Utils.findRequiredViewAsType(view, R.id.voucherCodeListView, "field 'voucherCodeListView'", RecyclerView.class);
    target.errorImageView = Utils.findRequiredViewAsType(view, R.id.errorImageView, "field 'errorImageView'", TextView.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.homeLayout, "method 'onHomeClicked'");
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeClicked();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.transactionLayout, "method 'onTransactionsClicked'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTransactionsClicked();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.oyoPointsLayout, "method 'onRewardsClicked'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRewardsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    source.findViewById(R.id.homeLayout).setOnClickListener(null);
    source.findViewById(R.id.transactionLayout).setOnClickListener(null);
    source.findViewById(R.id.oyoPointsLayout).setOnClickListener(null);
    target.voucherCodeListView = null;
    target.errorImageView = null;
  }
}
