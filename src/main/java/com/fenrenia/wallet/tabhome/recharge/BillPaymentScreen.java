/*
 * Collects a bill payment in two taps on one button and hands the sending to RechargeScreen.pay.
 * onCreate picks the bill type from the caller's category extra, then loads the user's recent
 * bills and the bill fee settings in parallel; filterBills narrows the recent list to the checked
 * type. The first valid Continue computes and shows the fee and sets feeShown. Any edit to the
 * number, the amount or the type clears it, so the fee is worked out again for the values that
 * will be paid. The second tap checks the balance and opens the PIN screen, and that screen's
 * result triggers payBill.
 */
package com.fenrenia.wallet.tabhome.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.AfterTextChanged;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.otp.SecurityPinVerifiedScreen;
import com.fenrenia.wallet.tabhome.ContactListScreen;

import app.api.Api;
import app.api.Callback;
import app.payment.request.BillProviderListRequest;
import app.payment.request.ServiceProviderRequest;
import api.payment.model.BillProviderListResponse;
import api.payment.model.UserProfileResponse;

import java.util.ArrayList;

/**
 * Pays an electricity, DTH or other service bill: bill type, service number and amount; Continue
 * shows the fee (the profile's customer_BILL fee), the second tap pays after the PIN check. Recent
 * bills of the chosen type refill the form.
 */
public class BillPaymentScreen extends KycGateActivity {

    /**
     * Request code for the PIN screen; the payment goes ahead only when that screen also returns
     * this same value, 4, as its result code.
     */
    private static final int REQUEST_PIN = 4;
    /**
     * Request code for the contact picker, whose reply carries the chosen number in the
     * phone_number extra.
     */
    private static final int REQUEST_CONTACT = 12;

    EditText serviceNumberEditText, amountEditText;
    ImageView contactPickImageView;
    Button continuebutton;
    ListView recentTranactionListView;
    TextView errorImageView, feebanner, feeTextView;
    ProgressBar loadingProgressbar;
    RelativeLayout amountLayout;
    RadioButton ebRadioButton, dthRadioButton, serviceRadioButton;

    /**
     * allBills holds every recent entry from the server; bills holds those of the checked type in
     * the same order as billNames, so one list position indexes both.
     */
    private final ArrayList<BillProviderListResponse.BillProvider> allBills = new ArrayList<>(), bills = new ArrayList<>();
    private final ArrayList<String> billNames = new ArrayList<>();
    private ArrayAdapter<String> billAdapter;
    // Set once the fee for the entered number and amount is shown; editing either clears it.
    private boolean feeShown = false;
    /**
     * Fee computed on the first tap of Continue; the balance check on the second tap adds it to
     * the amount.
     */
    private double fee = 0;
    /**
     * Raw fee value and deduction type from the profile; they stay "0" and "" until loadFee fills
     * them, and an empty option means the fee is treated as flat.
     */
    private String billFee = "0", billFeeOption = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_payment_screen);
        hideActionBar();
        ButterKnife.bind(this);

        billAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, billNames);
        recentTranactionListView.setAdapter(billAdapter);
        // Refilling these fields fires the reset watcher added below, so any fee already shown is
        // hidden again.
        recentTranactionListView.setOnItemClickListener((parent, view, position, id) -> {
            serviceNumberEditText.setText(bills.get(position).mobileNo);
            amountEditText.setText(bills.get(position).amount);
        });
        // The operator's category picks the bill type: electricity, DTH, or any other service.
        String category = getIntent().getStringExtra("category");
        (category == null || category.equalsIgnoreCase("electricity") ? ebRadioButton : category.equalsIgnoreCase("dth") ? dthRadioButton : serviceRadioButton).setChecked(true);
        View.OnClickListener typeListener = v -> {
            // The three buttons are not in one RadioGroup, so the others are cleared here.
            ebRadioButton.setChecked(v == ebRadioButton);
            dthRadioButton.setChecked(v == dthRadioButton);
            serviceRadioButton.setChecked(v == serviceRadioButton);
            // A type change hides the fee and filters the recent bills again for the new type.
            showFee(false);
            filterBills();
        };
        ebRadioButton.setOnClickListener(typeListener);
        dthRadioButton.setOnClickListener(typeListener);
        serviceRadioButton.setOnClickListener(typeListener);
        // Any edit to the number or amount hides the fee and turns the button back to Continue,
        // forcing a new fee calculation before paying.
        AfterTextChanged resetWatcher = s -> showFee(false);
        serviceNumberEditText.addTextChangedListener(resetWatcher);
        amountEditText.addTextChangedListener(resetWatcher);
        // The screen starts in the Continue state with the fee hidden.
        showFee(false);
        contactPickImageView.setOnClickListener(v -> startActivityForResult(new Intent(this, ContactListScreen.class), REQUEST_CONTACT));
        continuebutton.setOnClickListener(v -> onContinue());
        // Both requests run in parallel; recent bills appear only once loadBills returns, and the
        // fee settings are used only by a Continue tap made after loadFee returns.
        loadBills();
        loadFee();
    }

    private void loadFee() {
        Api.getStatusRaw(new Callback<UserProfileResponse>() {
            @Override
            public void onSuccess(UserProfileResponse response) {
                // A reply without a user leaves the defaults in place; each fee part is taken only
                // if its container is present.
                if (response.data == null || response.data.user == null) return;
                if (response.data.user.feeList != null) billFee = response.data.user.feeList.customerBill;
                if (response.data.user.deductionType != null) billFeeOption = response.data.user.deductionType.customerBill;
            }

            // On failure the defaults stay, so the fee is worked out from "0" as a flat fee.
            @Override
            public void onError(String error) {
            }
        });
    }

    /** The bill type as the server names it. */
    private String billType() {
        return ebRadioButton.isChecked() ? "electricity" : dthRadioButton.isChecked() ? "dth" : "service";
    }

    private String billTypeName() {
        // Localized label of the checked type, sent as the service provider name and shown on the
        // receipt.
        return getString(ebRadioButton.isChecked() ? R.string.Electricity : dthRadioButton.isChecked() ? R.string.DTH : R.string.OtherService);
    }

    private void showFee(boolean shown) {
        feeShown = shown;
        feebanner.setVisibility(shown ? View.VISIBLE : View.GONE);
        feeTextView.setVisibility(shown ? View.VISIBLE : View.GONE);
        // The same button reads Pay Now while the fee is shown, matching the second step of
        // onContinue.
        continuebutton.setText(shown ? R.string.PayNow : R.string.Continue);
    }

    private void loadBills() {
        loadingProgressbar.setVisibility(View.VISIBLE);
        Api.sendBillProviderListRequest(new BillProviderListRequest(), new Callback<BillProviderListResponse>() {
            @Override
            public void onSuccess(BillProviderListResponse response) {
                loadingProgressbar.setVisibility(View.GONE);
                // Entries are appended; loadBills is called only from onCreate, so the list is
                // filled once.
                if (response.data != null) allBills.addAll(response.data);
                filterBills();
            }

            @Override
            public void onError(String error) {
                loadingProgressbar.setVisibility(View.GONE);
                // Filtering still runs on failure so that the empty-list indicator is shown.
                filterBills();
            }
        });
    }

    private void filterBills() {
        bills.clear();
        billNames.clear();
        for (BillProviderListResponse.BillProvider bill : allBills) {
            // The match ignores case, so a server type of "Electricity" is listed under the
            // electricity button.
            if (billType().equalsIgnoreCase(bill.serviceType)) {
                bills.add(bill);
                billNames.add(bill.providerName + "  " + bill.mobileNo + "  " + bill.amount);
            }
        }
        billAdapter.notifyDataSetChanged();
        // Shown whenever no recent bill matches the checked type, including after a failed load.
        errorImageView.setVisibility(bills.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onContinue() {
        String number = serviceNumberEditText.getText().toString().trim();
        double amount = parseAmount(amountEditText.getText().toString().trim());
        if (number.isEmpty()) {
            showToast(getString(R.string.EnterServiceNumber));
        } else if (!(amount > 0)) {
            // Reached for zero, negative and NaN amounts alike, since !(amount > 0) is true for
            // all three.
            showToast(getString(R.string.PleaseEnterValidAmount));
        } else if (!feeShown) {
            // A "percentage" fee is that percent of the amount, any other a flat fee.
            fee = parseAmount(billFee);
            // E.g. with option "percentage" and billFee "1.5", an amount of 200 gives 200 * 1.5 /
            // 100 = 3 before roundToCents; with any other option the fee is 1.5 whatever the
            // amount.
            if ("percentage".equalsIgnoreCase(billFeeOption)) fee = roundToCents(amount * fee / 100);
            feeTextView.setText(formatAmount(fee));
            showFee(true);
        } else if (amount + fee > parseAmount(UserSession.getInstance(this).getBalance())) {
            showToast(getString(R.string.Insufficientwalletbalance));
        } else {
            // Only this branch opens the PIN screen; payBill follows from onActivityResult.
            startActivityForResult(new Intent(this, SecurityPinVerifiedScreen.class), REQUEST_PIN);
        }
    }

    /**
     * Rereads the form at send time; the server name of the type goes as the operator id, and the
     * receipt carries the number and amount under both key spellings it sets.
     */
    private void payBill() {
        final String number = serviceNumberEditText.getText().toString().trim();
        final String amount = amountEditText.getText().toString().trim();
        ServiceProviderRequest request = new ServiceProviderRequest();
        request.setCountryCode(UserSession.getInstance(this).getCountryCode());
        request.setPhoneNumber(number);
        request.setOperatorId(billType());
        request.setServiceProvider(billTypeName());
        request.setAmount(amount);
        Intent receipt = new Intent(this, BillPaySuccessScreen.class);
        receipt.putExtra("rechargeAmount", amount);
        receipt.putExtra("selectCountryCurrency", UserSession.getInstance(this).getCurrencyCode());
        receipt.putExtra("operatorName", billTypeName());
        receipt.putExtra("phoneNumber", number);
        receipt.putExtra("phone_number", number);
        receipt.putExtra("operator_id", billType());
        receipt.putExtra("amount", amount);
        // The shared sender adds the transaction date and id, opens the receipt and finishes this
        // screen; on error it only shows a toast, leaving the form in place for a retry.
        RechargeScreen.pay(this, request, receipt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PIN && resultCode == REQUEST_PIN) {
            payBill();
        } else if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK && data != null) {
            // The picked number replaces the service number, which also hides any shown fee
            // through the watcher.
            serviceNumberEditText.setText(data.getStringExtra("phone_number"));
        }
    }
}
