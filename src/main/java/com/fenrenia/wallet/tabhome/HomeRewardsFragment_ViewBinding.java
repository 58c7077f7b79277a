/*
 * Binds a HomeRewardsFragment to its view. The list and error fields are filled from required
 * views, and the home, transaction and promotion layouts get debounced listeners that call the
 * matching fragment handlers. unbind uses the kept root view to clear those three listeners and
 * null both fields, so it must run against the same view the constructor saw.
 */
package com.fenrenia.wallet.tabhome;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class HomeRewardsFragment_ViewBinding implements Unbinder {
  private HomeRewardsFragment target;
  private View source;

  public HomeRewardsFragment_ViewBinding(final HomeRewardsFragment target, View view) {
    this.target = target;
    this.source = view;
    // The list is bound as a ListView here, so the layout's view with this id must be one, or
    // binding throws.
    target.rewardHistoryListView = Utils.findRequiredViewAsType(view, R.id.rewardHistoryListView, "field 'rewardHistoryListView'", ListView.class);
    target.errorImageView = Utils.findRequiredViewAsType(view, R.id.errorImageView, "field 'errorImageView'", TextView.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.homeLayout, "method 'onHomeClicked'");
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
    view2 = Utils.findRequiredView(view, R.id.promotionLayout, "method 'onPromotionsClicked'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPromotionsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is cleared by looking its layout up again by id, because the view references
    // are not kept.
    source.findViewById(R.id.homeLayout).setOnClickListener(null);
    source.findViewById(R.id.transactionLayout).setOnClickListener(null);
    source.findViewById(R.id.promotionLayout).setOnClickListener(null);
    target.rewardHistoryListView = null;
    target.errorImageView = null;
  }
}
