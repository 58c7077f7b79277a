/*
 * Connects a HomeDashboardFragment to its inflated layout. It assigns each view field from its id
 * and attaches debounced click listeners that call four public methods of the fragment.
 */
package com.fenrenia.wallet.tabhome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class HomeDashboardFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup is required, and the string names the field or method to report if the id is
     * missing from the layout. The fragment's onCreateView depends on every field being set here.
     */
    public HomeDashboardFragment_ViewBinding(final HomeDashboardFragment target, View source) {
        target.walletBalanceTextView = Utils.findRequiredViewAsType(source, R.id.walletBalanceTextView, "field 'walletBalanceTextView'", TextView.class);
        target.walletCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.walletCurrencyTextView, "field 'walletCurrencyTextView'", TextView.class);
        target.payMoneyButton = Utils.findRequiredViewAsType(source, R.id.payMoneyButton, "field 'payMoneyButton'", LinearLayout.class);
        // quicklinkScan and viewRecentTransaction are kept as plain View, since the fragment only
        // sets a listener or visibility on them.
        target.quicklinkScan = Utils.findRequiredView(source, R.id.quicklink_scan, "field 'quicklinkScan'");
        target.requestMoneyButton = Utils.findRequiredViewAsType(source, R.id.requestMoneyButton, "field 'requestMoneyButton'", LinearLayout.class);
        target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addButton'", LinearLayout.class);
        target.listRecentTransaction = Utils.findRequiredViewAsType(source, R.id.list_recent_transaction, "field 'listRecentTransaction'", RecyclerView.class);
        target.viewRecentTransaction = Utils.findRequiredView(source, R.id.view_recent_transaction, "field 'viewRecentTransaction'");
        target.labelRecentTransaction = Utils.findRequiredViewAsType(source, R.id.lable_recent_transaction, "field 'labelRecentTransaction'", TextView.class);
        target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txt_customer_name, "field 'txtCustomerName'", TextView.class);
        target.btnSeeAll = Utils.findRequiredViewAsType(source, R.id.txt_see_all, "field 'btnSeeAll'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double
        // tap opens a tab only once.
        Utils.findRequiredView(source, R.id.transactionLayout, "method 'onTransactionsClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTransactionsClicked();
            }
        });
        Utils.findRequiredView(source, R.id.oyoPointsLayout, "method 'onRewardsClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRewardsClicked();
            }
        });
        Utils.findRequiredView(source, R.id.promotionLayout, "method 'onPromotionsClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPromotionsClicked();
            }
        });
        // The refresh button shows a spinner and reloads the recent-transaction list through the
        // fragment.
        Utils.findRequiredView(source, R.id.btn_refresh_transactions, "method 'onRefreshTransactionRequested'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRefreshTransactionRequested();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
