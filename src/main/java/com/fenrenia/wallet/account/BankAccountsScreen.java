/*
 * Shows the user's withdrawal bank accounts fetched from the server, or a message when there are
 * none or the request fails. onCreate binds the views through ButterKnife and then calls
 * loadAccounts. Its callback chooses between showError and showAccounts, and each of those keeps
 * exactly one of the message view and the list visible. Coming back from the add-account screen
 * with result 5 runs loadAccounts again, so a newly saved account appears in the list.
 */
package com.fenrenia.wallet.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;

import app.api.Api;
import app.api.Callback;
import app.payment.request.WithdrawalAccountsRequest;
import api.transfer.response.WithdrawalResponse;

import java.util.List;

/**
 * The user's bank accounts for withdrawals, with a button to add one.
 */
public class BankAccountsScreen extends KycGateActivity {

    ImageView backIconImageView;
    ImageView bankaccountAddButton;
    ListView bankAccountListView;
    // A TextView despite its name: it shows the empty-list or error text
    TextView errorImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_accounts_screen);
        hideActionBar();
        // Binding has to come after setContentView, because the fields are filled from the
        // inflated layout and the listeners set below would otherwise be attached to null.
        ButterKnife.bind(this);

        backIconImageView.setOnClickListener(v -> finish());
        // AddNewBankAccountScreen answers 5 once an account is saved.
        bankaccountAddButton.setOnClickListener(v -> startActivityForResult(new Intent(this, AddNewBankAccountScreen.class), 5));
        loadAccounts();
    }

    private void loadAccounts() {
        showProgress();
        Api.sendWithdrawalAccountsRequest(new WithdrawalAccountsRequest(), new Callback<WithdrawalResponse>() {
            @Override
            public void onSuccess(WithdrawalResponse data) {
                dismissProgress();
                // A null or empty list is displayed like a failure: the message view shows the
                // NoBankAccounts text and the list is hidden.
                if (data.data == null || data.data.isEmpty()) {
                    showError(getString(R.string.NoBankAccounts));
                } else {
                    showAccounts(data.data);
                }
            }

            @Override
            public void onError(String message) {
                dismissProgress();
                showError(message);
            }
        });
    }

    private void showError(String message) {
        errorImageView.setText(message);
        errorImageView.setVisibility(View.VISIBLE);
        bankAccountListView.setVisibility(View.GONE);
    }

    private void showAccounts(List<WithdrawalResponse.WithdrawalAccount> accounts) {
        errorImageView.setVisibility(View.GONE);
        bankAccountListView.setVisibility(View.VISIBLE);
        // Each successful load installs a new adapter, so a reload after adding an account
        // rebuilds every row from the fresh list.
        bankAccountListView.setAdapter(new ArrayAdapter<WithdrawalResponse.WithdrawalAccount>(this, R.layout.item_bank_account, accounts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when the ListView offers one. All three text fields are
                // overwritten every time, so no values from an earlier position remain.
                View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_bank_account, parent, false);
                WithdrawalResponse.WithdrawalAccount account = getItem(position);
                ((TextView) view.findViewById(R.id.txt_bank_name)).setText(account.bankName);
                ((TextView) view.findViewById(R.id.txt_account_no)).setText(account.accountNo);
                ((TextView) view.findViewById(R.id.txt_holder_name)).setText(account.accountHolderName);
                return view;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 5. An add screen that was cancelled or
        // closed any other way leaves the current list unchanged.
        if (requestCode == 5 && resultCode == 5) {
            loadAccounts();
        }
    }
}
