/*
 * Binds a HomeTransactionsFragment to its view. Six required views fill the fragment's header,
 * list, error and shimmer fields. Four clickable views get debounced listeners that call the
 * fragment's home, rewards, promotions and show-all handlers. The root view is kept so that unbind
 * can look those four views up again, clear their listeners and null all six fields. These fields
 * must be set before the fragment's onViewCreated uses them, which holds because the fragment
 * binds in onCreateView.
 */
package com.fenrenia.wallet.tabhome;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class HomeTransactionsFragment_ViewBinding implements Unbinder {
  private HomeTransactionsFragment target;
  private View source;

  public HomeTransactionsFragment_ViewBinding(final HomeTransactionsFragment target, View view) {
    this.target = target;
    this.source = view;
    target.walletBalanceTextView = Utils.findRequiredViewAsType(view, R.id.walletBalanceTextView, "field 'walletBalanceTextView'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(view, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(view, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.listRecentTransaction = Utils.findRequiredViewAsType(view, R.id.list_recent_transaction, "field 'listRecentTransaction'", RecyclerView.class);
    // These two are bound with findRequiredView, with no class check, to fit the fragment's plain
    // View fields, which are only used for visibility changes.
    target.errorImageView = Utils.findRequiredView(view, R.id.errorImageView, "field 'errorImageView'");
    target.transactionShimmerView = Utils.findRequiredView(view, R.id.transaction_shimmer_view, "field 'transactionShimmerView'");
    View view2;
    view2 = Utils.findRequiredView(view, R.id.homeLayout, "method 'onHomeClicked'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeClicked();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.oyoPointsLayout, "method 'onRewardsClicked'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRewardsClicked();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.promotionLayout, "method 'onPromotionsClicked'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPromotionsClicked();
      }
    });
    // Each lookup reuses view2, and each listener captures target rather than view2.
    view2 = Utils.findRequiredView(view, R.id.btn_show_all_transactions, "method 'onShowAllTransactionRequested'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowAllTransactionRequested();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind needs all four views to still be present in source.
    source.findViewById(R.id.homeLayout).setOnClickListener(null);
    source.findViewById(R.id.oyoPointsLayout).setOnClickListener(null);
    source.findViewById(R.id.promotionLayout).setOnClickListener(null);
    source.findViewById(R.id.btn_show_all_transactions).setOnClickListener(null);
    target.walletBalanceTextView = null;
    target.txt_date = null;
    target.txt_time = null;
    target.listRecentTransaction = null;
    target.errorImageView = null;
    target.transactionShimmerView = null;
  }
}
