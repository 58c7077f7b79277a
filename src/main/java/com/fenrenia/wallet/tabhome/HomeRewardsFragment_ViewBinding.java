package com.fenrenia.wallet.tabhome;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.fenrenia.wallet.R;

/**
 * Binds the rewards list and empty-state view, and routes the home, transactions and promotions
 * layouts to the fragment. The target fields must stay non-private.
 */
public class HomeRewardsFragment_ViewBinding implements Unbinder {
  public HomeRewardsFragment_ViewBinding(final HomeRewardsFragment target, View view) {
    target.rewardHistoryListView = c_2.b(view, R.id.rewardHistoryListView, "field 'rewardHistoryListView'", ListView.class);
    target.errorImageView = c_2.b(view, R.id.errorImageView, "field 'errorImageView'", TextView.class);
    View view2;
    view2 = c_2.a(view, R.id.homeLayout, "method 'onHomeClicked'");
    view2.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onHomeClicked();
      }
    });
    view2 = c_2.a(view, R.id.transactionLayout, "method 'onTransactionsClicked'");
    view2.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onTransactionsClicked();
      }
    });
    // promotionLayout here replaces the rewards layout used by the other home tabs.
    view2 = c_2.a(view, R.id.promotionLayout, "method 'onPromotionsClicked'");
    view2.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onPromotionsClicked();
      }
    });
  }

}
