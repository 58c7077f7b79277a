/*
 * Fills the screen from the extras the promotions list sends, then fetches the terms in the
 * background. status drives showStatus, which decides whether the button can claim a code. A
 * successful claim sets RESULT_OK and finishes from the message dialog's callback. The screen
 * therefore never redraws itself with the new code; the opening list reloads instead. A failed
 * claim only shows a toast and leaves everything as it was.
 */
package com.fenrenia.wallet.tabhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;

import app.api.Api;
import app.api.Callback;
import app.payment.request.CouponRequest;
import app.payment.request.PromotionRequest;
import api.payment.model.PromotionResponse;
import api.transfer.response.PromotionClaimResponse;

/**
 * One promotion, from the extras its list sends: banner, title, price, description and the terms
 * fetched by its number. While its status is "GETCODE" the button claims a code for it; a claimed
 * code is shown, a redeemed one only says so.
 */
public class PromotionDetails extends KycGateActivity {

    ImageView backIconImageView, bannerImageView;
    TextView titleTextView, offerPriceTextView, descriptionTextView, termsTextView, codeTextView;
    Button getCodeButton;

    /**
     * status falls back to "GETCODE" when no status extra is sent. code may be null.
     */
    String promotionNo, merchantId, status, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotion_details);
        hideActionBar();
        backIconImageView = findViewById(R.id.backIconImageView);
        bannerImageView = findViewById(R.id.bannerImageView);
        titleTextView = findViewById(R.id.titleTextView);
        offerPriceTextView = findViewById(R.id.offerPriceTextView);
        descriptionTextView = findViewById(R.id.descriptionTextView);
        termsTextView = findViewById(R.id.termsTextView);
        codeTextView = findViewById(R.id.codeTextView);
        getCodeButton = findViewById(R.id.getCodeButton);

        Intent intent = getIntent();
        promotionNo = intent.getStringExtra("promotion_no");
        merchantId = intent.getStringExtra("merchant_id");
        status = intent.getStringExtra("promotion_status") == null ? "GETCODE" : intent.getStringExtra("promotion_status");
        code = intent.getStringExtra("promotion_code");
        String banner = intent.getStringExtra("promotion_banner");
        // Without a banner the image view keeps its layout default.
        if (banner != null && !banner.isEmpty()) {
            Picasso.with(this).load(banner).placeholder(R.drawable.img_empty).error(R.drawable.img_empty).into(bannerImageView);
        }
        titleTextView.setText(intent.getStringExtra("title"));
        descriptionTextView.setText(intent.getStringExtra("description"));
        offerPriceTextView.setText(formatCurrencyString(intent.getStringExtra("offer_price")));
        showStatus();

        backIconImageView.setOnClickListener(v -> onBackPressed());
        getCodeButton.setOnClickListener(v -> requestCode());
        loadTerms();
    }

    private void showStatus() {
        // Compared without regard to case, so "getcode" also offers a claim.
        if (status.equalsIgnoreCase("GETCODE")) {
            getCodeButton.setText(R.string.GetCode);
            getCodeButton.setEnabled(true);
            codeTextView.setVisibility(View.GONE);
        } else {
            // "redeem" shows Redeemed and any other status shows ViewCode. In both cases the
            // button is disabled, so only the "GETCODE" state can claim.
            getCodeButton.setText(status.equalsIgnoreCase("redeem") ? R.string.Redeemed : R.string.ViewCode);
            getCodeButton.setEnabled(false);
            codeTextView.setText(getString(R.string.CodeValue, code == null ? "" : code));
            // For any status other than "GETCODE", the code line shows whenever a code exists,
            // redeemed ones included.
            codeTextView.setVisibility(code == null || code.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Each term is one line of the terms text; a failure leaves it empty.
     */
    private void loadTerms() {
        Api.sendCouponRequest(new CouponRequest(promotionNo), new Callback<PromotionResponse>() {
            @Override
            public void onSuccess(PromotionResponse response) {
                // Missing data or a missing terms list leaves the terms view untouched.
                if (response.data == null || response.data.promotionTerms == null) return;
                StringBuilder terms = new StringBuilder();
                for (PromotionResponse.PromotionTerm term : response.data.promotionTerms) {
                    // Each term becomes a bulleted line. Two terms "A" and "B" give "• A\n• B"
                    // once trim drops the final newline.
                    terms.append("\u2022 ").append(term.promotionDetail).append("\n");
                }
                termsTextView.setText(terms.toString().trim());
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Claims a code for this promotion; the list that opened this screen reloads on RESULT_OK to
     * show it.
     */
    private void requestCode() {
        showProgress();
        PromotionRequest request = new PromotionRequest();
        request.setMerchantId(merchantId);
        request.setPromotionId(promotionNo);
        Api.sendSubmitRequest(request, new Callback<PromotionClaimResponse>() {
            @Override
            public void onSuccess(PromotionClaimResponse response) {
                dismissProgress();
                // Set before the dialog, so the result is already in place when finish runs.
                setResult(RESULT_OK);
                showMessageDialog(response.getMessage(), dialog -> finish());
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                // On failure the screen stays open, with the button still enabled for another try.
                showToast(error);
            }
        });
    }
}
