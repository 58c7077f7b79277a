/*
 * Shows the receipt of a finished payment, and every exit leads back to the home screen. onCreate
 * copies amount, currency, phone code, operator name, number, date and transaction id from the
 * launching intent into the bound views, and shows a spinner in place of the tick. After a fixed
 * delay, a posted task swaps the spinner for the tick and turns the message green. The back
 * button, the back icon and the home link all go through onBackPressed.
 */
package com.fenrenia.wallet.tabhome.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.BaseScreen;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.UserSession;

import java.util.HashMap;
import java.util.Map;

public class BillPaySuccessScreen extends KycGateActivity {

    ImageView backIconImageView;
    ImageView tickImageView;
    ProgressBar progrssBar;
    TextView totalAmountTextView;
    TextView paymentMessage;
    TextView datetextView;
    ImageView operatorImageView;
    TextView operatorNameTextView;
    TextView orderIdTextView;
    TextView confirmedTextView;
    View backToHomeTextView;

    /**
     * These start as empty strings, but the intent reads in onCreate overwrite them with null for
     * any extra that is absent.
     */
    String phoneCode = "", rechargeAmount = "", operatorName = "", currencyCode = "";

    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(this, BaseScreen.class);
        // Clearing the task removes this screen and all screens beneath it, so pressing back on
        // the home screen cannot return to the payment flow.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_success);
        hideActionBar();
        ButterKnife.bind(this);
        UserSession.attach(this);

        Intent intent = getIntent();
        if (intent != null) {
            final Map params = new HashMap<>();

            rechargeAmount = intent.getStringExtra("rechargeAmount");
            currencyCode = intent.getStringExtra("selectCountryCurrency");
            phoneCode = intent.getStringExtra("phoneCode");
            intent.getStringExtra("operatorImage");
            operatorName = intent.getStringExtra("operatorName");
            // With a phone code of "+44" and a number of "7000000" this shows "+44 7000000"; with
            // no phoneCode extra it shows the number alone.
            confirmedTextView.setText(phoneCode != null ? phoneCode + " " + intent.getStringExtra("phoneNumber") : intent.getStringExtra("phoneNumber"));
            // The raw transactionDate extra is formatted in the time zone stored for the current
            // session.
            datetextView.setText(formatDateInTimeZone(intent.getStringExtra("transactionDate"), UserSession.getInstance(this).getTimeZone()));
            orderIdTextView.setText(intent.getStringExtra("transactionId"));

            params.put("phone_number", intent.getStringExtra("phone_number"));
            params.put("country_code", intent.getStringExtra("country_code"));
            params.put("operator_id", intent.getStringExtra("operator_id"));
            params.put("amount", intent.getStringExtra("amount"));
            params.put("serviceImage", intent.getStringExtra("operatorImage"));
            params.put("serviceProvider", intent.getStringExtra("operatorName"));

            params.put("flag", intent.getStringExtra("selectedCountryFlag"));
            params.put("callingCodes", phoneCode);

            // The spinner stays visible and the tick hidden until the delayed task below swaps
            // them.
            progrssBar.setVisibility(View.VISIBLE);
            tickImageView.setVisibility(View.GONE);
            operatorNameTextView.setText(operatorName);
            totalAmountTextView.setText(formatAmount(rechargeAmount, currencyCode));
            operatorImageView.setImageDrawable(getResources().getDrawable(R.drawable.etisalat));
        }

        backIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        backToHomeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The 1500 ms delay is fixed and does not wait for any result. The no-argument Handler
        // uses the looper of the current thread, which in onCreate is the main thread, so the task
        // is allowed to update views.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                progrssBar.setVisibility(View.GONE);
                tickImageView.setVisibility(View.VISIBLE);
                paymentMessage.setText("Recharge Confirmed");
                paymentMessage.setTextColor(getResources().getColor(R.color.green));
            }
        }, 1500);
    }
}
