/*
 * Runs a two-tap flow on one form. The first Continue tap checks the number and amount and looks
 * the receiver up; for a payment it then fetches the fee. When those answers arrive,
 * showSummary(true) sets confirmed and relabels the button. The second tap sends a money request
 * at once. For a payment that fits the balance, it opens the PIN screen instead, and that screen's
 * answer triggers sendMoney. Any edit to the number or amount clears confirmed, so a changed value
 * needs a fresh lookup before it can be paid.
 */
package com.fenrenia.wallet.tabhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.AfterTextChanged;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.otp.SecurityPinVerifiedScreen;

import app.api.Api;
import app.api.Callback;
import app.api.RequestSigner;
import app.payment.request.NumberRequest;
import app.payment.request.PaymentRequest;
import app.payment.request.ReceiverAmountRequest;
import app.payment.request.SendMoneyRequest;
import api.payment.model.FeesResponse;
import api.payment.model.UserResponse;
import api.transfer.response.RequestResponse;
import api.transfer.response.SendMoneyResponse;

/**
 * Sends money to, or requests money from, another wallet user by phone number ("screenName" is
 * "PayMoney" or "RequestMoney"). Continue looks the receiver up (and for a payment fetches the
 * fee); the second tap pays after the PIN check, or sends the request.
 */
public class PayMoneyScreen extends KycGateActivity {

    private static final int REQUEST_PIN = 4;
    /**
     * Request code for ContactListScreen, whose RESULT_OK answer carries the picked number.
     */
    private static final int REQUEST_CONTACT = 12;

    ImageView backIconImageView, contactPickImageView;
    TextView titleTextView, receiverNameTextView, feeTextView, totalTextView;
    EditText phoneNumberEditText, amountEditText, descriptionEditText;
    View feeLayout;
    Button continueButton;

    UserSession session;
    boolean requestMoney;
    // Set once the receiver (and fee) for the entered number and amount are shown; editing either
    // clears it.
    boolean confirmed = false;
    /**
     * Name of the receiver found by the last lookup. It is shown in the summary and passed on to
     * the receipt.
     */
    String receiverName = "";
    /**
     * amount is parsed from the field on each Continue tap. total is amount plus fee, is set only
     * when the fees load, and is the value the balance check compares.
     */
    double amount = 0, total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_money_screen);
        hideActionBar();
        backIconImageView = findViewById(R.id.backIconImageView);
        contactPickImageView = findViewById(R.id.contactPickImageView);
        titleTextView = findViewById(R.id.titleTextView);
        receiverNameTextView = findViewById(R.id.receiverNameTextView);
        feeTextView = findViewById(R.id.feeTextView);
        totalTextView = findViewById(R.id.totalTextView);
        phoneNumberEditText = findViewById(R.id.phoneNumberEditText);
        amountEditText = findViewById(R.id.amountEditText);
        descriptionEditText = findViewById(R.id.descriptionEditText);
        feeLayout = findViewById(R.id.feeLayout);
        continueButton = findViewById(R.id.continueButton);

        session = UserSession.getInstance(this);
        requestMoney = "RequestMoney".equals(getIntent().getStringExtra("screenName"));
        titleTextView.setText(requestMoney ? R.string.RequestMoney : R.string.PayMoney);
        // A beneficiary's row opens this screen with the number to pay.
        if (getIntent().getStringExtra("phone_number") != null)
            phoneNumberEditText.setText(getIntent().getStringExtra("phone_number"));

        // Any edit to the number or amount hides the summary, so the next Continue looks the
        // receiver up again. This also fires when a picked contact fills in the number.
        AfterTextChanged resetWatcher = s -> showSummary(false);
        phoneNumberEditText.addTextChangedListener(resetWatcher);
        amountEditText.addTextChangedListener(resetWatcher);
        // Sets the starting state: summary hidden, confirmed false and the button reading
        // Continue.
        showSummary(false);

        backIconImageView.setOnClickListener(v -> finish());
        contactPickImageView.setOnClickListener(v -> startActivityForResult(new Intent(this, ContactListScreen.class), REQUEST_CONTACT));
        continueButton.setOnClickListener(v -> onContinue());
    }

    private void showSummary(boolean shown) {
        confirmed = shown;
        receiverNameTextView.setVisibility(shown ? View.VISIBLE : View.GONE);
        feeLayout.setVisibility(shown && !requestMoney ? View.VISIBLE : View.GONE);
        // The button reads Continue before a lookup, then RequestNow when requesting or PayNow
        // when paying.
        continueButton.setText(!shown ? R.string.Continue : requestMoney ? R.string.RequestNow : R.string.PayNow);
    }

    private void onContinue() {
        String number = phoneNumberEditText.getText().toString().trim();
        String amountText = amountEditText.getText().toString().trim();
        if (number.isEmpty()) {
            showToast(getString(R.string.EnterMobileNumber));
            return;
        }
        // A lone "." is refused here before it reaches parseAmount.
        if (amountText.isEmpty() || amountText.equals(".")) {
            showToast(getString(R.string.PleaseEnterAmount));
            return;
        }
        amount = parseAmount(amountText);
        // The negated comparison refuses NaN as well as zero and below.
        if (!(amount > 0)) {
            showToast(getString(R.string.PleaseEnterValidAmount));
            return;
        }
        hideKeyboard();
        // The first tap only starts the lookup. confirmed is set later, by showSummary(true) in
        // the lookup or fee callback.
        if (!confirmed) {
            lookupReceiver(number);
        } else if (requestMoney) {
            sendRequest(this, "PayMoneyScreen", receiverName, number, amountText, descriptionEditText.getText().toString().trim());
        } else if (total > parseAmount(session.getBalance())) {
            showToast(getString(R.string.Insufficientwalletbalance));
        } else {
            startActivityForResult(new Intent(this, SecurityPinVerifiedScreen.class), REQUEST_PIN);
        }
    }

    private void lookupReceiver(final String number) {
        showProgress();
        Api.sendNumberRequest(new NumberRequest(number), new Callback<UserResponse>() {
            @Override
            public void onSuccess(UserResponse response) {
                // The number must belong to a wallet user with details. Otherwise the server's
                // message is shown, or a generic not-found text if there is none.
                if (response.data == null || !response.data.user || response.data.userDetails == null) {
                    dismissProgress();
                    showToast(response.message != null ? response.message : getString(R.string.UserNotFound));
                    return;
                }
                receiverName = response.data.userDetails.name;
                receiverNameTextView.setText(receiverName);
                if (requestMoney) {
                    dismissProgress();
                    showSummary(true);
                } else {
                    // For a payment the progress indicator stays up through the fee call, and
                    // loadFees dismisses it.
                    loadFees(number);
                }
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
     * is added on top. The total is what leaves the wallet.
     */
    private void loadFees(String number) {
        // The fee is requested with the amount text as typed, while the fee below is worked out
        // from the parsed amount.
        Api.sendReceiverAmountRequest(new ReceiverAmountRequest(number, amountEditText.getText().toString().trim()), new Callback<FeesResponse>() {
            @Override
            public void onSuccess(FeesResponse response) {
                dismissProgress();
                double fee = 0;
                // With no customerFees in the answer the fee is 0 and the total equals the amount.
                if (response.customerFees != null) {
                    fee = parseAmount(response.customerFees.feeAmount);
                    if ("percentage".equalsIgnoreCase(response.customerFees.feeOption)) {
                        // Percentage example: amount 200 with feeAmount "1.5" gives 200 * 1.5 /
                        // 100 = 3. An extraFees of "0.5" then makes the fee 3.5 and the total
                        // 203.5.
                        fee = amount * fee / 100;
                    }
                    fee += parseAmount(response.customerFees.extraFees);
                }
                fee = roundToCents(fee);
                total = roundToCents(amount + fee);
                feeTextView.setText(formatAmount(fee));
                totalTextView.setText(formatAmount(total));
                showSummary(true);
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                showToast(error);
            }
        });
    }

    /**
     * Signed as the merchant payment is: the request's summary keyed by the session's checksum key.
     */
    private void sendMoney() {
        showProgress();
        SendMoneyRequest req = new SendMoneyRequest();
        // The receiver's phone number is sent in the merchant id field.
        req.setMerchantId(phoneNumberEditText.getText().toString().trim());
        req.setDescription(descriptionEditText.getText().toString().trim());
        req.setSendCurrency(session.getCurrencyCode());
        // The amount without the fee fills both the send and receive fields, both in the session's
        // currency. Because amount is a double, a typed "200" is sent as "200.0".
        req.setSendAmount(amount + "");
        req.setReceiveCurrency(session.getCurrencyCode());
        req.setReceiveAmount(amount + "");
        req.setRequestChecksum(new RequestSigner(MyApplication.getAppConfig().getSigningKey()).sign(req.summarize(session.getChecksumKey())));
        Api.sendSendMoneyRequest(req, new Callback<SendMoneyResponse>() {
            @Override
            public void onSuccess(SendMoneyResponse r) {
                dismissProgress();
                // The receipt shows what the server answered, not the values typed on this screen.
                SuccessScreen.open(PayMoneyScreen.this, "PayMoney", "PayMoneyScreen", receiverName, r.data.sendAmount, r.data.sendCurrency, r.data.created, r.data.description, r.data.transactionNo);
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                showToast(error);
            }
        });
    }

    /**
     * Asks the user with this number for the amount and opens the request's receipt, also for the
     * profile QR payment (CCScanAndPayScreen).
     */
    public static void sendRequest(final KycGateActivity screen, final String fromScreen, final String receiverName, String number,
                                   final String amount, final String description) {
        // Works only through the given screen's progress, toast and parse helpers, so any
        // KycGateActivity can call it. The amount goes to the server as the caller's text.
        screen.showProgress();
        final UserSession session = UserSession.getInstance(screen);
        PaymentRequest request = new PaymentRequest();
        request.setPhoneNumber(number);
        request.setAmount(amount);
        request.setDescription(description);
        request.setToken(session.getSessionToken());
        Api.sendPaymentRequest(request, new Callback<RequestResponse>() {
            @Override
            public void onSuccess(RequestResponse r) {
                screen.dismissProgress();
                // The receipt shows the parsed amount turned back into text. When the answer has
                // no data, the date and request number are empty.
                SuccessScreen.open(screen, "RequestMoney", fromScreen, receiverName, screen.parseAmount(amount) + "", session.getCurrencyCode(),
                        r.data != null ? r.data.created : "", description, r.data != null ? r.data.requestNo : "");
            }

            @Override
            public void onError(String error) {
                screen.dismissProgress();
                screen.showToast(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The PIN screen answers 4 when the PIN was right.
        if (requestCode == REQUEST_PIN && resultCode == REQUEST_PIN) {
            sendMoney();
        } else if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK && data != null) {
            // Setting the number fires the reset watcher, so the next Continue starts a fresh
            // lookup.
            phoneNumberEditText.setText(data.getStringExtra("phone_number"));
        }
    }
}
