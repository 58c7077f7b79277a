/*
 * Adds a bank account for the signed-in user. onCreate wires the listeners and then calls
 * updateBankFields and loadCountries. onCountryLoaded sets PhilippineBank from the session's
 * country and, only when it is true, starts loadBankList, whose response fills bankItems and the
 * bank dropdown. The PhilippineBank flag and the dropdown position decide, through
 * isOtherBankSelected, whether the manual bank name, code and address fields are shown and
 * validated. Pressing add validates the form, builds a BankAccountRequest and posts it, and a
 * success finishes the screen with result code 5.
 */
package com.fenrenia.wallet.account;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.AppCache;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.customviews.SelectMaterialEditText;

import app.api.Api;
import app.api.Callback;
import app.core.Logger;
import app.core.StringFormatter;
import app.payment.request.BankAccountRequest;
import app.payment.request.BankListRequest;
import api.transfer.response.BankListResponse;
import api.transfer.response.CountryListResponse;
import api.transfer.response.MessageResponse;

import java.util.List;

public class AddNewBankAccountScreen extends KycGateActivity {

    private UserSession session;
    /**
     * Banks from the last bank list response, in the same order as the dropdown entries after its
     * leading placeholder; it stays null until that response arrives, and until then
     * updateBankFields skips filling the fields.
     */
    private List<BankListResponse.BankInfo> bankItems;

    /**
     * Set to true when onCountryLoaded finds the session's country with ISO code ph, and never
     * reset to false; while it is false, every selection counts as the other-bank case.
     */
    private boolean PhilippineBank = false;

    /**
     * ButterKnife.bind fills these view fields through the matching ViewBinding constructor, so
     * they are null until onCreate has bound them.
     */
    TextView edtCountry;

    SelectMaterialEditText edtBank;

    EditText edtBankName;

    EditText edtPrefix;

    EditText edtSuffix;

    EditText edtAccNo;

    EditText edtConfirmAccNo;

    EditText edtAccHolderName;

    EditText edtAccBankAddress;

    View addButton;

    /**
     * Holds the manually typed bank fields; updateBankFields shows it only when
     * isOtherBankSelected is true.
     */
    View sectionOtherBank;

    /**
     * Holds the bank dropdown; onCountryLoaded shows it only for the Philippine case.
     */
    View sectionBank;

    ImageView backIconImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_bank_account);
        hideActionBar();
        // Must run after setContentView so the views exist, and before any view field below is
        // touched.
        ButterKnife.bind(this);
        session = UserSession.getInstance(this);

        // Shows the raw session country code until onCountryLoaded replaces it with the matching
        // country name.
        edtCountry.setText(session.getCountryCode());

        // Each pick in the dropdown refills prefix, suffix and address from the chosen bank, or
        // clears them for the placeholder or the other entry.
        edtBank.setListener(new SelectMaterialEditText.OnValueSelectedListener() {
            @Override
            public void onValueSelected(final CharSequence value) {
                updateBankFields();
            }
        });

        addButton.setOnClickListener(v -> {
            if (validateForm()) {
                // Uses the typed name in the other-bank case and the dropdown label otherwise;
                // prefix, suffix and address come from the fields either way, and updateBankFields
                // prefills them for listed banks.
                final String bank = isOtherBankSelected() ? edtBankName.getText().toString() :
                        edtBank.getSelectedValue().toString();
                final String prefix = edtPrefix.getText().toString();
                final String suffix = edtSuffix.getText().toString();
                final String accountNumber = edtAccNo.getText().toString();
                final String accountHolderName = edtAccHolderName.getText().toString();
                final String bankAddress = edtAccBankAddress.getText().toString();

                final BankAccountRequest request = new BankAccountRequest();
                request.setAccountHolderName(accountHolderName);
                request.setBankName(bank);
                request.setAccountNumber(accountNumber);
                request.setBankCodePrefix(prefix);
                request.setBankCodeSuffix(suffix);
                request.setBankAddress(bankAddress);

                // The progress indicator is dismissed in onAccountAdded or in showSaveError,
                // depending on the outcome.
                showProgress();
                Api.postBankAccount(request, new Callback<MessageResponse>() {
                    @Override
                    public void onSuccess(final MessageResponse response) {
                        onAccountAdded(response);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showSaveError(errorMessage);
                    }
                });
            }
        });

        // The first account number field is masked while the confirmation field has focus, and
        // shown again when focus leaves.
        edtConfirmAccNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean gainFocus) {
                toggleAccountNoVisibility(gainFocus);
            }
        });
        // Runs before any data arrives: bankItems is still null and PhilippineBank is false, so
        // the only effect is to show the other-bank section.
        updateBankFields();
        loadCountries();

        backIconImageView.setOnClickListener(view -> finish());
    }

    // Uses the cached country list when present, otherwise fetches it.
    private void loadCountries() {
        // A previous load stores its response in AppCache.countryList, because onCountryLoaded
        // writes the cache on every load.
        if (!AppCache.countryList.toString().isEmpty()) {
            onCountryLoaded((CountryListResponse) AppCache.countryList);
        } else {
            showProgress();
            Api.getOpenSafe(new Callback<CountryListResponse>() {
                @Override
                public void onSuccess(CountryListResponse response) {
                    onCountryLoaded(response);
                }

                @Override
                public void onError(String errorMessage) {
                    showLoadError(errorMessage);
                }
            });
        }
    }

    // Validates the form, showing an error on the first invalid field.
    private boolean validateForm() {
        // Position 0 is the select-bank placeholder from buildBankOptions, so it counts as no bank
        // chosen.
        if (PhilippineBank && edtBank.getSelectedPosition() == 0) {
            edtBank.setError(getString(R.string.BankFormMsgSelectBank));
            return false;
        }

        // Outside the Philippine case, or with the last entry (other) picked, the bank name,
        // prefix and suffix must all be typed.
        if (isOtherBankSelected()) {
            if (!StringFormatter.isNotEmpty(edtBankName)) {
                edtBankName.setError(getString(R.string.BankFormMsgEnterBankName));
                return false;
            }

            if (!StringFormatter.isNotEmpty(edtPrefix)) {
                edtPrefix.setError(getString(R.string.BankFormMsgEnterBankPrefix));
                return false;
            }

            if (!StringFormatter.isNotEmpty(edtSuffix)) {
                edtSuffix.setError(getString(R.string.BankFormMsgEnterBankSuffix));
                return false;
            }
        }

        if (!StringFormatter.isNotEmpty(edtAccNo)) {
            edtAccNo.setError(getString(R.string.BankFormMsgEnterAccountNo));
            return false;
        }

        if (!StringFormatter.isNotEmpty(edtConfirmAccNo)) {
            edtConfirmAccNo.setError(getString(R.string.BankFormMsgConfirmAccountNo));
            return false;
        }

        // Compares the exact text without trimming, so "12345" and "12345 " do not match.
        if (!edtConfirmAccNo.getText().toString().equals(edtAccNo.getText().toString())) {
            edtConfirmAccNo.setError(getString(R.string.BankFormMsgConfirmAccountNoDoesNotMatch));
            return false;
        }

        if (!StringFormatter.isNotEmpty(edtAccHolderName)) {
            edtAccHolderName.setError(getString(R.string.BankFormMsgConfirmAccountHolderName));
            return false;
        }

        // The address is required only in the other-bank case; for a listed bank, an address
        // prefilled as empty still passes.
        if (isOtherBankSelected() && !StringFormatter.isNotEmpty(edtAccBankAddress)) {
            edtAccBankAddress.setError(getString(R.string.BankFormMsgEnterBankAddress));
            return false;
        }

        return true;
    }

    /**
     * On failure this shows a toast and finishes the activity, so the form is not left open
     * without a bank list.
     */
    private void loadBankList() {
        showProgress();
        Api.getBankList(new BankListRequest(), new Callback<BankListResponse>() {
            @Override
            public void onSuccess(final BankListResponse response) {
                dismissProgress();
                onBankListLoaded(response);
            }

            @Override
            public void onError(String errorMessage) {
                dismissProgress();
                showToast(getString(R.string.ErrorLoadingBankList));
                finish();
            }
        });
    }

    private boolean isOtherBankSelected() {
        // Example with 3 banks: the list size is 5 (placeholder, three names, other), so only
        // position 4 means other. When PhilippineBank is false, the result is true at any
        // position.
        return !PhilippineBank || edtBank.getSelectedPosition() == edtBank.getListSize() - 1;
    }

    private void updateBankFields() {
        if (bankItems != null) {
            int selectedIndex = edtBank.getSelectedPosition();
            // The list starts with a "select bank" placeholder.
            if (PhilippineBank) {
                // Position 1, the first real bank, maps to bankItems index 0. The placeholder maps
                // to -1 and the other entry maps to bankItems.size(), and the range check below
                // rejects both.
                selectedIndex--;
            }
            if (selectedIndex >= 0 && selectedIndex < bankItems.size()) {
                edtPrefix.setText(bankItems.get(selectedIndex).getPrefix());
                edtSuffix.setText(bankItems.get(selectedIndex).getSuffix());
                edtAccBankAddress.setText(bankItems.get(selectedIndex).getAddress());
            } else {
                // Clearing the fields means the other-bank entry always starts with empty code and
                // address fields.
                edtPrefix.setText("");
                edtSuffix.setText("");
                edtAccBankAddress.setText("");
            }
        }
        sectionOtherBank.setVisibility(isOtherBankSelected() ? View.VISIBLE : View.GONE);
    }

    private void onAccountAdded(final MessageResponse response) {
        dismissProgress();
        showToast(response.getMessage());
        // Passes result code 5 back to the calling activity before closing.
        setResult(5);
        finish();
    }

    private void onCountryLoaded(final CountryListResponse response) {
        dismissProgress();
        // Cached so that a later loadCountries call can skip the network request.
        AppCache.countryList = response;
        // The scan stops at the first country whose phone code equals the session country code;
        // that entry sets the displayed name, the PhilippineBank flag and the visibility of the
        // bank section.
        if (response.data.countries.size() > 0) {
            try {
                for (final CountryListResponse.CountryItem item : response.data.countries) {
                    if (item.phoneCode.equals(session.getCountryCode())) {
                        edtCountry.setText(item.countryName);
                        if (item.isoCode.equalsIgnoreCase("ph")) {
                            PhilippineBank = true;
                        }
                        sectionBank.setVisibility(PhilippineBank ? View.VISIBLE : View.GONE);
                        break;
                    }
                }
            } catch (final Exception e) {
                // Any exception during the scan, such as a null phoneCode or isoCode, is logged,
                // and the screen keeps its current state.
                Logger.recordException(e);
            }
        }

        // Only the Philippine case needs the dropdown; every other case keeps the manual section
        // that updateBankFields already showed.
        if (PhilippineBank) {
            loadBankList();
        }
    }

    private void onBankListLoaded(final BankListResponse response) {
        // bankItems must be set before updateBankFields runs, so that its index mapping uses the
        // new list; that mapping relies on getBankNames listing banks in the same order as
        // getBankItems.
        bankItems = response.getData().getBankItems();
        edtBank.setValues(buildBankOptions(response.getData().getBankNames()));
        updateBankFields();
    }

    // Bank names framed by a "select bank" placeholder and an "other" entry.
    private CharSequence[] buildBankOptions(final String[] names) {
        // Adds two slots beyond the names: for 3 names the array holds 5 entries, with the
        // placeholder at 0, the names at 1 to 3 and other at 4.
        final CharSequence[] options = new CharSequence[names.length + 2];
        int index = 0;
        options[index++] = getString(R.string.BankFormSelectBank);
        for (final String name : names) {
            options[index++] = name;
        }
        options[index] = getString(R.string.BankFormItemOther);
        return options;
    }

    private void toggleAccountNoVisibility(final boolean gainFocus) {
        // Gaining focus applies password masking to the account number; losing focus shows the
        // digits again.
        edtAccNo.setTransformationMethod(gainFocus ? PasswordTransformationMethod.getInstance() :
                HideReturnsTransformationMethod.getInstance());
    }

    /**
     * Unlike a failed bank list load, a failed country load leaves the screen open.
     */
    private void showLoadError(final String message) {
        dismissProgress();
        showToast(message);
    }

    private void showSaveError(final String errorMessage) {
        dismissProgress();
        showToast(errorMessage);
    }
}
