/*
 * Shows the user's transactions for one tab, fetched page by page, and can narrow the fetched rows
 * to a single day. reload resets paging and asks for page 1, and loadPage sends the request that
 * fits the tab. onPage or onFailed merges the reply and hides the loading views, then showItems
 * rebuilds the visible rows from loaded through the date filter. The scroll listener asks for the
 * next page only while no request is pending and loaded holds fewer rows than count. Row taps pass
 * the row's values to a detail screen as Intent extras.
 */
package com.fenrenia.wallet.tabmore;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.fenrenia.wallet.adapters.TransactionHistoryAdapter;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.tabhome.TransactionDetailScreen;

import app.api.Api;
import app.api.Callback;
import app.payment.request.TransferHistoryRequest;
import app.payment.request.TransferListRequest;
import api.transfer.response.BaseEntity;
import api.transfer.response.TransactionResponse;
import api.transfer.response.WithdrawalListResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Full history with one tab per transaction kind. Pages of 20 load as the list reaches its end,
 * with the footer shown meanwhile. The calendar narrows the loaded rows to one day.
 */
public class TransactionHistoryScreen extends KycGateActivity implements TransactionHistoryAdapter.OnItemClickListener {

    /**
     * Page size, sent as a string in every request; onPage parses it back to 20 to detect a short
     * page.
     */
    private static final String LIMIT = "20";

    Toolbar toolbar;
    View ftView;
    ImageView backIconImageView, calendarImageView;
    RadioGroup tabRadioGroup;
    RadioButton allButton, paidButton, receivedButton, topupButton, withdrawButton, refundButton;
    TextView dateTextView, errorImageView;
    RecyclerView transactionHistoryListView;
    LinearLayout transaction_shimmer_view;

    private TransactionHistoryAdapter adapter;
    /**
     * Every row fetched since the last reload, across pages and unfiltered; showItems derives the
     * shown rows from it, so changing the day needs no new request.
     */
    private final ArrayList<BaseEntity> loaded = new ArrayList<>();
    /**
     * Request key for the current tab; loadPage also compares it with a reply's captured tab to
     * drop stale replies.
     */
    private String tab = "all";
    private String date = null;
    private int page = 1;
    /**
     * Rows the server is taken to hold for this tab; paging stops once loaded reaches it.
     */
    private int count = 0;
    /**
     * True while a request is out, so reaching the list end again cannot start a second one.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_history_screen);
        hideActionBar();
        ButterKnife.bind(this);

        adapter = new TransactionHistoryAdapter(this, UserSession.getInstance(this), tab, this);
        transactionHistoryListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        transactionHistoryListView.setAdapter(adapter);
        transactionHistoryListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs when the scroll state changes while the list cannot move further down, that
                // is, at its last row.
                if (!recyclerView.canScrollVertically(1) && !loading && loaded.size() < count) {
                    page++;
                    loadPage();
                }
            }
        });
        backIconImageView.setOnClickListener(v -> onBackPressed());
        calendarImageView.setOnClickListener(v -> pickDate());
        dateTextView.setOnClickListener(v -> {
            // A tap on the shown date clears the filter.
            date = null;
            dateTextView.setText("");
            showItems();
        });
        tabRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.paidButton) tab = "paid";
            else if (checkedId == R.id.receivedButton) tab = "received";
            else if (checkedId == R.id.topupButton) tab = "topup";
            else if (checkedId == R.id.withdrawButton) tab = "withdraw";
            else if (checkedId == R.id.refundButton) tab = "refund";
            else tab = "all";
            // The adapter gets the new tab before reload clears it and fetches that tab's rows.
            adapter.setTransactionType(tab);
            reload();
        });
        reload();
    }

    /**
     * Starts a tab from scratch: page 1, no known total, empty lists, and the shimmer as the first
     * page's loading view.
     */
    private void reload() {
        page = 1;
        count = 0;
        loaded.clear();
        adapter.clear();
        transaction_shimmer_view.setVisibility(View.VISIBLE);
        errorImageView.setVisibility(View.GONE);
        loadPage();
    }

    /**
     * Withdrawals come from their own list; every other tab is a transfer history status.
     */
    private void loadPage() {
        loading = true;
        // The footer is the loading view for later pages; page 1 relies on the shimmer that reload
        // shows.
        ftView.setVisibility(page > 1 ? View.VISIBLE : View.GONE);
        // Captured so that a reply arriving after the user switched tabs is ignored rather than
        // merged into the new tab's rows.
        final String requestedTab = tab;
        if (tab.equals("withdraw")) {
            // The withdrawal list gives no total, so the page's own size is passed as the total
            // and onPage's short-page rule decides whether more exist.
            Api.sendTransferListRequest(new TransferListRequest("all", "money", LIMIT, String.valueOf(page)), new Callback<WithdrawalListResponse>() {
                @Override
                public void onSuccess(WithdrawalListResponse response) {
                    if (requestedTab.equals(tab)) {
                        onPage(response.data, response.data == null ? 0 : response.data.size());
                    }
                }

                @Override
                public void onError(String error) {
                    onFailed(error);
                }
            });
        } else {
            Api.sendTransferHistoryRequest(new TransferHistoryRequest(tab, "money", LIMIT, String.valueOf(page)), new Callback<TransactionResponse>() {
                @Override
                public void onSuccess(TransactionResponse response) {
                    if (requestedTab.equals(tab)) {
                        ArrayList<TransactionResponse.TransactionDetail> items = response.data == null ? null : response.data.transactions;
                        // The server's count string is parsed with parseAmount and cast to int;
                        // with no data the total is 0.
                        onPage(items, response.data == null ? 0 : (int) parseAmount(response.data.count));
                    }
                }

                @Override
                public void onError(String error) {
                    onFailed(error);
                }
            });
        }
    }

    /**
     * With a server count of 45, pages of 20, 20 and 5 set count to 45, 45 and then loaded.size()
     * = 45, so the scroll listener stops asking. For withdrawals a full page of 20 sets count to
     * max(20, 21) = 21, which allows one more request; a page under 20 then fixes count at
     * loaded.size().
     */
    private void onPage(ArrayList<? extends BaseEntity> items, int total) {
        loading = false;
        transaction_shimmer_view.setVisibility(View.GONE);
        ftView.setVisibility(View.GONE);
        if (items != null) {
            loaded.addAll(items);
        }
        // A short page means there is no more to load, whatever the count says.
        count = items == null || items.size() < Integer.parseInt(LIMIT) ? loaded.size() : Math.max(total, loaded.size() + 1);
        showItems();
    }

    /**
     * Ends loading as onPage does but keeps loaded and count, so rows already fetched stay on
     * screen after the error toast.
     */
    private void onFailed(String error) {
        loading = false;
        transaction_shimmer_view.setVisibility(View.GONE);
        ftView.setVisibility(View.GONE);
        showToast(error);
        showItems();
    }

    /**
     * A row passes when no day is set or when its formatted time begins with the date text, so the
     * picker's pattern must match the start of formatDateInTimeZone's output. When nothing passes,
     * the empty view replaces the list.
     */
    private void showItems() {
        ArrayList<BaseEntity> shown = new ArrayList<>();
        for (BaseEntity item : loaded) {
            // Rows show their time in the user's zone, so the day is compared there too.
            if (date == null || formatDateInTimeZone(item.created, UserSession.getInstance(this).getTimeZone()).startsWith(date)) {
                shown.add(item);
            }
        }
        adapter.setItems(shown);
        errorImageView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        transactionHistoryListView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void pickDate() {
        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, day) -> {
            // The picker's month is zero-based, as GregorianCalendar expects, and Locale.ENGLISH
            // keeps the month abbreviation independent of the device language.
            date = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new GregorianCalendar(year, month, day).getTime());
            dateTextView.setText(date);
            showItems();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onItemClick(TransactionResponse.TransactionDetail item, String typeText, String amountText, String shopNameText, String type) {
        Intent intent;
        // The refund tab is the way to the refund detail; the refund screen takes "type".
        if (type.equalsIgnoreCase("refund")) {
            intent = new Intent(this, RefundTransactionScreen.class);
            intent.putExtra("type", typeText);
        } else {
            intent = new Intent(this, TransactionDetailScreen.class);
            intent.putExtra("typeName", typeText);
            intent.putExtra("businessName", shopNameText);
        }
        // Both detail screens read the row's id under "ID" and the shown amount under
        // "typeAmount".
        intent.putExtra("ID", item.id);
        intent.putExtra("typeAmount", amountText);
        startActivity(intent);
    }

    @Override
    public void onItemClick(WithdrawalListResponse.WithdrawalItem item, String typeText, String amountText, String shopNameText) {
        // Sends every value WithdrawTransactionScreen reads, under the exact keys it reads them
        // with; the date is formatted here in the user's time zone.
        Intent intent = new Intent(this, WithdrawTransactionScreen.class);
        intent.putExtra("Type", typeText);
        intent.putExtra("Date", formatDateInTimeZone(item.created, UserSession.getInstance(this).getTimeZone()));
        intent.putExtra("Bankname", item.bankName);
        intent.putExtra("AccountNumber", item.accountNo);
        intent.putExtra("WithdrawalAmount", item.withdrawalAmount);
        intent.putExtra("withdrawalFee", item.withdrawalFee);
        intent.putExtra("totalAmount", item.totalAmount);
        intent.putExtra("referenceNo", item.referenceNo);
        intent.putExtra("param_status", item.status);
        startActivity(intent);
    }
}
