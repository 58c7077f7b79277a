/*
 * Takes the scanned profile from the intent extra and fills in the receiver's name and picture and
 * the session currency. The screen then moves between two states: amount entry, with the arrow
 * shown and the summary hidden, and the payable summary built from the fee response. Any edit to
 * the amount returns to amount entry, so a shown summary always matches the current amount. Pay
 * goes first through the PIN confirmation screen, and only its success result sends the signed
 * payment. Request hands the entered values to PayMoneyScreen instead.
 */
package com.fenrenia.wallet.qrscanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.AfterTextChanged;
import com.fenrenia.wallet.common.CircleBitmapTransformation;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.otp.SecurityPinVerifiedScreen;
import com.fenrenia.wallet.tabhome.PayMoneyScreen;
import com.fenrenia.wallet.tabhome.SuccessScreen;
import com.fenrenia.wallet.tabmore.mywallet.NewWalletScreen;

import app.api.Api;
import app.api.Callback;
import app.api.RequestSigner;
import app.core.StringFormatter;
import app.payment.request.ReceiverAmountRequest;
import app.payment.request.SendMoneyRequest;
import api.payment.model.FeesResponse;
import api.transfer.response.MerchantProfileResponse;
import api.transfer.response.SendMoneyResponse;

import com.squareup.picasso.Picasso;

/**
 * Pays, or asks money from, another customer whose profile QR code was scanned ("arg_qr_response").
 * The arrow fetches the fee for the entered amount and shows the payable summary; a total above the
 * balance offers a top-up instead of paying.
 */
public class CCScanAndPayScreen extends KycGateActivity {

    ImageView backIconImageView, merchantImageView, uparrow;
    TextView shopNameEditText, amountlayout, currencyCodeTextView, feeAmountText, feeAmountTextView;
    TextView extraFeeAmountTextView, actualAmountTextView, feeText, feeTextView, typeTextView;
    TextView txtTotalPayableAmount, errorText;
    EditText amountPayEditText, descriptionEditText;
    FloatingActionButton fabArrowButton, fabtickButton;
    RelativeLayout feeLayout, feeAmountLayout, extraFeeAmountLayout;
    LinearLayout payableLayout;
    Button payNowButton, requestNowButton, topupNowButton;

    private UserSession session;
    private RequestSigner requestSigner;
    private MerchantProfileResponse qrResponse;
    private String receiverName = "";
    /**
     * amount is the parsed amount field, updated on every edit; totalPayable is that amount plus
     * fees, rounded to cents by the last summary.
     */
    private double amount, totalPayable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_scan_and_pay_screen);
        hideActionBar();
        requestSigner = new RequestSigner(MyApplication.getAppConfig().getSigningKey());
        ButterKnife.bind(this);
        session = UserSession.getInstance(this);
        // The extra must be present, since qrResponse.data is read right below without a null
        // check.
        qrResponse = (MerchantProfileResponse) getIntent().getSerializableExtra("arg_qr_response");

        receiverName = qrResponse.data.name;
        shopNameEditText.setText(receiverName);
        // Only a non-null thumbnail URL is loaded; the placeholder and error image cover loading
        // and failure, and the transform crops the picture to a circle.
        String imageUrl = StringFormatter.toThumbnailUrl(qrResponse.data.profileImage);
        if (imageUrl != null)
            Picasso.with(this).load(imageUrl).placeholder(R.drawable.user_image_post).error(R.drawable.user_image_post)
                    .transform(new CircleBitmapTransformation()).into(merchantImageView);
        currencyCodeTextView.setText(session.getCurrencyCode());

        backIconImageView.setOnClickListener(v -> onBackPressed());
        amountlayout.setOnClickListener(v -> showAmountEntry());
        uparrow.setOnClickListener(v -> showAmountEntry());
        fabArrowButton.setOnClickListener(v -> requestFees());
        payNowButton.setOnClickListener(v -> startActivityForResult(new Intent(this, SecurityPinVerifiedScreen.class), 4));
        // Requesting skips the fee summary: the trimmed amount and description text go straight to
        // PayMoneyScreen.sendRequest.
        requestNowButton.setOnClickListener(v -> PayMoneyScreen.sendRequest(this, "CCmoneySendScreen", receiverName, qrResponse.data.phoneNumber,
                amountPayEditText.getText().toString().trim(), descriptionEditText.getText().toString().trim()));
        topupNowButton.setOnClickListener(v -> startActivity(new Intent(this, NewWalletScreen.class)));
        // A changed amount needs its fee fetched again.
        amountPayEditText.addTextChangedListener((AfterTextChanged) s -> {
            amount = parseAmount(s.toString());
            showAmountEntry();
        });
        showAmountEntry();
    }

    private void showAmountEntry() {
        fabArrowButton.setVisibility(View.VISIBLE);
        fabtickButton.setVisibility(View.GONE);
        uparrow.setVisibility(View.GONE);
        payableLayout.setVisibility(View.GONE);
    }

    private void requestFees() {
        if (amount <= 0) {
            showToast(getString(R.string.PleaseEnterAmount));
            return;
        }
        showProgress();
        // The fee request sends the trimmed field text rather than the parsed amount, keyed by the
        // receiver's phone number; on failure the screen stays in amount entry with a toast.
        Api.sendReceiverAmountRequest(new ReceiverAmountRequest(qrResponse.data.phoneNumber, amountPayEditText.getText().toString().trim()), new Callback<FeesResponse>() {
            @Override
            public void onSuccess(FeesResponse response) {
                dismissProgress();
                showSummary(response.customerFees);
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                showToast(error);
            }
        });
    }

    /**
     * A "percentage" fee is that percent of the amount, any other option a flat fee; the extra fee
     * is added on top. A total above the wallet balance hides Pay and offers a top-up.
     */
    private void showSummary(FeesResponse.CustomerFees fees) {
        // With no fee data both fees stay 0, so the total equals the amount.
        double fee = 0, extraFee = 0;
        if (fees != null) {
            fee = parseAmount(fees.feeAmount);
            if ("percentage".equalsIgnoreCase(fees.feeOption)) {
                // A percentage fee of 2.5 on 200 gives 200 × 2.5 / 100 = 5; a flat option keeps
                // feeAmount itself as the fee.
                fee = amount * fee / 100;
                feeAmountText.setText(getString(R.string.FeePercentage, fees.feeAmount));
            } else {
                feeAmountText.setText(R.string.FeeOnly);
            }
            extraFee = parseAmount(fees.extraFees);
        }
        // Only the fee is rounded before summing, and the total is rounded again, e.g. amount 10
        // with fee 0.333 gives fee 0.33 and total 10.33 plus any extra fee.
        fee = roundToCents(fee);
        totalPayable = roundToCents(amount + fee + extraFee);

        String currency = session.getCurrencyCode();
        actualAmountTextView.setText(formatAmount(amount, currency));
        feeAmountTextView.setText(formatAmount(fee, currency));
        feeAmountLayout.setVisibility(fee > 0 ? View.VISIBLE : View.GONE);
        extraFeeAmountTextView.setText(formatAmount(extraFee, currency));
        extraFeeAmountLayout.setVisibility(extraFee > 0 ? View.VISIBLE : View.GONE);
        // The combined row shows fee plus extra fee; each part's own row hides when that part is
        // zero, and the combined row hides only when both are.
        feeTextView.setText(formatAmount(fee + extraFee, currency));
        feeLayout.setVisibility(fee + extraFee > 0 ? View.VISIBLE : View.GONE);
        txtTotalPayableAmount.setText(formatAmount(totalPayable, currency));

        // The total is compared with the balance the session holds; a total equal to the balance
        // still allows paying, e.g. 50 against 50.
        boolean shortOfBalance = totalPayable > parseAmount(session.getWalletBalance());
        errorText.setVisibility(shortOfBalance ? View.VISIBLE : View.GONE);
        topupNowButton.setVisibility(shortOfBalance ? View.VISIBLE : View.GONE);
        payNowButton.setVisibility(shortOfBalance ? View.GONE : View.VISIBLE);

        // In the summary state the tick replaces the arrow, and the up arrow leads back to amount
        // entry.
        fabArrowButton.setVisibility(View.GONE);
        fabtickButton.setVisibility(View.VISIBLE);
        uparrow.setVisibility(View.VISIBLE);
        payableLayout.setVisibility(View.VISIBLE);
        CMScanAndPayScreen.hideKeyboard(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4 is both the request code given to the PIN screen and the result it returns on success.
        if (requestCode == 4 && resultCode == 4)
            sendMoney();
    }

    /**
     * Signed as the merchant payment is: the request's summary keyed by the session's checksum key.
     */
    private void sendMoney() {
        showProgress();
        SendMoneyRequest req = new SendMoneyRequest();
        req.setMerchantId(qrResponse.data.userId);
        req.setDescription(descriptionEditText.getText().toString().trim());
        req.setSendCurrency(session.getCurrencyCode());
        // Both amounts are the parsed double as text, e.g. 12.5 gives "12.5"; the send and receive
        // amounts are equal, and only the currencies may differ, one from the session and one from
        // the receiver's profile.
        req.setSendAmount(amount + "");
        req.setReceiveCurrency(qrResponse.data.currencyCode);
        req.setReceiveAmount(amount + "");
        req.setScanType("profile_scan");
        req.setPaymentType("qr");
        // The checksum is computed after every other field is set, so it is taken from the
        // finished request.
        req.setRequestChecksum(requestSigner.sign(req.summarize(session.getChecksumKey())));
        Api.sendSendMoneyRequest(req, new Callback<SendMoneyResponse>() {
            @Override
            public void onSuccess(SendMoneyResponse r) {
                dismissProgress();
                // As for merchants, only this message marks a completed payment.
                if ("paid successfully".equalsIgnoreCase(r.message))
                    SuccessScreen.open(CCScanAndPayScreen.this, "PayMoney", "CCmoneySendScreen", receiverName, r.data.sendAmount, r.data.sendCurrency, r.data.created, r.data.description, r.data.transactionNo);
                else
                    showToast(r.message);
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                showToast(error);
            }
        });
    }
}
