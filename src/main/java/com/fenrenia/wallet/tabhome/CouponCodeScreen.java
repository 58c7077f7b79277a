/*
 * Fetches the promotions list and shows it in a VoucherAdapter, or shows the empty view instead. A
 * tapped voucher opens PromotionDetails, with everything that screen needs passed as extras. Each
 * load builds a new adapter, so a reload after a claim replaces the whole list.
 */
package com.fenrenia.wallet.tabhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.adapters.VoucherAdapter;
import com.fenrenia.wallet.base.KycGateActivity;

import app.api.Api;
import app.api.Callback;
import app.payment.request.PromotionListRequest;
import api.transfer.response.PromotionResponse;

/**
 * The promotions list as a screen of its own; it works as HomePromotionsFragment does, and a
 * claimed code (request 897 returning RESULT_OK) reloads the list.
 */
public class CouponCodeScreen extends KycGateActivity implements VoucherAdapter.VoucherClickListener {

    RecyclerView voucherCodeListView;
    TextView errorImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_code_screen);
        hideActionBar();
        ButterKnife.bind(this);
        loadPromotions();
    }

    private void loadPromotions() {
        showProgress();
        // Hidden at the start of each load, so an earlier empty result does not stay visible while
        // the new one is fetched.
        errorImageView.setVisibility(View.GONE);
        Api.getPromotionList(new PromotionListRequest(), new Callback<PromotionResponse>() {
            @Override
            public void onSuccess(PromotionResponse response) {
                dismissProgress();
                // The list is shown only when totalCount parses above zero. A zero or missing
                // count shows the empty view, whatever vouchers the answer holds.
                if (response.data != null && parseAmount(response.data.totalCount) > 0.0) {
                    voucherCodeListView.setVisibility(View.VISIBLE);
                    voucherCodeListView.setAdapter(new VoucherAdapter(CouponCodeScreen.this, response.data.vouchers, CouponCodeScreen.this));
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                // A failed load shows only the empty view, with no message.
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        voucherCodeListView.setVisibility(View.GONE);
        errorImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVoucherClick(PromotionResponse.Promotion promotion) {
        Intent intent = new Intent(this, PromotionDetails.class);
        intent.putExtra("screenName", "CouponCodeScreen");
        intent.putExtra("promotion_no", promotion.id);
        intent.putExtra("promotion_banner", promotion.promotionBanner);
        intent.putExtra("description", promotion.description);
        intent.putExtra("title", promotion.title);
        intent.putExtra("offer_price", promotion.offerPrice);
        intent.putExtra("merchant_id", promotion.userId);
        intent.putExtra("redeem_type", promotion.redeemType);
        // A promotion that has transactions counts as claimed, and its first transaction supplies
        // the status and the code. With no transactions the status is "GETCODE" and the code is
        // empty, which lets PromotionDetails offer a claim.
        boolean claimed = promotion.transactions != null && promotion.transactions.size() > 0;
        intent.putExtra("promotion_status", claimed ? promotion.transactions.get(0).status : "GETCODE");
        intent.putExtra("promotion_code", claimed ? promotion.transactions.get(0).promoCode : "");
        startActivityForResult(intent, 897);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PromotionDetails sets RESULT_OK only after a successful claim, so leaving it without
        // claiming does not reload the list.
        if (requestCode == 897 && resultCode == RESULT_OK) {
            loadPromotions();
        }
    }

    public void handleBackPress() {
        onBackPressed();
    }
}
