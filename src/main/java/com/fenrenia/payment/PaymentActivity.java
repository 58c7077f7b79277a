/*
 * Collects card details in a CardForm, merges them with the order data carried in the launching
 * Intent's extras, and sends the result as one PaymentRequest through a PaymentTask built on a
 * PaymentApi client. onCreate builds the API client from the pg config extra, wires the pay button
 * and the card form, and prepares the progress dialog, in that order. Tapping pay, or submitting
 * from the form, runs submitPayment, which shows the dialog and starts the task. Its callback is
 * moved onto the UI thread, and the outcome is handed back to the caller through setResult before
 * the activity finishes.
 */
package com.fenrenia.payment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.braintreepayments.cardform.OnCardFormSubmitListener;
import com.braintreepayments.cardform.view.CardForm;
import com.fenrenia.payment.model.AdditionalParams;
import com.fenrenia.payment.model.BillingAddress;
import com.fenrenia.payment.model.Customer;
import com.fenrenia.payment.model.PgConfig;
import com.fenrenia.payment.model.ShippingAddress;
import com.fenrenia.payment.request.PaymentCallback;
import com.fenrenia.payment.request.PaymentRequest;
import com.fenrenia.payment.request.PaymentTask;
import com.fenrenia.payment.request.TransactionResult;
import com.fenrenia.wallet.R;

import gateway.client.api.PaymentApi;
import gateway.client.api.model.CardDetails;
import gateway.client.api.model.PaymentResponse;

import java.io.Serializable;

public class PaymentActivity extends AppCompatActivity {
    private CardForm cardForm;
    private View payButton;
    private ProgressDialog progressDialog;
    /**
     * Assigned only in configureApiClient, which onCreate calls only when the pg config extra is
     * present; otherwise it stays null when handed to PaymentTask.
     */
    private PaymentApi paymentService;

    /**
     * Returns a fixed literal with no lookup; submitPayment stores it as the request's ip address.
     */
    private String getServerHost() {
        return "127.0.0.1";
    }

    private void setupCardForm() {
        cardForm = findViewById(ResourceIds.card_form);
        View scanCard = findViewById(ResourceIds.img_scan_card);

        // configure and set up the card form
        cardForm
                .cardRequired(true)
                .expirationRequired(true)
                .cvvRequired(true)
                .postalCodeRequired(false)
                .mobileNumberRequired(false)
                .actionLabel("Frontrow Item Purchase")
                .setup(this);

        // Runs each time the form reports a validity change, so the pay button's enabled state
        // tracks cardForm.isValid() as the user types.
        cardForm.setOnCardFormValidListener(valid -> PaymentActivity.this.updatePayButtonState());

        cardForm.setOnCardFormSubmitListener(new OnCardFormSubmitListener() {
            @Override
            public void onCardFormSubmit() {
                // Sends a keyboard submit through the same click listener as a tap, so both go
                // through submitPayment; this needs payButton assigned first, which onCreate does
                // before calling setupCardForm.
                payButton.performClick();
            }
        });

        // The scan control is shown only when cardForm.isCardScanningAvailable() is true; otherwise
        // GONE takes it out of the layout.
        if (cardForm.isCardScanningAvailable()) {
            scanCard.setVisibility(View.VISIBLE);
            scanCard.setOnClickListener(v -> cardForm.scanCard(PaymentActivity.this));
        } else {
            scanCard.setVisibility(View.GONE);
        }
    }

    private void createProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading....");
    }

    private void submitPayment() {
        // #1. Validate card form.
        boolean isValid = cardForm.isValid();
        // An invalid form returns silently, with no dialog shown and no request sent.
        if (!isValid) {
            return;
        }

        // #2. Build card request
        CardDetails cardRequest = new CardDetails();
        cardRequest.setCvv(cardForm.getCvv());
        cardRequest.setSaveCard(false);
        cardRequest.setCardNumber(cardForm.getCardNumber());
        cardRequest.setCardholderName(cardForm.getCardholderName());
        cardRequest.setExpirationYear(cardForm.getExpirationYear());
        cardRequest.setExpirationMonth(cardForm.getExpirationMonth());
        // This later call replaces the false set above, so the request carries
        // cardForm.isSaveCardCheckBoxChecked().
        cardRequest.setSaveCard(cardForm.isSaveCardCheckBoxChecked());

        // #3. Build payment request.
        PaymentRequest paymentRequest = new PaymentRequest();
        // The amount comes from the "param_amout" extra and falls back to 100 when the launching
        // Intent does not carry it.
        paymentRequest.setAmount(getIntent().getIntExtra("param_amout", 100));
        paymentRequest.setMerchantOrderId(getIntent().getStringExtra("param_merchant_order_id"));
        paymentRequest.setOrderTokenId(getIntent().getStringExtra("param_order_token_id"));
        paymentRequest.setChecksum(getIntent().getStringExtra("param_checksum"));
        paymentRequest.setCurrency(getIntent().getStringExtra("param_currency"));
        paymentRequest.setCustomer((Customer) getIntent().getSerializableExtra("param_customer_info"));
        paymentRequest.setPgConfig((PgConfig) getIntent().getSerializableExtra("param_pg_config"));

        Serializable shippingAddress = getIntent().getSerializableExtra("param_shipping_address");
        // The three optional extras are cast and set only when present; when absent, their setters
        // are never called.
        if (shippingAddress != null) {
            paymentRequest.setShippingAddress((ShippingAddress) shippingAddress);
        }

        Serializable billingAddress = getIntent().getSerializableExtra("param_billing_address");
        if (billingAddress != null) {
            paymentRequest.setBillingAddress((BillingAddress) billingAddress);
        }

        Serializable additionalParams = getIntent().getSerializableExtra("param_additional_params");
        if (additionalParams != null) {
            paymentRequest.setAdditionalParams((AdditionalParams) additionalParams);
        }

        paymentRequest.setCard(cardRequest);
        paymentRequest.setIpAddress(getServerHost());

        // Shown before the task starts and dismissed in onPaymentSuccess or onPaymentError,
        // whichever callback runs.
        progressDialog.show();

        PaymentTask paymentTask = new PaymentTask(paymentService, paymentRequest, new PaymentCallback() {
            @Override
            public void onResult(PaymentResponse paymentResult) {
                // Both callbacks go through runOnUiThread, so the dialog, setResult and finish run
                // on the main thread whatever thread PaymentTask reports from.
                runOnUiThread(() -> {
                    onPaymentSuccess(paymentResult);
                });
            }

            @Override
            public void onError(String error) {
                runOnUiThread(() -> {
                    onPaymentError(error);
                });
            }
        });

        paymentTask.execute();
    }

    private void updatePayButtonState() {
        payButton.setEnabled(cardForm.isValid());
    }

    /**
     * Builds the PaymentApi client from the key, endpoint and region in the pg config; nothing
     * else assigns paymentService.
     */
    private void configureApiClient(PgConfig pgConfig) {
        // API Client Factory
        ApiClientFactory factory = new ApiClientFactory();
        factory.apiKey(pgConfig.getApiKey());
        factory.endpoint(pgConfig.getEndPoint());
        factory.region(pgConfig.getRegionName());

        paymentService = factory.build(PaymentApi.class);
    }

    private void onPaymentSuccess(PaymentResponse result) {
        progressDialog.dismiss();
        Intent intent = new Intent();
        // The transaction id, merchant order id and status come from the response, but the order
        // token id and checksum are copied back from the launching Intent.
        TransactionResult tResult = new TransactionResult(result.getTransactionId(), result.getMerchantOrderId(), getIntent().getStringExtra("param_order_token_id"), getIntent().getStringExtra("param_checksum"), result.getStatus());
        intent.putExtra("_paymentResponse", tResult);
        setResult(AppCompatActivity.RESULT_OK, intent);
        finish();
    }

    private void onPaymentError(String errorMsg) {
        progressDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("_errorMessage", errorMsg);
        // RESULT_FIRST_USER marks a failure, separate from RESULT_OK for success and from the
        // RESULT_CANCELED that Android reports when the user backs out without a result being set.
        setResult(AppCompatActivity.RESULT_FIRST_USER, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Only delegates, so leaving by back or by the home arrow finishes with no result set.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // getSupportActionBar() can return null when the theme has no action bar, hence the check
        // before enabling the up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Serializable pgConfig = getIntent().getSerializableExtra("param_pg_config");
        if (pgConfig != null) {
            configureApiClient((PgConfig) pgConfig);
        }

        payButton = findViewById(ResourceIds.button_pay);
        payButton.setOnClickListener(view -> submitPayment());

        setupCardForm();
        createProgressDialog();
        // Sets the button's first state before any validity callback fires, so an empty form
        // starts with pay disabled.
        updatePayButtonState();
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow takes the same route as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
