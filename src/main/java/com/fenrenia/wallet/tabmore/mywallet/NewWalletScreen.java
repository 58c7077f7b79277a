/*
 * Screen with two tabs: one tops up the wallet balance through an external payment screen, the
 * other withdraws to a bank account. onCreate binds the views, restores or creates a WalletData,
 * loads withdrawal accounts and fees through loadWalletInfo, and wires the click and text
 * listeners. Add-money creates a server order and starts PaymentLauncher; the result comes back to
 * onActivityResult and then submitTopup, which stores the server's new balance. Withdraw works out
 * the fee and credit, sends the user to the PIN screen, and posts AmountBankRequest when the PIN
 * result returns. All mutable state lives in walletData, which is saved and restored across
 * recreation.
 */
package com.fenrenia.wallet.tabmore.mywallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.payment.PaymentLauncher;
import com.fenrenia.payment.model.Customer;
import com.fenrenia.payment.model.PgConfig;
import com.fenrenia.payment.request.TransactionResult;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.account.AddNewBankAccountScreen;
import com.fenrenia.wallet.base.AppSession;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.otp.SecurityPinVerifiedScreen;

import app.api.Api;
import app.api.Callback;
import app.core.Logger;
import app.payment.request.AmountBankRequest;
import app.payment.request.WithdrawalAccountsRequest;
import app.payment.request.TransactionStatusRequest;
import app.payment.request.TopUpOrderRequest;
import api.transfer.response.PaymentResponse;
import api.transfer.response.BankWithdrawResponse;
import api.transfer.response.TransferResponse;
import api.transfer.response.WithdrawalResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * View fields are null until ButterKnife.bind runs in onCreate. Wallet state that must survive
 * recreation is kept in walletData, not in these fields.
 */
public class NewWalletScreen extends KycGateActivity {
    @BindView(R.id.enteredAmountTextView)
    TextView enteredAmountTextView;
    @BindView(R.id.cerditToBankTextView)
    TextView cerditToBankTextView;
    @BindView(R.id.withdrawFeeTextView)
    TextView withdrawFeeTextView;
    @BindView(R.id.withDrawLayout)
    RelativeLayout withDrawLayout;
    @BindView(R.id.withdrawFirstLayout)
    RelativeLayout withdrawFirstLayout;
    @BindView(R.id.enteredAmount)
    EditText withdrawAmountEditText;
    @BindView(R.id.currencySymbol2)
    TextView withdrawCurrencySymbol;
    @BindView(R.id.withdrawPayNowButton)
    Button withdrawPayNowButton;
    @BindView(R.id.addMonyEnteredAmountTextView)
    TextView addMonyEnteredAmountTextView;
    TextView addMonyFeeAmountTextView;
    TextView addMonyPayableAmountTextView;
    @BindView(R.id.addMoneyLayout)
    RelativeLayout addMoneyLayout;
    @BindView(R.id.addMoneyFirstLayout)
    RelativeLayout addMoneyFirstLayout;
    @BindView(R.id.addMoneyAmount)
    EditText addMoneyAmountEditText;
    @BindView(R.id.addMoneyPayNowButton)
    Button addMoneyPayNowButton;
    @BindView(R.id.popcoinsBalanceTextView)
    TextView popcoinsBalanceTextView;
    @BindView(R.id.tabRadioGroup)
    RadioGroup tabRadioGroup;
    @BindView(R.id.addMoneyLinearLayout1)
    RadioButton addMoneyButton;
    @BindView(R.id.withdrawLinearLayout2)
    RadioButton withdrawButton;
    @BindView(R.id.addMoneyScrollView)
    ScrollView addMoneyScrollView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.currencySymbol)
    TextView currencySymbol;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.minSelectBankAmount)
    TextView limitAmountTextView;
    @BindView(R.id.confirmButton)
    View confirmButton;
    /**
     * Set in onCreate and read for currency, balance and identity. Its balance string is rewritten
     * after a top-up and after a withdrawal.
     */
    UserSession session;
    @BindView(R.id.bankNameTextView)
    TextView bankNameTextView;
    @BindView(R.id.selectBankAccountText)
    TextView selectBankAccountText;
    @BindView(R.id.addNewBankTextView)
    TextView addNewBankTextView;
    @BindView(R.id.acctNoTextView)
    TextView acctNoTextView;
    @BindView(R.id.single_tick_image_view)
    ImageView singleTickImageView;
    @BindView(R.id.bankDetailsLayout)
    RelativeLayout bankDetailsLayout;
    @BindView(R.id.changeButton)
    TextView changeButton;
    /**
     * Created on the first Change click and reused after that. The adapter's select button
     * dismisses it.
     */
    Dialog changeBankDialog;
    /**
     * Rebuilt on every dialog open over the current walletData.bankAccounts list, so accounts
     * reloaded after adding a bank appear.
     */
    BankAccountAdapter bankAccountAdapter;
    @BindView(R.id.extrawithfeeLayout)
    RelativeLayout withdrawExtraFeeLayout;
    @BindView(R.id.withdrawExtraFeeAmountTextView)
    TextView extraWithdrawFeeAmountTextView;
    @BindView(R.id.extrawithdrawFeeTextView)
    TextView extraWithdrawFeeTextView;
    @BindView(R.id.withdrawFeePerTextView)
    TextView withdrawFeePerTextView;

    /**
     * The three request codes tell apart the results that arrive in onActivityResult.
     */
    private static final int REQUEST_ADD_BANK_ACCOUNT = 5;
    /**
     * Also compared against the result code returned by the PIN screen, not only the request code.
     */
    private static final int REQUEST_PIN = 4;
    private static final int REQUEST_CODE_PAYMENT = 1000;
    /**
     * Bundle key under which the whole WalletData object is saved.
     */
    private static final String EXTRA_WALLET_DATA = "new_wallet_data";

    /**
     * Not null after onCreate: it is either restored from the bundle or newly created.
     */
    private WalletData walletData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_wallet_screen);
        hideActionBar();

        // Must run after setContentView and before any bound view is used below; otherwise those
        // fields are still null.
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            restoreWalletData(savedInstanceState);
        } else {
            walletData = new WalletData();
        }

        session = UserSession.getInstance(this);
        AppSession appSession = AppSession.getInstance(this);
        currencySymbol.setText(session.getCurrency());
        withdrawCurrencySymbol.setText(session.getCurrency());
        // The balance comes from the session as a string and is formatted for display.
        popcoinsBalanceTextView.setText(formatAmountString(session.getBalance()));

        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/font_medium.ttf");
        addMoneyButton.setTypeface(typeface);
        withdrawButton.setTypeface(typeface);

        // Without a connection, fees and accounts keep the WalletData defaults: feeRate 0, feeType
        // "" and no accounts. A withdrawal then computes a zero fee, and confirm reports that a
        // bank account is needed.
        if (!isNetworkConnected()) {
            showNoInternetDialog();
        } else {
            loadWalletInfo();
        }


        // Switching tabs swaps the two scroll views and shows either the entry layout or the
        // confirmed layout, based on the saved flags.
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // getCurrentFocus() can return null, and calling getWindowToken on it would throw.
                // The try block swallows that, so the tab switch still goes on.
                try{
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){

                }
                if (checkedId== R.id.addMoneyLinearLayout1){
                    addMoneyScrollView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    if (walletData.addMoneyConfirmed) {
                        addMoneyFirstLayout.setVisibility(View.GONE);
                        addMoneyLayout.setVisibility(View.VISIBLE);
                    }else{
                        addMoneyFirstLayout.setVisibility(View.VISIBLE);
                        addMoneyLayout.setVisibility(View.GONE);
                    }
                } else if(checkedId== R.id.withdrawLinearLayout2){
                    addMoneyScrollView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    if (walletData.withdrawConfirmed) {
                        withdrawFirstLayout.setVisibility(View.GONE);
                        withDrawLayout.setVisibility(View.VISIBLE);
                        confirmButton.setVisibility(View.VISIBLE);
                    }else {
                        withdrawFirstLayout.setVisibility(View.VISIBLE);
                        withDrawLayout.setVisibility(View.GONE);
                        confirmButton.setVisibility(View.GONE);
                    }
                }
            }
        });

        /**
         * textChangeListener to show or hide the pay button for add money
         * */
        addMoneyAmountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." counts as empty. Any other text shows the button and is checked on
                // click, so "0" shows it and the click then rejects it as zero.
                String amount=addMoneyAmountEditText.getText().toString().trim();
                if (amount.length() > 0 && !amount.equals(".")) {
                    addMoneyPayNowButton.setVisibility(View.VISIBLE);
                } else {
                    addMoneyPayNowButton.setVisibility(View.GONE);
                }
            }
        });

        /**
         * textChangeListener to show or hide the pay button for withdraw amount
         * */
        withdrawAmountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as add-money: a lone "." hides the button, and real validation waits
                // for the click.
                String amount=withdrawAmountEditText.getText().toString().trim();
                if (amount.length() > 0 && !amount.equals(".")) {
                    withdrawPayNowButton.setVisibility(View.VISIBLE);
                } else {
                    withdrawPayNowButton.setVisibility(View.GONE);
                }
            }
        });
        // The result code is ignored on return; onActivityResult reloads accounts for this request
        // either way.
        addNewBankTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(NewWalletScreen.this,AddNewBankAccountScreen.class);
                startActivityForResult(intent,REQUEST_ADD_BANK_ACCOUNT);
            }
        });

        withdrawPayNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String enteredWithdrawAmount=withdrawAmountEditText.getText().toString().trim();
                if (enteredWithdrawAmount.isEmpty() || enteredWithdrawAmount.equals(".")) {
                    showToast(getResources().getString(R.string.PleaseEnterAmount));
                    return;
                }
                // The gross amount is kept in withdrawAmount; handleWithdrawResult later subtracts
                // it from the local balance.
                walletData.withdrawAmount=Double.parseDouble(enteredWithdrawAmount);
                double withdrawFee = 0;
                double creditAmount=0;
                double balance = Double.parseDouble(session.getBalance());
                double withdrawAmount = Double.parseDouble(enteredWithdrawAmount);
                // By default feeRate is a flat amount. When feeType is "percentage" it is a
                // percent of the amount, so 200 at rate 2 gives a fee of 4, or 2 when flat.
                withdrawFee = walletData.feeRate;
                if (walletData.feeType.equalsIgnoreCase("percentage")) {
                    withdrawFeePerTextView.setText(getResources().getString(R.string.Withdrawfee));
                    withdrawFee = (withdrawAmount * walletData.feeRate) / 100;
                }
                // The check compares the gross amount with the balance because fees are taken out
                // of the amount, not added to it.
                if (walletData.withdrawAmount > balance){
                    showToast(getResources().getString(R.string.NotEnoughBalanceInWallet));
                    return;
                }
                // The amount must be strictly greater than all fees combined, so the credit is
                // positive. With amount 5, fee 4 and base 1, 5 > 5 is false and the withdrawal is
                // refused.
                if (!(walletData.withdrawAmount > (withdrawFee+walletData.baseFee))) {
                    showToast(getResources().getString(R.string.Notallowed));
                    return;
                }
                try{
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){

                }
                // A positive base fee is included in the displayed fee total.
                if (walletData.baseFee>0){
                    withdrawFeeTextView.setText(formatAmount(withdrawFee+walletData.baseFee));
                }else {
                    withdrawFeeTextView.setText(formatAmount(withdrawFee));
                }
                withdrawExtraFeeLayout.setVisibility(View.GONE);
                // Example: 200 with a 2 percent fee (4) and a base fee of 1 credits 195 to the
                // bank.
                creditAmount = (withdrawAmount -withdrawFee - walletData.baseFee);
                // This is the value the PIN-result branch sends to the server.
                walletData.enteredWithdrawAmount = withdrawAmount;
                enteredAmountTextView.setText(formatAmount(withdrawAmount));
                cerditToBankTextView.setText(formatAmount(creditAmount));
                // Lets a later tab switch bring back this confirmation view instead of the entry
                // view.
                walletData.withdrawConfirmed=true;
                withdrawFirstLayout.setVisibility(View.GONE);
                withDrawLayout.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
            }
        });

        addMoneyPayNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String enteredAmount=addMoneyAmountEditText.getText().toString().trim();
                // The parsed value is stored before the empty and "." checks, but it is only used
                // after they pass.
                walletData.addMoneyAmount=parseAmount(enteredAmount);
                if (enteredAmount.isEmpty() || enteredAmount.equals(".")) {
                    showToast(getResources().getString(R.string.PleaseEnterAmount));
                    return;
                }
                // Zero is rejected here, after the empty check, so "0" and "0.00" reach this
                // toast.
                if (walletData.addMoneyAmount == 0){
                    showToast(getResources().getString(R.string.PleaseEnterValidAmount));
                    return;
                }
                showProgress();
                TopUpOrderRequest request=new TopUpOrderRequest();
                request.setUserId(session.getUserId());
                // amount in minor units
                request.setAmount((int)Math.round(Double.parseDouble(enteredAmount)*100));
                request.setCurrency(session.getCurrency());

                // Asynchronous. The order response carries the values the payment screen needs,
                // and progress is dismissed in both callbacks.
                Api.execute(request, new Callback<PaymentResponse>() {
                    @Override
                    public void onSuccess(PaymentResponse response) {
                        dismissProgress();
                        String firstName = session.getFirstName();
                        String lastName = session.getLastName();
                        PgConfig.PgConfigBuilder builder = new PgConfig.PgConfigBuilder();
                        // Gateway endpoint, key and region come from the application config, not
                        // from the order response.
                        builder.endPoint(MyApplication.getAppConfig().getEndPoint());
                        builder.apiKey(MyApplication.getAppConfig().getApiKey());
                        builder.regionName(MyApplication.getAppConfig().getRegionName());
                        PgConfig pgConfig = builder.build();

                        // Customer details are taken from the current session.
                        Customer.CustomerBuilder customerBuilder = new Customer.CustomerBuilder();
                        customerBuilder.phone(session.getPhone());
                        customerBuilder.firstName(firstName);
                        customerBuilder.lastName(lastName);
                        customerBuilder.customerId(session.getCustomerId());
                        customerBuilder.email(session.getEmail());
                        Customer customer = customerBuilder.build();

                        // Order id, token, checksum, amount and currency all come from the
                        // server's order response and are passed to the payment screen unchanged.
                        PaymentLauncher.startPayment(
                                NewWalletScreen.this,
                                pgConfig,
                                customer,
                                null,
                                null,
                                null,
                                response.getData().getMerchantOrderId(),
                                response.getData().getOrderTokenId(),
                                response.getData().getChecksum(),
                                response.getData().getAmount(),
                                response.getData().getCurrency());
                    }

                    @Override
                    public void onError(String message) {
                        dismissProgress();
                        showAlert("Unable to create the order.");
                    }
                });
                // The entry view is hidden as soon as the order request is sent, before its
                // outcome is known; a failed or cancelled payment shows it again.
                addMoneyFirstLayout.setVisibility(View.GONE);
            }
        });

        /*
        Withdrawal needs a selected bank account; the security PIN is verified before the request is sent
         */
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedAccountId starts as "" and is only filled from loaded accounts or by a
                // choice in the dialog, so with no accounts this toast appears.
                if (walletData.selectedAccountId==null || walletData.selectedAccountId.isEmpty()){
                    showToast(getResources().getString(R.string.PleaseAddBankAccount));
                }else {
                    Intent intent = new Intent(NewWalletScreen.this, SecurityPinVerifiedScreen.class);
                    // The withdrawal is only sent once the PIN screen comes back; see the
                    // REQUEST_PIN branch of onActivityResult.
                    startActivityForResult(intent, REQUEST_PIN);
                }
            }
        });

        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Window settings are applied once, when the dialog is created; later opens only
                // rebind the list.
                if (changeBankDialog==null) {
                    changeBankDialog = new Dialog(NewWalletScreen.this);
                    changeBankDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    changeBankDialog.setContentView(R.layout.dialog_for_bankaccount);
                    changeBankDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    changeBankDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                ListView accountListView=changeBankDialog.findViewById(R.id.accountListView);
                // The adapter shares walletData.bankAccounts by reference; a selection in it
                // writes back to walletData and the bank text views.
                bankAccountAdapter=new BankAccountAdapter(NewWalletScreen.this,walletData.bankAccounts);
                accountListView.setAdapter(bankAccountAdapter);
                bankAccountAdapter.notifyDataSetChanged();
                changeBankDialog.show();
                changeBankDialog.setCancelable(true);
            }
        });

        // Tapping the entered amount leaves the add-money confirmation, clears the entry and
        // resets the stored amount to 0.
        addMonyEnteredAmountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                walletData.addMoneyConfirmed=false;
                addMoneyFirstLayout.setVisibility(View.VISIBLE);
                addMoneyLayout.setVisibility(View.GONE);
                addMoneyAmountEditText.setText("");
                confirmButton.setVisibility(View.GONE);
                walletData.addMoneyAmount=0.0;
            }
        });

        // Returns to withdraw entry. withdrawAmount keeps its old value until the next pay-now
        // click overwrites it.
        enteredAmountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                walletData.withdrawConfirmed=false;
                withdrawFirstLayout.setVisibility(View.VISIBLE);
                withDrawLayout.setVisibility(View.GONE);
                withdrawAmountEditText.setText("");
                confirmButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reports the gateway's transaction fields to the server. On success it takes the server's
     * post-transaction balance as the session balance and closes the screen.
     */
    private void submitTopup(TransactionResult response) {
        showProgress();
        // Transaction id, order id, token, checksum and status are passed through from the payment
        // result.
        TransactionStatusRequest request=new TransactionStatusRequest(response.getTransactionId(),response.getMerchantOrderId(),response.getOrderTokenId(),response.getPgChecksum(),response.getStatus());
        Api.execute(request, new Callback<TransferResponse>() {
            @Override
            public void onSuccess(TransferResponse response) {
                dismissProgress();
                showToast(getString(R.string.msg_topup_success));
                // The server value is stored, instead of adding the top-up amount locally as the
                // withdraw path subtracts it.
                session.setBalance(response.getData().getSenderBalanceAfterTransaction());
                finish();
            }

            @Override
            public void onError(String message) {
                dismissProgress();
                showAlert("Topup Failed: "+message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The payment result is handled here only; BaseActivity's broadcast of it would make a
        // live dashboard submit the same top-up a second time.
        if (requestCode != REQUEST_CODE_PAYMENT) super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a serialized payment response goes on to submitTopup. Every other
        // outcome shows the add-money entry again and shows an alert.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            String alertMessage;
            if (resultCode == RESULT_OK) {
                if(data != null)
                {
                    // The payment screen returns its result as a Serializable extra under this
                    // key.
                    Serializable ser = data.getSerializableExtra("_paymentResponse");
                    if(ser != null)
                    {
                        submitTopup((TransactionResult) ser);
                        return;
                    }
                    else{
                        // The two messages differ: this one means the intent arrived without the
                        // extra, the other means there was no intent at all.
                        alertMessage = "Invalid response from SDK 2";
                    }
                }
                else {
                    alertMessage = "Invalid response from SDK 1";
                }
            }  else if (resultCode == RESULT_CANCELED) {
                // A cancelled payment sends nothing to the server.
                alertMessage = "Order Cancelled";
            } else {
                if(data != null) {
                    alertMessage = "Order Failed: " + data.getStringExtra("_errorMessage");
                } else {
                    alertMessage = "Order Failed";
                }
            }
            addMoneyFirstLayout.setVisibility(View.VISIBLE);
            showAlert(alertMessage);
        }
        else if(requestCode == REQUEST_ADD_BANK_ACCOUNT){
            // Reloads accounts and fees whatever the add-bank screen returned, so a newly added
            // account becomes selectable.
            loadWalletInfo();
        }
        else if (requestCode == REQUEST_PIN){
            // The PIN screen has to return a result code equal to REQUEST_PIN; any other
            // code, RESULT_OK included, sends nothing.
            if (resultCode!=REQUEST_PIN){
                return;
            }
            showProgress();
            // The gross amount is sent as text, so 200.0 becomes "200.0". The credit shown on
            // screen is not sent; it is derived from the fees.
            AmountBankRequest bankRequest = new AmountBankRequest(String.valueOf(walletData.enteredWithdrawAmount), walletData.selectedAccountId);
            Api.execute(bankRequest, new Callback<BankWithdrawResponse>() {
                @Override
                public void onSuccess(BankWithdrawResponse response) {
                    handleWithdrawResult(response);
                }

                @Override
                public void onError(String message) {
                    showWithdrawError(message);
                }
            });
        }
    }

    /**
     * Shows progress; it is dismissed on success by applyWalletInfo and on error by showLoadError.
     */
    private void loadWalletInfo() {
        showProgress();
        WithdrawalAccountsRequest request=new WithdrawalAccountsRequest();

        Api.execute(request, new Callback<WithdrawalResponse>() {

            @Override
            public void onSuccess(WithdrawalResponse response) {
                applyWalletInfo(response);
            }

            @Override
            public void onError(String message) {
                showLoadError(message);
            }
        });
    }

    /**
     * Closes the screen directly without calling super.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Public path into the same finish-on-back behaviour.
     */
    public void handleBackPress(){
        onBackPressed();
    }


    /**
     * The whole WalletData, including the loaded account list and the confirmation flags, is saved
     * under one key.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if(walletData != null){
            bundle.putSerializable(EXTRA_WALLET_DATA, walletData);
        }
        super.onSaveInstanceState(bundle);
    }

    /**
     * Reads the same key again after onCreate has restored it, so walletData ends up with the
     * saved state either way.
     */
    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        restoreWalletData(bundle);
    }

    /**
     * A missing entry falls back to a fresh WalletData, so walletData is never left null.
     */
    private void restoreWalletData(Bundle bundle) {
        Serializable ser = bundle.getSerializable(EXTRA_WALLET_DATA);
        walletData = ser != null ? (WalletData)ser : new WalletData();
    }

    /**
     * Stores accounts and fee settings and sets up the bank section. Any exception in the try
     * block moves to the fallback, which keeps fee values and hides the bank section.
     */
    private void applyWalletInfo(WithdrawalResponse response) {
        dismissProgress();
        try {
            walletData.bankAccounts = response.data;
            walletData.feeAmountText = response.withdrawalFee;
            // Double.parseDouble throws on null or non-numeric text, which sends control to the
            // catch block before any view is updated.
            walletData.feeRate = Double.parseDouble(response.withdrawalFee);
            walletData.baseFee = Double.parseDouble(response.withdrawalExtraFee);
            walletData.feeType = response.withdrawalFeeOption;

            if(walletData.bankAccounts != null) {
                // With exactly one account there is nothing to change to, so the change button is
                // replaced by a tick.
                if(walletData.bankAccounts.size() == 1) {
                    changeButton.setVisibility(View.GONE);
                    singleTickImageView.setVisibility(View.VISIBLE);
                }
                else{
                    changeButton.setVisibility(View.VISIBLE);
                    singleTickImageView.setVisibility(View.GONE);
                }
                // The first account is selected automatically. An empty list makes get(0) throw
                // IndexOutOfBoundsException, so the catch block hides the bank section.
                walletData.selectedAccountId=walletData.bankAccounts.get(0).id;
                bankNameTextView.setText(walletData.bankAccounts.get(0).bankName);
                acctNoTextView.setText(walletData.bankAccounts.get(0).accountNo);

                bankDetailsLayout.setVisibility(View.VISIBLE);
                selectBankAccountText.setVisibility(View.VISIBLE);
            }
            else{
                // A null list becomes empty, so the adapter's getCount and the save path do not
                // deal with null.
                walletData.bankAccounts = new ArrayList<>();
                changeButton.setVisibility(View.GONE);
                singleTickImageView.setVisibility(View.GONE);
                bankDetailsLayout.setVisibility(View.GONE);
                selectBankAccountText.setVisibility(View.GONE);
            }
        }
        catch(Exception e){
            Logger.recordException(e);
            // The assignment inside the argument also stores the raw fee text. parseAmount
            // replaces the Double.parseDouble calls that failed above.
            walletData.feeRate = parseAmount(walletData.feeAmountText = response.withdrawalFee);
            walletData.baseFee = parseAmount(response.withdrawalExtraFee);
            walletData.feeType = response.withdrawalFeeOption;
            bankDetailsLayout.setVisibility(View.GONE);
            selectBankAccountText.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the balance locally by subtracting the gross amount instead of reading it from the
     * response. It then resets the withdraw tab to empty entry.
     */
    private void handleWithdrawResult(BankWithdrawResponse response) {
        dismissProgress();
        showToast(response.getMessage());
        double walletBalance = Double.parseDouble(session.getBalance());
        walletBalance = walletBalance - walletData.withdrawAmount;
        // Locale.ENGLISH keeps a dot as the decimal mark, so the next Double.parseDouble of the
        // session balance succeeds. For example, 500 minus 200 is stored as "300.00".
        session.setBalance(String.format(Locale.ENGLISH, "%.2f", walletBalance));
        popcoinsBalanceTextView.setText(formatAmountString(session.getBalance()));
        walletData.withdrawConfirmed=false;
        withdrawFirstLayout.setVisibility(View.VISIBLE);
        withDrawLayout.setVisibility(View.GONE);
        withdrawAmountEditText.setText("");
        withdrawPayNowButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        walletData.withdrawAmount = 0.0;
    }

    /**
     * Ends the progress started by loadWalletInfo and shows the server message.
     */
    private void showLoadError(String message) {
        dismissProgress();
        showToast(message);
    }

    /**
     * Ends the progress started in the PIN-result branch; the withdraw screen keeps its confirmed
     * state.
     */
    private void showWithdrawError(String message){
        dismissProgress();
        showToast(message);
    }

    /**
     * Inner rather than static, so a row's select button can write walletData and the activity's
     * bank views and dismiss changeBankDialog.
     */
    private class BankAccountAdapter extends BaseAdapter {
        ArrayList<WithdrawalResponse.WithdrawalAccount> bankAccounts;
        Activity activity;
        public BankAccountAdapter(Activity activity,ArrayList<WithdrawalResponse.WithdrawalAccount> bankAccounts){
            this.activity=activity;
            this.bankAccounts=bankAccounts;
        }
        @Override
        public int getCount() {
            return bankAccounts.size();
        }

        @Override
        public Object getItem(int i) {
            return bankAccounts.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater=activity.getLayoutInflater();
            // Recycled row views are reused. Only the first bind inflates the layout; later binds
            // just overwrite its text and listener.
            if (view == null)
                view = inflater.inflate(R.layout.custom_bankaccount,null);
            TextView accountNameText,acctNoText,selectButton;
            accountNameText=view.findViewById(R.id.bankNameText);
            acctNoText=view.findViewById(R.id.acctNoText);
            selectButton=view.findViewById(R.id.selectButton);
            selectButton.setText(R.string.Select);
            accountNameText.setText(bankAccounts.get(position).bankName);
            acctNoText.setText(bankAccounts.get(position).accountNo);
            // A new listener is set on every bind so that it captures this row's position, not one
            // left over from a recycled view.
            selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    walletData.selectedAccountId=bankAccounts.get(position).id;
                    bankNameTextView.setText(bankAccounts.get(position).bankName);
                    acctNoTextView.setText(bankAccounts.get(position).accountNo);
                    changeBankDialog.dismiss();
                }
            });
            return view;
        }
    }

    /**
     * Serializable holder for everything that must survive recreation: entered amounts, fee
     * settings, selected account, confirmation flags and loaded accounts.
     */
    private static class WalletData implements Serializable {
        double addMoneyAmount;
        double withdrawAmount = 0.0f;
        /**
         * The fee is a flat amount unless feeType is "percentage", in which case it is a percent
         * of the withdrawal.
         */
        double feeRate = 0.0f;
        /**
         * A per-withdrawal fee added on top of the rate-based fee.
         */
        double baseFee = 0.0f;
        /**
         * The amount sent to the server by the PIN-result branch; withdrawAmount holds the same
         * figure for the local balance update.
         */
        double enteredWithdrawAmount = 0.0f;
        /**
         * The raw fee string from the server, kept next to the parsed feeRate.
         */
        String feeAmountText;
        /**
         * Empty until accounts load or the user picks one; confirm checks it for null or empty.
         */
        String selectedAccountId = "";
        String feeType = "";
        /**
         * Tab switches use these flags to choose between the entry view and the confirmation view.
         */
        boolean withdrawConfirmed = false;
        boolean addMoneyConfirmed = false;
        /**
         * Starts empty so the adapter and save path work before any load finishes.
         */
        ArrayList<WithdrawalResponse.WithdrawalAccount> bankAccounts = new ArrayList<>();
    }
}
