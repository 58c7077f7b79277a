/*
 * Fills a withdrawal detail view from Intent extras, then hides the tax and description rows that
 * do not apply to withdrawals. The status text and its color come from a case-insensitive match on
 * the status extra.
 */
package com.fenrenia.wallet.tabmore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;

/**
 * Withdrawal detail, shown only from the extras the list row sends; no Api is called.
 */
public class WithdrawTransactionScreen extends KycGateActivity {

    LinearLayout contentLayout;
    ImageView typeImageView;
    TextView typeTextView, totalAmountTextView, samountTextView, statusTextView, shopNameTextView;
    TextView amountTextView, taxAmountTextView, serviceFeeText, popPayFeeTextView, totalPayableTextView;
    TextView descriptionLine, descriptionText, descriptionTextView, transactedDateTextView, orderidTextView;
    RelativeLayout taxLayout, popPayFeeLayout;

    /**
     * Public hook that performs the same back navigation as the system back button.
     */
    public void handleBackPress() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_transaction_screen);
        hideActionBar();
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The icon is always the paid drawable, whatever the status.
        typeImageView.setImageResource(R.drawable.paid);
        typeTextView.setText(intent.getStringExtra("Type"));
        transactedDateTextView.setText(intent.getStringExtra("Date"));
        // The bank name and account number share one line, joined by " - ".
        shopNameTextView.setText(intent.getStringExtra("Bankname") + " - " + intent.getStringExtra("AccountNumber"));
        // The withdrawal amount fills two views, and totalAmount below fills two more, so each
        // pair always shows the same formatted value.
        amountTextView.setText(formatCurrencyString(intent.getStringExtra("WithdrawalAmount")));
        samountTextView.setText(formatCurrencyString(intent.getStringExtra("WithdrawalAmount")));
        popPayFeeTextView.setText(formatCurrencyString(intent.getStringExtra("withdrawalFee")));
        totalAmountTextView.setText(formatCurrencyString(intent.getStringExtra("totalAmount")));
        totalPayableTextView.setText(formatCurrencyString(intent.getStringExtra("totalAmount")));
        orderidTextView.setText(intent.getStringExtra("referenceNo"));

        String status = intent.getStringExtra("param_status");
        // The literal is the receiver, so a missing status extra falls through to the last branch
        // instead of throwing.
        if ("success".equalsIgnoreCase(status)) {
            statusTextView.setText(R.string.Success);
            statusTextView.setTextColor(getResources().getColor(R.color.green));
        } else if ("pending".equalsIgnoreCase(status)) {
            statusTextView.setText(R.string.Pending);
            statusTextView.setTextColor(getResources().getColor(R.color.yellow));
        } else {
            // Any other status is shown as sent, in the layout's default color.
            statusTextView.setText(status);
        }

        // A withdrawal carries no tax or description.
        taxLayout.setVisibility(View.GONE);
        descriptionLine.setVisibility(View.GONE);
        descriptionText.setVisibility(View.GONE);
        descriptionTextView.setVisibility(View.GONE);
    }
}
