/*
 * Lists the user's money requests from the server and lets the user act on pending requests
 * addressed to them. loadRequests fills the shared requests list that RequestAdapter binds.
 * Accepting goes through a balance check, the PIN screen and onActivityResult into payRequest,
 * which chains into updateStatus; declining calls updateStatus directly. pendingRequest carries
 * the chosen row across the PIN screen, so it must be set before the PIN screen is started. Both
 * outcomes of a status update end in loadRequests, so the rows are refetched after every accept or
 * decline that reaches the status call.
 */
package com.fenrenia.wallet.tabmore;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.otp.SecurityPinVerifiedScreen;

import app.api.Api;
import app.api.Callback;
import app.payment.request.MoneyRequestListRequest;
import app.payment.request.TokenPaymentRequest;
import app.payment.request.MoneyRequestStatusRequest;
import api.transfer.response.RequestStatusResponse;
import api.transfer.response.RequestListResponse;
import api.transfer.response.TokenPaymentResponse;

import java.util.ArrayList;

/**
 * Money requests sent to and by the user. A pending request to the user can be paid, after the
 * PIN (result code 4), or declined; either way its status is then updated on the server.
 */
public class MoneyRequestListScreen extends KycGateActivity {

    RecyclerView moneyRequestListView;
    /**
     * Placeholder shown instead of the list when a load returns no rows or fails.
     */
    TextView errorImageView;

    /**
     * Backing list for RequestAdapter, indexed by adapter position. It is cleared and refilled on
     * each successful load, so it must change only together with a notifyDataSetChanged.
     */
    private final ArrayList<RequestListResponse.MoneyRequest> requests = new ArrayList<>();
    /**
     * The row chosen for payment, held while the PIN screen is open, because the result callback
     * gets no reference to the row.
     */
    private RequestListResponse.MoneyRequest pendingRequest;
    private UserSession userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_request_list_screen);
        hideActionBar();
        userSession = UserSession.getInstance(this);
        moneyRequestListView = findViewById(R.id.moneyRequestListView);
        errorImageView = findViewById(R.id.errorImageView);
        findViewById(R.id.backIconImageView).setOnClickListener(v -> onBackPressed());

        moneyRequestListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        moneyRequestListView.setAdapter(new RequestAdapter());
        // The first load runs here; later loads come only from the status-update callbacks.
        loadRequests();
    }

    /**
     * Fetches with an empty MoneyRequestListRequest, replaces the whole list and switches between
     * the list and the placeholder.
     */
    private void loadRequests() {
        showProgress();
        Api.sendMoneyRequestListRequest(new MoneyRequestListRequest(), new Callback<RequestListResponse>() {
            @Override
            public void onSuccess(RequestListResponse response) {
                dismissProgress();
                // Clearing first makes a reload replace the rows instead of appending duplicates.
                // A null data field leaves zero rows, which shows the placeholder.
                requests.clear();
                if (response.data != null) {
                    requests.addAll(response.data);
                }
                // The adapter is told before the visibility switch, so the list is current when it
                // becomes visible.
                moneyRequestListView.getAdapter().notifyDataSetChanged();
                moneyRequestListView.setVisibility(requests.isEmpty() ? View.GONE : View.VISIBLE);
                errorImageView.setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                showToast(error);
                // The list is hidden even if rows from an earlier load are still held in requests.
                moneyRequestListView.setVisibility(View.GONE);
                errorImageView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The amount must not exceed the cached balance: a request of 150 against a balance of 100
     * stops with a toast, while 80 against 100 goes on. An amount equal to the balance also
     * passes, because the check is strictly greater than.
     */
    private void acceptRequest(RequestListResponse.MoneyRequest request) {
        // The payment can't exceed the wallet balance.
        if (parseAmount(request.requestAmount) > parseAmount(userSession.getBalance())) {
            showToast(getString(R.string.Insufficientwalletbalance));
            return;
        }
        pendingRequest = request;
        startActivityForResult(new Intent(this, SecurityPinVerifiedScreen.class), 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 4. Any other result, such as the PIN
        // screen closing with RESULT_CANCELED, leaves the request unpaid.
        if (requestCode == 4 && resultCode == 4 && pendingRequest != null) {
            payRequest(pendingRequest);
        }
    }

    /**
     * Pays the requester by a token payment, with the request number as the token, then marks the
     * request accepted.
     */
    private void payRequest(final RequestListResponse.MoneyRequest request) {
        TokenPaymentRequest payment = new TokenPaymentRequest();
        payment.setPhoneNumber(request.requesterPhoneNumber);
        payment.setAmount(request.requestAmount);
        payment.setDescription(request.description);
        payment.setToken(request.requestNo);
        showProgress();
        Api.sendTokenPaymentRequest(payment, new Callback<TokenPaymentResponse>() {
            @Override
            public void onSuccess(TokenPaymentResponse response) {
                // The cached balance changes only when the server returns the post-transaction
                // balance; otherwise it keeps its old value.
                if (response.data != null && response.data.senderBalanceAfterTransaction != null) {
                    userSession.setBalance(response.data.senderBalanceAfterTransaction);
                }
                // Progress is not dismissed here, because updateStatus's callbacks dismiss it. The
                // payment's id is passed as the transaction id when the response has data, and
                // null otherwise.
                updateStatus(request, response.data != null ? response.data.id : null, "accepted");
            }

            @Override
            public void onError(String error) {
                // A failed payment leaves the request's status untouched and does not reload the
                // list.
                dismissProgress();
                showToast(error);
            }
        });
    }

    /**
     * Shared by accept, which passes the payment's transaction id, and by decline, which passes
     * null. The status is sent as "accepted" or "rejected".
     */
    private void updateStatus(RequestListResponse.MoneyRequest request, String transactionId, String status) {
        MoneyRequestStatusRequest statusRequest = new MoneyRequestStatusRequest();
        statusRequest.setRequestId(request.id);
        statusRequest.setTransactionId(transactionId);
        statusRequest.setStatus(status);
        showProgress();
        Api.sendMoneyRequestStatusRequest(statusRequest, new Callback<RequestStatusResponse>() {
            @Override
            public void onSuccess(RequestStatusResponse response) {
                dismissProgress();
                showToast(response.getMessage());
                loadRequests();
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                showToast(error);
                // The list reloads on failure too, so the buttons show whatever status the server
                // now holds.
                loadRequests();
            }
        });
    }

    /**
     * Each bind resets the text, the button visibility and the listeners, because holders are
     * recycled across rows.
     */
    class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.RequestViewHolder> {

        @Override
        public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RequestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money_request, parent, false));
        }

        @Override
        public void onBindViewHolder(RequestViewHolder holder, int position) {
            final RequestListResponse.MoneyRequest request = requests.get(position);
            // Requests the user made show whom they were sent to; the others show who asks.
            boolean incoming = request.senderId != null && request.senderId.equalsIgnoreCase(userSession.getUserId());
            // The user id comparison ignores case: senderId "U1" against user "u1" counts as
            // incoming and shows requesterName. A null senderId counts as not incoming.
            holder.nameTextView.setText(incoming ? request.requesterName : request.senderName);
            holder.amountTextView.setText(formatAmount(request.requestAmount, request.requestCurrency));
            holder.descriptionTextView.setText(request.description);
            holder.statusTextView.setText(request.status);
            // The status match also ignores case. For example, an incoming "Accepted" row or an
            // outgoing "pending" row shows neither button.
            boolean actionable = incoming && "pending".equalsIgnoreCase(request.status);
            holder.acceptButton.setVisibility(actionable ? View.VISIBLE : View.GONE);
            holder.declineButton.setVisibility(actionable ? View.VISIBLE : View.GONE);
            // Listeners are replaced on every bind, even when the buttons are hidden, so a
            // recycled holder never acts on the row it showed before.
            holder.acceptButton.setOnClickListener(v -> acceptRequest(request));
            holder.declineButton.setOnClickListener(v -> updateStatus(request, null, "rejected"));
        }

        @Override
        public int getItemCount() {
            return requests.size();
        }

        class RequestViewHolder extends RecyclerView.ViewHolder {
            TextView nameTextView, amountTextView, descriptionTextView, statusTextView;
            Button acceptButton, declineButton;

            RequestViewHolder(View itemView) {
                super(itemView);
                nameTextView = itemView.findViewById(R.id.nameTextView);
                amountTextView = itemView.findViewById(R.id.amountTextView);
                descriptionTextView = itemView.findViewById(R.id.descriptionTextView);
                statusTextView = itemView.findViewById(R.id.statusTextView);
                acceptButton = itemView.findViewById(R.id.acceptButton);
                declineButton = itemView.findViewById(R.id.declineButton);
            }
        }
    }
}
