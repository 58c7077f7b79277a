/*
 * Loads the referral data once when the screen opens and fills the code, bonus and history views
 * from it. The share button starts disabled. It is enabled only after showReferral has stored the
 * data in referral, which shareReferral then reads. A failed or empty response leaves the button
 * disabled.
 */
package com.fenrenia.wallet.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;

import app.api.Api;
import app.api.Callback;
import app.payment.request.ReferralRequest;
import api.transfer.response.ReferralResponse;

/**
 * The user's referral code and bonuses, with the invitations made so far. Share sends the
 * referral link.
 */
public class ReferaFriendScreen extends KycGateActivity {

    private TextView codeTextView;
    private TextView bonusTextView;
    private TextView historyTextView;
    private View shareButton;
    private ReferralResponse.ReferralData referral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.referafriend_screen);
        hideActionBar();

        codeTextView = findViewById(R.id.txt_referral_code);
        bonusTextView = findViewById(R.id.txt_referral_bonus);
        historyTextView = findViewById(R.id.txt_referral_history);
        shareButton = findViewById(R.id.btn_share_referral);
        // Disabled until data arrives, because shareReferral reads fields of referral, which is
        // null until then.
        shareButton.setEnabled(false);

        findViewById(R.id.backIconImageView).setOnClickListener(v -> finish());
        shareButton.setOnClickListener(v -> shareReferral());
        loadReferral();
    }

    private void loadReferral() {
        showProgress();
        Api.sendReferralRequest(new ReferralRequest(), new Callback<ReferralResponse>() {
            @Override
            public void onSuccess(ReferralResponse data) {
                dismissProgress();
                // A response without data leaves the views as they were inflated and the share
                // button disabled, and no message is shown.
                if (data.data != null) {
                    showReferral(data.data);
                }
            }

            @Override
            public void onError(String message) {
                dismissProgress();
                showToast(message);
            }
        });
    }

    private void showReferral(ReferralResponse.ReferralData data) {
        referral = data;
        if (data.referralDetail != null) {
            codeTextView.setText(data.referralDetail.referralCode);
        }
        // Both bonuses go through formatCurrencyString and fill the referral_bonus_text template
        // in this order: referral bonus first, welcome bonus second.
        bonusTextView.setText(getString(R.string.referral_bonus_text, formatCurrencyString(data.referralBonus), formatCurrencyString(data.welcomeBonus)));

        StringBuilder history = new StringBuilder();
        if (data.referralDetail != null && data.referralDetail.referralHistories != null) {
            for (ReferralResponse.ReferralHistory item : data.referralDetail.referralHistories) {
                // Builds one line per invitation in the form name, status and bonus, separated by
                // " - ". An invitation without a user gets an empty name, so its line starts with
                // " - ".
                history.append(item.user != null ? item.user.name : "").append(" - ").append(item.status)
                        .append(" - ").append(formatCurrencyString(item.referralBonus)).append('\n');
            }
        }
        // trim removes the final newline. When there is no history at all, the NoReferrals text is
        // shown instead.
        historyTextView.setText(history.length() > 0 ? history.toString().trim() : getString(R.string.NoReferrals));
        shareButton.setEnabled(true);
    }

    /**
     * Shares the referral link, or the code when there is no link.
     */
    private void shareReferral() {
        String text = referral.referLink;
        // Falls back to the code only when the link is null or empty and referral details exist.
        // Otherwise the shared text can still be null or empty.
        if (TextUtils.isEmpty(text) && referral.referralDetail != null) {
            text = referral.referralDetail.referralCode;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getString(R.string.refer_a_friend)));
    }
}
