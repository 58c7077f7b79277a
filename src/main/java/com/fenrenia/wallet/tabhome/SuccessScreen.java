package com.fenrenia.wallet.tabhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.BaseScreen;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.UserSession;

/**
 * Receipt of a payment or money request, from the extras its caller sends. Done and back both go
 * to a fresh BaseScreen task, so the payment screens can't be returned to.
 */
public class SuccessScreen extends KycGateActivity {

    ImageView backIconImageView, statusImageView;
    TextView titleTextView, amountTextView, receiverNameTextView, descriptionTextView, dateTextView, transactionNoTextView;
    View doneButton;

    /**
     * Opens the receipt of a payment or request made on the given screen, which then closes; the
     * cleared task keeps Back from returning to it.
     */
    public static void open(Activity from, String screen, String fromScreen, String receiverName, String amount,
                            String currency, String date, String description, String number) {
        Intent intent = new Intent(from, SuccessScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("param_screen", screen);
        intent.putExtra("fromScreen", fromScreen);
        intent.putExtra("amount", amount);
        intent.putExtra("currency", currency);
        intent.putExtra("date", date);
        intent.putExtra("receiverName", receiverName);
        intent.putExtra("description", description);
        intent.putExtra("transaction_no", number);
        intent.putExtra("status", "success");
        from.startActivity(intent);
        from.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_screen);
        hideActionBar();
        backIconImageView = findViewById(R.id.backIconImageView);
        statusImageView = findViewById(R.id.statusImageView);
        titleTextView = findViewById(R.id.titleTextView);
        amountTextView = findViewById(R.id.amountTextView);
        receiverNameTextView = findViewById(R.id.receiverNameTextView);
        descriptionTextView = findViewById(R.id.descriptionTextView);
        dateTextView = findViewById(R.id.dateTextView);
        transactionNoTextView = findViewById(R.id.transactionNoTextView);
        doneButton = findViewById(R.id.doneButton);

        Intent intent = getIntent();
        boolean success = "success".equalsIgnoreCase(intent.getStringExtra("status"));
        // "RequestMoney" receipts show a request, every other screen a payment.
        if ("RequestMoney".equals(intent.getStringExtra("param_screen"))) {
            titleTextView.setText(success ? getString(R.string.RequestSent) : getString(R.string.Failed));
        } else {
            titleTextView.setText(success ? getString(R.string.Paid) : getString(R.string.Failed));
        }
        statusImageView.setVisibility(success ? View.VISIBLE : View.GONE);
        amountTextView.setText(formatAmount(intent.getStringExtra("amount"), intent.getStringExtra("currency")));
        receiverNameTextView.setText(intent.getStringExtra("receiverName"));
        descriptionTextView.setText(intent.getStringExtra("description"));
        // Server dates are UTC ("...+00:00"); anything else is shown as it came.
        String date = formatDateInTimeZone(intent.getStringExtra("date"), UserSession.getInstance(this).getTimeZone());
        dateTextView.setText(date.isEmpty() ? intent.getStringExtra("date") : date);
        transactionNoTextView.setText(intent.getStringExtra("transaction_no"));

        backIconImageView.setOnClickListener(v -> onBackPressed());
        doneButton.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, BaseScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
