/*
 * Keeps two lists. beneficiaries holds everything from the last successful load, and shown holds
 * the subset for the checked tab, which is what the adapter binds. showList rebuilds shown from
 * beneficiaries after each load attempt and on every tab change, so switching tabs needs no
 * network call. Adding and deleting call the server and reload the whole list only on success; a
 * failed add or delete leaves the rows as they were. Tapping a row hands its name and phone to the
 * pay screen.
 */
package com.fenrenia.wallet.tabmore;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.tabhome.PayMoneyScreen;

import app.api.Api;
import app.api.Callback;
import app.payment.request.BeneficiaryRequest;
import app.payment.request.BeneficiaryListRequest;
import app.payment.request.RecordIdRequest;
import api.transfer.response.DeleteBeneficiaryResponse;
import api.transfer.response.BeneficiaryResponse;
import api.transfer.response.AddBeneficiaryResponse;

import java.util.ArrayList;

/**
 * The user's saved contacts, people on the family tab and merchants on the business tab. Plus adds
 * one by phone and name, a long press deletes one, a tap pays it.
 */
public class MyBeneficiaryScreen extends KycGateActivity {

    Toolbar toolbar;
    ImageView backIconImageView, plusImageView;
    RadioGroup tabRadioGroup;
    RadioButton familyButton, businessButton;
    RecyclerView myContactsListView;
    /**
     * Placeholder shown when the checked tab has no rows.
     */
    TextView errorImageView;

    /**
     * Every beneficiary from the last successful load. A failed load keeps the previous contents.
     */
    private final ArrayList<BeneficiaryResponse.Beneficiary> beneficiaries = new ArrayList<>();
    // The rows of the checked tab.
    private final ArrayList<BeneficiaryResponse.Beneficiary> shown = new ArrayList<>();
    /**
     * Created with the field, so it exists before onCreate attaches it. It reads shown, never
     * beneficiaries.
     */
    private final BeneficiaryAdapter adapter = new BeneficiaryAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_beneficiary_screen);
        hideActionBar();
        ButterKnife.bind(this);

        myContactsListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        myContactsListView.setAdapter(adapter);
        backIconImageView.setOnClickListener(v -> onBackPressed());
        plusImageView.setOnClickListener(v -> showAddDialog());
        // A tab change only filters the cached list again; nothing is fetched.
        tabRadioGroup.setOnCheckedChangeListener((group, checkedId) -> showList());
        loadBeneficiaries();
    }

    private void loadBeneficiaries() {
        showProgress();
        Api.sendBeneficiaryListRequest(new BeneficiaryListRequest(), new Callback<BeneficiaryResponse>() {
            @Override
            public void onSuccess(BeneficiaryResponse response) {
                dismissProgress();
                beneficiaries.clear();
                // A null list from the server leaves zero beneficiaries, so both tabs show the
                // placeholder.
                if (response.beneficiaries != null) {
                    beneficiaries.addAll(response.beneficiaries);
                }
                showList();
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                showToast(error);
                // On error the previous cache is filtered again, so rows from an earlier load stay
                // visible.
                showList();
            }
        });
    }

    /**
     * A merchant beneficiary (role "2") goes on the business tab, anyone else on the family tab.
     */
    private void showList() {
        shown.clear();
        for (BeneficiaryResponse.Beneficiary beneficiary : beneficiaries) {
            boolean merchant = beneficiary.beneficiaryUser != null && "2".equals(beneficiary.beneficiaryUser.roleId);
            // merchant is compared with the business tab's checked state. With business checked, a
            // role "2" entry is kept; with it unchecked, every other entry is kept. An entry with
            // a null beneficiaryUser counts as not a merchant and shows on the family tab.
            if (merchant == businessButton.isChecked()) {
                shown.add(beneficiary);
            }
        }
        boolean empty = shown.isEmpty();
        // The adapter is told after shown is rebuilt, because it reads shown when binding.
        adapter.notifyDataSetChanged();
        myContactsListView.setVisibility(empty ? View.GONE : View.VISIBLE);
        errorImageView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void showAddDialog() {
        // The form is built in code: a phone field with phone input type, followed by a name
        // field.
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText phone = new EditText(this);
        phone.setHint(R.string.PhoneNumber);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        final EditText name = new EditText(this);
        name.setHint(R.string.BeneficiaryName);
        form.addView(phone);
        form.addView(name);
        new AlertDialog.Builder(this)
                .setView(form)
                .setPositiveButton(R.string.Ok, (dialog, which) -> {
                    // Only the phone is required; the name may be blank. Both are trimmed, so "
                    // 123  " is sent as "123". The dialog closes even when the phone is empty, so
                    // the user must tap plus again.
                    if (phone.getText().toString().trim().isEmpty()) {
                        showToast(getString(R.string.EnterMobileNumber));
                    } else {
                        addBeneficiary(phone.getText().toString().trim(), name.getText().toString().trim());
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .show();
    }

    /**
     * On success the list is fetched again instead of the new row being inserted locally.
     */
    private void addBeneficiary(String phone, String name) {
        showProgress();
        Api.sendBeneficiaryRequest(new BeneficiaryRequest(phone, name), new Callback<AddBeneficiaryResponse>() {
            @Override
            public void onSuccess(AddBeneficiaryResponse response) {
                dismissProgress();
                showToast(response.getMessage());
                loadBeneficiaries();
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                showToast(error);
            }
        });
    }

    /**
     * Asks for confirmation with the beneficiary's name, then deletes by record id. No closes the
     * dialog and nothing is sent.
     */
    private void deleteBeneficiary(final BeneficiaryResponse.Beneficiary beneficiary) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.DeleteBeneficiary, beneficiary.beneficiaryName))
                .setPositiveButton(R.string.Yes, (dialog, which) -> {
                    showProgress();
                    Api.sendRecordIdRequest(new RecordIdRequest(beneficiary.id), new Callback<DeleteBeneficiaryResponse>() {
                        @Override
                        public void onSuccess(DeleteBeneficiaryResponse response) {
                            dismissProgress();
                            showToast(response.getMessage());
                            loadBeneficiaries();
                        }

                        @Override
                        public void onError(String error) {
                            dismissProgress();
                            showToast(error);
                        }
                    });
                })
                .setNegativeButton(R.string.No, null)
                .show();
    }

    /**
     * When beneficiaryUser is null, the phone extra is an empty string rather than null.
     */
    private void payBeneficiary(BeneficiaryResponse.Beneficiary beneficiary) {
        Intent intent = new Intent(this, PayMoneyScreen.class);
        intent.putExtra("screenName", "PayMoney");
        intent.putExtra("name", beneficiary.beneficiaryName);
        intent.putExtra("phone_number", beneficiary.beneficiaryUser != null ? beneficiary.beneficiaryUser.phoneNumber : "");
        startActivity(intent);
    }

    class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.BeneficiaryViewHolder> {

        @Override
        public BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BeneficiaryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beneficiary, parent, false));
        }

        @Override
        public void onBindViewHolder(BeneficiaryViewHolder holder, int position) {
            // The position indexes shown, the filtered list, not beneficiaries.
            final BeneficiaryResponse.Beneficiary beneficiary = shown.get(position);
            holder.nameTextView.setText(beneficiary.beneficiaryName);
            holder.phoneTextView.setText(beneficiary.beneficiaryUser != null ? beneficiary.beneficiaryUser.phoneNumber : "");
            holder.itemView.setOnClickListener(v -> payBeneficiary(beneficiary));
            // Returning true consumes the long press, so the tap that opens payment does not also
            // fire.
            holder.itemView.setOnLongClickListener(v -> {
                deleteBeneficiary(beneficiary);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }

        class BeneficiaryViewHolder extends RecyclerView.ViewHolder {
            TextView nameTextView, phoneTextView;

            BeneficiaryViewHolder(View itemView) {
                super(itemView);
                nameTextView = itemView.findViewById(R.id.nameTextView);
                phoneTextView = itemView.findViewById(R.id.phoneTextView);
            }
        }
    }
}
