/*
 * Builds a mobile top-up from a chain of lookups: the country list, then that country's operators,
 * then the chosen operator's amounts. Each of these arrives by callback, and each selection clears
 * whatever depended on the previous one. One bottom sheet serves the country, operator and amount
 * lists; sheetMode records which of them is open and decides which adapter the shared search box
 * filters. Recent recharges and a contact pick refill the number and ask the server to detect the
 * operator from it. Continue validates the form, the PIN screen's result triggers sendRecharge,
 * and the static pay sends the request and opens the receipt for both this screen and
 * BillPaymentScreen.
 */
package com.fenrenia.wallet.tabhome.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.adapters.SelectableListAdapter;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.AfterTextChanged;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.otp.SecurityPinVerifiedScreen;
import com.fenrenia.wallet.tabhome.ContactListScreen;

import app.api.Api;
import app.api.Callback;
import app.payment.request.CountryPhoneRequest;
import app.payment.request.CountryRequest;
import app.payment.request.BillProviderListRequest;
import app.payment.request.OperatorRequest;
import app.payment.request.ServiceProviderRequest;
import api.payment.model.BillProviderListResponse;
import api.payment.model.UserProfileResponse;
import api.response.topup.OperatorAmountResponse;
import api.response.topup.OperatorListResponse;
import api.response.topup.VoucherResponse;
import api.transfer.response.CountryListResponse;

import java.util.ArrayList;

/**
 * Mobile recharge: country code, number, operator and amount, then the PIN and the top-up. The
 * code, operator and amount fields each open the bottom sheet with their own searchable list;
 * recent recharges refill the form.
 */
public class RechargeScreen extends KycGateActivity {

    /**
     * Request code for the PIN screen; the recharge is sent only when that screen also returns 4
     * as its result code.
     */
    private static final int REQUEST_PIN = 4;
    /**
     * Request code for the contact picker, which returns the number in the phone_number extra.
     */
    private static final int REQUEST_CONTACT = 12;
    /**
     * Values of sheetMode while a sheet is open; 0 means no sheet is open.
     */
    private static final int SHEET_COUNTRY = 1, SHEET_OPERATOR = 2, SHEET_AMOUNT = 3;

    EditText searchEditText, codeNumberEditText, mobileNumberEditText, operatorEditText, amountEditText;
    ImageView contactPickImageView, backIconImageView, sheetBackIconImageView, flagImageView;
    Button continuebutton;
    ProgressBar loadingProgressbar;
    RecyclerView recentTranactionListView, countryCodeListView, amountListView, operatorListView;
    TextView errorImageView, feebanner, feeTextView, sheetActionBar, actionBarTitleTextView;
    RelativeLayout actionbarLayout, layoutBottomSheet, codelayout, amountLayout, sheetSearchLayout;

    /**
     * Each backing list is filled in the same order as its names list, because the selection
     * callbacks use the position they receive to index the backing list, e.g. countries.get(pos).
     */
    private final ArrayList<CountryListResponse.CountryItem> countries = new ArrayList<>();
    private final ArrayList<OperatorListResponse.OperatorItem> operators = new ArrayList<>();
    private final ArrayList<BillProviderListResponse.BillProvider> recents = new ArrayList<>();
    private final ArrayList<String> countryNames = new ArrayList<>(), operatorNames = new ArrayList<>(),
            amountNames = new ArrayList<>(), recentNames = new ArrayList<>();
    private SelectableListAdapter countryAdapter, operatorAdapter, amountAdapter, recentAdapter;

    /**
     * Null until a country is chosen; openSheet, onContinue and detectOperator do not go on
     * without it.
     */
    private CountryListResponse.CountryItem country;
    /**
     * Empty strings mean no operator is chosen; clearOperator resets all three together.
     */
    private String operatorId = "", operatorName = "", operatorLogo = "";
    /**
     * Amount rules of the current operator, or null; onContinue uses its min and max only when the
     * operator has no fixed amounts.
     */
    private OperatorAmountResponse.OperatorAmountData amountInfo;
    private int sheetMode = 0;
    /**
     * Raw fee and deduction type from the profile, "0" and "" until loadFee fills them.
     */
    private String rechargeFee = "0", rechargeFeeOption = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_screen);
        hideActionBar();
        ButterKnife.bind(this);

        // Country and operator choices go through their handlers, which reload the dependent
        // lists; a fixed amount is simply written into the field and the sheet closes.
        countryAdapter = new SelectableListAdapter(countryNames, this::onCountrySelected);
        operatorAdapter = new SelectableListAdapter(operatorNames, this::onOperatorSelected);
        amountAdapter = new SelectableListAdapter(amountNames, pos -> {
            amountEditText.setText(amountNames.get(pos));
            closeSheet();
        });
        recentAdapter = new SelectableListAdapter(recentNames, this::onRecentSelected);
        countryCodeListView.setAdapter(countryAdapter);
        operatorListView.setAdapter(operatorAdapter);
        amountListView.setAdapter(amountAdapter);
        recentTranactionListView.setAdapter(recentAdapter);
        actionBarTitleTextView.setText(R.string.MobileRecharge);
        // The sheet starts hidden; onBackPressed closes it before leaving the screen.
        layoutBottomSheet.setVisibility(View.GONE);

        backIconImageView.setOnClickListener(v -> onBackPressed());
        sheetBackIconImageView.setOnClickListener(v -> closeSheet());
        codeNumberEditText.setOnClickListener(v -> openSheet(SHEET_COUNTRY));
        codelayout.setOnClickListener(v -> openSheet(SHEET_COUNTRY));
        operatorEditText.setOnClickListener(v -> openSheet(SHEET_OPERATOR));
        amountEditText.setOnClickListener(v -> {
            // The amount sheet opens only when the operator has fixed amounts; otherwise the field
            // is typed into.
            if (amountNames.size() > 0) openSheet(SHEET_AMOUNT);
        });
        contactPickImageView.setOnClickListener(v -> startActivityForResult(new Intent(this, ContactListScreen.class), REQUEST_CONTACT));
        continuebutton.setOnClickListener(v -> onContinue());
        // Every amount change recomputes the fee line, so clearing the amount hides it.
        amountEditText.addTextChangedListener((AfterTextChanged) s -> showFee());
        showFee();
        // The one search box filters whichever list sheetAdapter picks for the current sheetMode.
        searchEditText.addTextChangedListener((AfterTextChanged) s -> sheetAdapter().setQuery(s.toString()));

        // Three independent requests; choosing the default country inside loadCountries starts the
        // operator request as well.
        loadCountries();
        loadRecents();
        loadFee();
    }

    /**
     * The profile's customer_RECHARGE fee: a "percentage" fee is that percent of the amount, any
     * other a flat fee. It shows once an amount is entered.
     */
    private void loadFee() {
        Api.getStatusRaw(new Callback<UserProfileResponse>() {
            @Override
            public void onSuccess(UserProfileResponse response) {
                if (response.data == null || response.data.user == null) return;
                if (response.data.user.feeList != null) rechargeFee = response.data.user.feeList.customerRecharge;
                if (response.data.user.deductionType != null) rechargeFeeOption = response.data.user.deductionType.customerRecharge;
                // Refreshes the fee line at once, since an amount may already be in the field.
                showFee();
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void showFee() {
        double amount = parseAmount(amountEditText.getText().toString().trim());
        // E.g. option "percentage" with fee "2" and amount 50 gives 50 * 2 / 100 = 1 before
        // roundToCents; a flat fee of "5" shows 5 for any amount.
        double fee = "percentage".equalsIgnoreCase(rechargeFeeOption) ? roundToCents(amount * parseAmount(rechargeFee) / 100) : parseAmount(rechargeFee);
        feeTextView.setText(formatAmount(fee));
        // The fee line is shown only for a positive amount.
        feebanner.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
        feeTextView.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
    }

    /** Calling codes come with or without their "+"; they are shown with it. */
    private static String plus(String code) {
        // E.g. "91" becomes "+91", "+91" is kept, and null gives an empty string so the name lists
        // can still be built.
        return code == null ? "" : code.startsWith("+") ? code : "+" + code;
    }

    private SelectableListAdapter sheetAdapter() {
        // With no sheet open (mode 0) the country adapter is returned.
        return sheetMode == SHEET_OPERATOR ? operatorAdapter : sheetMode == SHEET_AMOUNT ? amountAdapter : countryAdapter;
    }

    private void openSheet(int mode) {
        // The operator and amount lists depend on the country, so only the country sheet opens
        // without one.
        if (mode != SHEET_COUNTRY && country == null) {
            showToast(getString(R.string.SelectCountry));
            return;
        }
        sheetMode = mode;
        hideKeyboard();
        sheetActionBar.setText(mode == SHEET_COUNTRY ? R.string.SelectCountry : mode == SHEET_OPERATOR ? R.string.SelectOperator : R.string.SelectAmount);
        countryCodeListView.setVisibility(mode == SHEET_COUNTRY ? View.VISIBLE : View.GONE);
        operatorListView.setVisibility(mode == SHEET_OPERATOR ? View.VISIBLE : View.GONE);
        amountListView.setVisibility(mode == SHEET_AMOUNT ? View.VISIBLE : View.GONE);
        // Fixed amounts are few, so only the two long lists get a search box.
        sheetSearchLayout.setVisibility(mode == SHEET_AMOUNT ? View.GONE : View.VISIBLE);
        // Must follow the sheetMode assignment: this text change fires the search watcher, which
        // then clears the query of the adapter for the newly opened list and not the previous one.
        searchEditText.setText("");
        layoutBottomSheet.setVisibility(View.VISIBLE);
    }

    private void closeSheet() {
        layoutBottomSheet.setVisibility(View.GONE);
        // Back to the closed state; sheetAdapter then falls back to the country adapter.
        sheetMode = 0;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sheet and leaves the screen only when none is open.
        if (layoutBottomSheet.getVisibility() == View.VISIBLE) {
            closeSheet();
        } else {
            super.onBackPressed();
        }
    }

    private void loadCountries() {
        Api.getOpenSafe(new Callback<CountryListResponse>() {
            @Override
            public void onSuccess(CountryListResponse response) {
                if (response.data == null || response.data.countries == null) return;
                // Countries are appended; loadCountries is called only from onCreate, so the lists
                // are filled once.
                countries.addAll(response.data.countries);
                for (CountryListResponse.CountryItem item : countries) {
                    countryNames.add(item.countryName + " (" + plus(item.phoneCode) + ")");
                }
                countryAdapter.setQuery("");
                // The user's own country is chosen first.
                for (int i = 0; i < countries.size(); i++) {
                    String code = UserSession.getInstance(RechargeScreen.this).getCountryCode();
                    // The session code can match a calling code exactly, or an ISO or country code
                    // ignoring case; the first match in list order wins.
                    if (code != null && (code.equals(countries.get(i).phoneCode) || code.equalsIgnoreCase(countries.get(i).isoCode) || code.equalsIgnoreCase(countries.get(i).countryCode))) {
                        // Selecting it also clears the operator and loads that country's
                        // operators.
                        onCountrySelected(i);
                        break;
                    }
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    private void loadRecents() {
        loadingProgressbar.setVisibility(View.VISIBLE);
        Api.sendBillProviderListRequest(new BillProviderListRequest(), new Callback<BillProviderListResponse>() {
            @Override
            public void onSuccess(BillProviderListResponse response) {
                loadingProgressbar.setVisibility(View.GONE);
                if (response.data != null) {
                    for (BillProviderListResponse.BillProvider item : response.data) {
                        // The list holds bills too; only recharges are listed here.
                        if (!"recharge".equalsIgnoreCase(item.serviceType)) continue;
                        recents.add(item);
                        // Each row reads the provider, a line break, then "+code number   amount".
                        recentNames.add(item.providerName + "\n" + plus(item.callingCodes) + " " + item.mobileNo + "   " + item.amount);
                    }
                }
                recentAdapter.setQuery("");
                // Shown when the list holds no recharge entry; a failed load shows it too.
                errorImageView.setVisibility(recents.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String error) {
                loadingProgressbar.setVisibility(View.GONE);
                errorImageView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onCountrySelected(int pos) {
        country = countries.get(pos);
        codeNumberEditText.setText(plus(country.phoneCode));
        // A missing or empty flag URL leaves the previous image in place.
        if (country.countryFlag != null && !country.countryFlag.isEmpty()) {
            Picasso.with(this).load(country.countryFlag).into(flagImageView);
        }
        // The operator and amounts belong to the old country, so they are cleared before the new
        // country's operators load.
        clearOperator();
        closeSheet();
        loadOperators();
    }

    private void clearOperator() {
        operatorId = operatorName = operatorLogo = "";
        operatorEditText.setText("");
        // Clearing the amount fires the fee watcher, which hides the fee line.
        amountEditText.setText("");
        amountNames.clear();
        amountAdapter.setQuery("");
        // With amountInfo null the range check in onContinue is skipped until new amounts arrive.
        amountInfo = null;
    }

    private void loadOperators() {
        // Emptied before the request so the operator sheet lists nothing until this country's
        // operators arrive.
        operators.clear();
        operatorNames.clear();
        operatorAdapter.setQuery("");
        // Operators are looked up by the country's countryCode, not by its calling code.
        Api.sendCountryRequest(new CountryRequest(country.countryCode), new Callback<OperatorListResponse>() {
            @Override
            public void onSuccess(OperatorListResponse response) {
                // A reply without operators leaves the sheet empty and shows no message.
                if (response.operators == null) return;
                operators.addAll(response.operators);
                for (OperatorListResponse.OperatorItem item : operators) {
                    operatorNames.add(item.name);
                }
                operatorAdapter.setQuery("");
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    private void onOperatorSelected(int pos) {
        OperatorListResponse.OperatorItem item = operators.get(pos);
        closeSheet();
        // setOperator clears the old amounts first; the new ones arrive through applyAmounts when
        // the amount request returns.
        setOperator(item.operatorId, item.name, item.logo);
        Api.sendOperatorRequest(new OperatorRequest(item.operatorId), new Callback<OperatorAmountResponse>() {
            @Override
            public void onSuccess(OperatorAmountResponse response) {
                // The amounts may be null, which applyAmounts treats as no fixed amounts and no
                // range.
                applyAmounts(response.amountInfo);
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    private void setOperator(String id, String name, String logo) {
        // Starts from a clean state so no amount or amount rules from an earlier operator remain.
        clearOperator();
        operatorId = id;
        operatorName = name;
        operatorLogo = logo;
        operatorEditText.setText(name);
    }

    /**
     * Fixed amounts are picked from the sheet; an operator without them takes any amount typed
     * between its minimum and maximum.
     */
    private void applyAmounts(OperatorAmountResponse.OperatorAmountData info) {
        amountInfo = info;
        amountNames.clear();
        if (info != null && info.fixedAmounts != null) {
            for (OperatorAmountResponse.FixedAmount amount : info.fixedAmounts) {
                amountNames.add(amount.amount);
            }
        }
        amountAdapter.setQuery("");
        // With fixed amounts the field takes no typing and its click opens the amount sheet;
        // without them it is focusable for free entry.
        amountEditText.setFocusableInTouchMode(amountNames.isEmpty());
        amountEditText.setFocusable(amountNames.isEmpty());
        if (info != null && info.mostPopularAmount != null && !info.mostPopularAmount.isEmpty()) {
            // A popular amount is prefilled; callers may still overwrite it, as detectOperator
            // does with a recent amount.
            amountEditText.setText(info.mostPopularAmount);
        }
    }

    /**
     * A recent recharge refills country, number and amount; its operator is found again from the
     * number.
     */
    private void onRecentSelected(int pos) {
        BillProviderListResponse.BillProvider item = recents.get(pos);
        for (int i = 0; i < countries.size(); i++) {
            // Comparing both codes in plus form lets "91" match "+91"; when nothing matches, the
            // current country stays.
            if (plus(countries.get(i).phoneCode).equals(plus(item.callingCodes))) {
                onCountrySelected(i);
                break;
            }
        }
        // Set after onCountrySelected, which clears the operator and the amount but not the
        // number.
        mobileNumberEditText.setText(item.mobileNo);
        // The recent amount is passed on and written after the detected operator's amounts are
        // applied.
        detectOperator(item.amount);
    }

    private void detectOperator(final String amount) {
        // Nothing is detected without a country or a number.
        if (country == null || mobileNumberEditText.getText().toString().trim().isEmpty()) return;
        CountryPhoneRequest request = new CountryPhoneRequest();
        // The operator is known by the number's prefix, so the calling code goes with it.
        request.setCountryCode(country.phoneCode);
        request.setPhoneNumber(mobileNumberEditText.getText().toString().trim());
        Api.sendCountryPhoneRequest(request, new Callback<OperatorAmountResponse>() {
            @Override
            public void onSuccess(OperatorAmountResponse response) {
                if (response.amountInfo == null) return;
                setOperator(response.amountInfo.operatorId, response.amountInfo.name, response.amountInfo.logo);
                applyAmounts(response.amountInfo);
                // A null amount, as from a contact pick, keeps any popular amount that
                // applyAmounts set; a recent amount replaces it.
                if (amount != null) amountEditText.setText(amount);
            }

            // On failure the earlier operator state stays, and an operator can still be picked
            // from the sheet.
            @Override
            public void onError(String error) {
            }
        });
    }

    private void onContinue() {
        String number = mobileNumberEditText.getText().toString().trim();
        double amount = parseAmount(amountEditText.getText().toString().trim());
        // The checks run in field order and stop at the first failure, showing its message.
        if (country == null) {
            showToast(getString(R.string.SelectCountry));
        } else if (number.isEmpty()) {
            showToast(getString(R.string.EnterMobileNumber));
        } else if (operatorId == null || operatorId.isEmpty()) {
            showToast(getString(R.string.SelectOperator));
        } else if (!(amount > 0)) {
            // Reached for zero, negative and NaN amounts alike, since !(amount > 0) is true for
            // all three.
            showToast(getString(R.string.PleaseEnterValidAmount));
        } else if (amountNames.isEmpty() && amountInfo != null && amountInfo.minAmount != null && amountInfo.maxAmount != null
                && (amount < parseAmount(amountInfo.minAmount) || amount > parseAmount(amountInfo.maxAmount))) {
            // The range applies only to typed amounts: e.g. min "10", max "500" and amount 600 is
            // refused, with both bounds shown in the message.
            showToast(getString(R.string.AmountOutOfRange, amountInfo.minAmount, amountInfo.maxAmount));
        } else {
            // Only this branch opens the PIN screen; sendRecharge follows from onActivityResult.
            startActivityForResult(new Intent(this, SecurityPinVerifiedScreen.class), REQUEST_PIN);
        }
    }

    private void sendRecharge() {
        final ServiceProviderRequest request = new ServiceProviderRequest();
        // onContinue required a country before the PIN screen opened, so country is set here.
        request.setCountryCode(country.countryCode);
        request.setCallingCodes(country.phoneCode);
        request.setFlag(country.countryFlag);
        request.setPhoneNumber(mobileNumberEditText.getText().toString().trim());
        request.setOperatorId(operatorId);
        request.setServiceProvider(operatorName);
        request.setServiceImage(operatorLogo);
        // The fields are reread at send time; the request and the receipt carry the same trimmed
        // text.
        request.setAmount(amountEditText.getText().toString().trim());
        Intent receipt = new Intent(this, BillPaySuccessScreen.class);
        receipt.putExtra("rechargeAmount", amountEditText.getText().toString().trim());
        receipt.putExtra("selectCountryCurrency", country.currencyCode);
        receipt.putExtra("phoneCode", plus(country.phoneCode));
        receipt.putExtra("operatorImage", operatorLogo);
        receipt.putExtra("operatorName", operatorName);
        receipt.putExtra("phoneNumber", mobileNumberEditText.getText().toString().trim());
        receipt.putExtra("phone_number", mobileNumberEditText.getText().toString().trim());
        receipt.putExtra("country_code", country.countryCode);
        receipt.putExtra("operator_id", operatorId);
        receipt.putExtra("amount", amountEditText.getText().toString().trim());
        receipt.putExtra("selectedCountryFlag", country.countryFlag);
        pay(this, request, receipt);
    }

    /**
     * Sends a recharge or, from BillPaymentScreen, a bill payment. The receipt opens with the
     * caller's extras and the transaction's date and id, and the paying screen closes.
     */
    static void pay(final KycGateActivity screen, ServiceProviderRequest request, final Intent receipt) {
        // The progress indicator is dismissed on both outcomes.
        screen.showProgress();
        Api.sendServiceProviderRequest(request, new Callback<VoucherResponse>() {
            @Override
            public void onSuccess(VoucherResponse response) {
                screen.dismissProgress();
                // A reply without a transaction still opens the receipt, with the date and id of
                // an empty TopupTransaction.
                VoucherResponse.TopupTransaction t = response.transaction != null ? response.transaction : new VoucherResponse.TopupTransaction();
                receipt.putExtra("transactionDate", t.transactionDate);
                receipt.putExtra("transactionId", t.transactionId);
                screen.startActivity(receipt);
                // finish closes the paying screen so that Back from the receipt does not return to
                // the form.
                screen.finish();
            }

            @Override
            public void onError(String error) {
                screen.dismissProgress();
                // On error the form stays as it was, so the payment can be retried.
                screen.showToast(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PIN && resultCode == REQUEST_PIN) {
            sendRecharge();
        } else if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK && data != null) {
            mobileNumberEditText.setText(data.getStringExtra("phone_number"));
            // The picked number is used to detect its operator; if detection fails, the earlier
            // operator choice remains.
            detectOperator(null);
        }
    }
}
