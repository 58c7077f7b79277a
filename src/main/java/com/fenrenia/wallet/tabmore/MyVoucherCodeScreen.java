/*
 * Loads the user's promotion codes into a PromotionAdapter and opens a promotion's details when a
 * code is tapped, passing its fields as Intent extras. The activity is both the host and the
 * adapter's click listener. loadVouchers runs once in onCreate and again only when the details
 * screen returns RESULT_OK for request 897.
 */
package com.fenrenia.wallet.tabmore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.adapters.PromotionAdapter;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.tabhome.PromotionDetails;

import app.api.Api;
import app.api.Callback;
import app.payment.request.VoucherListRequest;
import api.payment.model.PromotionListResponse;

import java.util.ArrayList;

/**
 * The promotion codes the user holds. A code opens its promotion; coming back with RESULT_OK
 * reloads the list.
 */
public class MyVoucherCodeScreen extends KycGateActivity implements PromotionAdapter.PromotionClickListener {

    RecyclerView voucherCodeListView;
    /**
     * Placeholder shown when the list is empty or the load fails.
     */
    TextView errorImageView;

    /**
     * Created in onCreate with an empty list. loadVouchers replaces its contents through
     * updatePromotions.
     */
    private PromotionAdapter adapter;

    public void handleBackPress() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_voucher_code_screen);
        hideActionBar();
        ButterKnife.bind(this);

        adapter = new PromotionAdapter(this, new ArrayList<>(), this);
        voucherCodeListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        voucherCodeListView.setAdapter(adapter);
        loadVouchers();
    }

    private void loadVouchers() {
        showProgress();
        // Hidden at the start so an old placeholder does not stay up during a reload.
        errorImageView.setVisibility(View.GONE);
        Api.sendVoucherListRequest(new VoucherListRequest(), new Callback<PromotionListResponse>() {
            @Override
            public void onSuccess(PromotionListResponse response) {
                dismissProgress();
                // A null data field becomes an empty list, so the empty check below sees zero
                // items and shows the placeholder.
                adapter.updatePromotions(response.data != null ? response.data : new ArrayList<>());
                boolean empty = adapter.getItemCount() == 0;
                voucherCodeListView.setVisibility(empty ? View.GONE : View.VISIBLE);
                errorImageView.setVisibility(empty ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String error) {
                // The error text is not shown. Only the placeholder appears in place of the list.
                dismissProgress();
                voucherCodeListView.setVisibility(View.GONE);
                errorImageView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPromotionClick(PromotionListResponse.PromotionCode code) {
        Intent intent = new Intent(this, PromotionDetails.class);
        intent.putExtra("screenName", "MyVoucherCodeScreen");
        // The extras come from two objects: the promotion's own fields from code.promotion, and
        // the holder's status and code from the outer PromotionCode.
        intent.putExtra("promotion_no", code.promotion.id);
        intent.putExtra("promotion_banner", code.promotion.promotionBanner);
        intent.putExtra("description", code.promotion.description);
        intent.putExtra("title", code.promotion.title);
        intent.putExtra("offer_price", code.promotion.offerPrice);
        intent.putExtra("redeem_type", code.promotion.redeemType);
        intent.putExtra("promotion_status", code.status);
        intent.putExtra("promotion_code", code.promoCode);
        // Request code 897 is what onActivityResult matches before it reloads.
        startActivityForResult(intent, 897);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 897 && resultCode == RESULT_OK) {
            loadVouchers();
        }
    }
}
