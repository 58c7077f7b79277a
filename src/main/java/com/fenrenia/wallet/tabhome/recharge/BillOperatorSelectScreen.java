/*
 * Loads operator groups from the server into a list and forwards a tapped operator to the next
 * screen. onCreate binds the views, installs an empty group adapter and starts the request. The
 * callback either appends the groups to that adapter or reports the error and closes the screen.
 * The adapter calls back through onOperatorSelected, which picks the target screen from the
 * operator's category.
 */
package com.fenrenia.wallet.tabhome.recharge;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.adapters.BillOperatorGroupAdapter;
import com.fenrenia.wallet.adapters.BillOperatorItemAdapter;
import com.fenrenia.wallet.base.KycGateActivity;

import app.api.Api;
import app.api.Callback;
import app.payment.request.ServiceGroupsRequest;
import api.transfer.response.ServiceGroupsResponse;

import java.util.ArrayList;

/**
 * Lists operator groups fetched from the server. Picking an operator opens the mobile recharge for
 * the recharge group, or the bill payment with the bill type its category names.
 */
public class BillOperatorSelectScreen extends KycGateActivity implements BillOperatorItemAdapter.OperatorClickListener {

    /**
     * Set by ButterKnife.bind in onCreate and null before that call, so setAdapter has to come
     * after the bind.
     */
    RecyclerView operatorListView;
    private BillOperatorGroupAdapter operatorGroupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_operator_select_screen);
        setupActionBar();
        hideActionBar();
        ButterKnife.bind(this);

        // The adapter starts empty and gets this screen as its click listener; the groups arrive
        // later through addGroups.
        operatorGroupAdapter = new BillOperatorGroupAdapter(new ArrayList<>(), this);
        operatorListView.setAdapter(operatorGroupAdapter);
        loadOperatorGroups();
    }

    private void loadOperatorGroups() {
        showProgress();
        // The progress shown just before is dismissed on either outcome, in showOperators or in
        // showLoadError.
        Api.request(new ServiceGroupsRequest(), new Callback<ServiceGroupsResponse>() {
            @Override
            public void onSuccess(ServiceGroupsResponse response) {
                showOperators(response);
            }

            @Override
            public void onError(String error) {
                showLoadError(error);
            }
        });
    }

    private void showOperators(ServiceGroupsResponse response) {
        dismissProgress();
        operatorGroupAdapter.addGroups(response.groups);
    }

    private void showLoadError(String error) {
        dismissProgress();
        showToast(error);
        // On a failed load the screen closes rather than staying open with an empty list.
        finish();
    }

    @Override
    public void onOperatorSelected(ServiceGroupsResponse.ServiceOperator operator) {
        // equalsIgnoreCase lets "recharge" or "RECHARGE" open RechargeScreen as well; any other
        // category, null included, opens BillPaymentScreen. Both screens receive the category as
        // the "category" extra.
        startActivity(new Intent(this, "Recharge".equalsIgnoreCase(operator.category) ? RechargeScreen.class : BillPaymentScreen.class).putExtra("category", operator.category));
    }
}
