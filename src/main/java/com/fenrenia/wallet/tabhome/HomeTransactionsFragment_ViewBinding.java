package com.fenrenia.wallet.tabhome;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.fenrenia.wallet.R;

/**
 * Binds the header texts, list, empty-state and shimmer views, and the tab and show-all clicks.
 * The target fields must stay non-private.
 */
public class HomeTransactionsFragment_ViewBinding implements Unbinder {
  public HomeTransactionsFragment_ViewBinding(final HomeTransactionsFragment target, View view) {
    target.walletBalanceTextView = c_2.b(view, R.id.walletBalanceTextView, "field 'walletBalanceTextView'", TextView.class);
    target.txt_date = c_2.b(view, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_time = c_2.b(view, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.listRecentTransaction = c_2.b(view, R.id.list_recent_transaction, "field 'listRecentTransaction'", RecyclerView.class);
    // errorImageView and transactionShimmerView are bound as plain View, matching their View-typed
    // fields.
    target.errorImageView = c_2.a(view, R.id.errorImageView, "field 'errorImageView'");
    target.transactionShimmerView = c_2.a(view, R.id.transaction_shimmer_view, "field 'transactionShimmerView'");
    View view2;
    view2 = c_2.a(view, R.id.homeLayout, "method 'onHomeClicked'");
    view2.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onHomeClicked();
      }
    });
    // This fragment has no transactions tab handler; its third tab is promotions.
    view2 = c_2.a(view, R.id.oyoPointsLayout, "method 'onRewardsClicked'");
    view2.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onRewardsClicked();
      }
    });
    view2 = c_2.a(view, R.id.promotionLayout, "method 'onPromotionsClicked'");
    view2.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onPromotionsClicked();
      }
    });
    // Opens the full history screen rather than reloading this list.
    view2 = c_2.a(view, R.id.btn_show_all_transactions, "method 'onShowAllTransactionRequested'");
    view2.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onShowAllTransactionRequested();
      }
    });
  }

}
