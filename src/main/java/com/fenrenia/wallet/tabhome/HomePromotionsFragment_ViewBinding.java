package com.fenrenia.wallet.tabhome;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.fenrenia.wallet.R;

/**
 * Wires the promotions fragment's voucher list and empty-state view, and routes three tab layouts
 * to its handlers. The target fields are assigned from this class, so they must not be private.
 */
public class HomePromotionsFragment_ViewBinding implements Unbinder {
  public HomePromotionsFragment_ViewBinding(final HomePromotionsFragment target, View view) {
    target.voucherCodeListView = c_2.b(view, R.id.voucherCodeListView, "field 'voucherCodeListView'", RecyclerView.class);
    target.errorImageView = c_2.b(view, R.id.errorImageView, "field 'errorImageView'", TextView.class);
    View view2;
    view2 = c_2.a(view, R.id.homeLayout, "method 'onHomeClicked'");
    // view2 is reused for each tab. Each listener calls through the captured target rather than
    // view2.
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
    // oyoPointsLayout opens rewards; this fragment has no promotions handler.
    view2 = c_2.a(view, R.id.oyoPointsLayout, "method 'onRewardsClicked'");
    view2.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onRewardsClicked();
      }
    });
  }

}
