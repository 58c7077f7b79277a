/*
 * Shows the wallet balance, an as-of date and time, and a list of recent transactions. onCreate
 * builds the date formats, onCreateView binds views and creates pushReceiver, and onViewCreated
 * creates the adapter, starts loadTransactions and fills the header. Between onResume and onPause
 * two local broadcast receivers are registered: "event_user_info_updated" refreshes the header,
 * and "pushNotification" with update set to true refreshes it and reloads the list. Adapter clicks
 * open a withdrawal, refund or detail screen, and the tab buttons forward to the host through
 * listener.
 */
package com.fenrenia.wallet.tabhome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.adapters.TransactionHistoryAdapter;
import com.fenrenia.wallet.base.BaseActivity;
import com.fenrenia.wallet.base.BaseFragment;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.tabmore.RefundTransactionScreen;
import com.fenrenia.wallet.tabmore.TransactionHistoryScreen;
import com.fenrenia.wallet.tabmore.WithdrawTransactionScreen;

import app.api.Api;
import app.api.Callback;
import app.payment.request.TransferHistoryRequest;
import api.transfer.response.BaseEntity;
import api.transfer.response.TransactionResponse;
import api.transfer.response.WithdrawalListResponse;
import app.core.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class HomeTransactionsFragment extends BaseFragment
    implements TransactionHistoryAdapter.OnItemClickListener {


  /**
   * Created in onViewCreated before the first load, and replaced each time the view is recreated.
   */
  private TransactionHistoryAdapter transactionsAdapter;
  private HomeTransactionsListener listener;
  /**
   * Created in onCreateView, which runs before onResume registers it and onPause unregisters it.
   */
  BroadcastReceiver pushReceiver;
  /**
   * Both formats are built in onCreate, before any view exists, so refreshHeader can use them.
   */
  private SimpleDateFormat dateFormat;
  private SimpleDateFormat timeFormat;

  RecyclerView listRecentTransaction;
  TextView walletBalanceTextView;
  TextView txt_date, txt_time;
  View errorImageView;
  View transactionShimmerView;

  public HomeTransactionsFragment() {
  }

  /**
   * Registered only between onResume and onPause. A user-info update sent while paused is picked
   * up by the refreshHeader call in onResume instead.
   */
  BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      refreshHeader();
    }
  };

  /**
   * Starts with the list shown, the error hidden and the shimmer visible, and both callbacks hide
   * the shimmer. On success the adapter's count picks the view: 0 items shows the error view and
   * hides the list, and 1 or more does the reverse. If data is null the adapter is emptied but the
   * views stay as set here. On error the previous items remain and only a toast appears.
   */
  private void loadTransactions() {
    errorImageView.setVisibility(View.GONE);
    listRecentTransaction.setVisibility(View.VISIBLE);
    transactionShimmerView.setVisibility(View.VISIBLE);

    final TransferHistoryRequest request = new TransferHistoryRequest("all", "money", "20", "1");

    Api.post(request, new Callback<TransactionResponse>() {
      @Override
      public void onSuccess(final TransactionResponse response) {

        transactionShimmerView.setVisibility(View.GONE);
        if (response.data != null) {
          // Casting through ArrayList<?> lets the transactions list be passed as
          // ArrayList<BaseEntity>; the cast is unchecked and copies nothing.
          transactionsAdapter.setItems((ArrayList<BaseEntity>) (ArrayList<?>) response.data.transactions);
          if (transactionsAdapter.getItemCount() == 0) {
            errorImageView.setVisibility(View.VISIBLE);
            listRecentTransaction.setVisibility(View.GONE);
          } else {
            errorImageView.setVisibility(View.GONE);
            listRecentTransaction.setVisibility(View.VISIBLE);
          }
        } else {
           transactionsAdapter.setItems(new ArrayList<BaseEntity>());
        }
      }

          @Override
          public void onError(final String errorMessage) {
            transactionShimmerView.setVisibility(View.GONE);
            showToast("Error loading");
          }
    });
  }

  private void refreshHeader() {
    // The null check guards the session lookup and getString, which need an attached fragment.
    if (getContext() == null) return;

    walletBalanceTextView.setText(formatAmountForUser(UserSession.getInstance(getContext()).getBalance()));

    // One timestamp feeds both lines, so the date and the time shown always agree.
    Date timestamp = new Date();
    txt_date.setText(dateFormat.format(timestamp));
    txt_time.setText(getString(R.string.time_as_at, timeFormat.format(timestamp)));
  }

  @Override
  public void onDetach() {
    super.onDetach();
    this.listener = null;
  }

  @Override
  public void onPause() {
    super.onPause();

    // Paired with the registrations in onResume. Both receivers are set by then, since
    // pushReceiver is built in onCreateView.
    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).unregisterReceiver(pushReceiver);
    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).unregisterReceiver(userInfoReceiver);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The header is refreshed on every resume because broadcasts sent while paused are not
    // received.
    refreshHeader();
    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).registerReceiver(pushReceiver,
        new IntentFilter("pushNotification"));
    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).registerReceiver(userInfoReceiver,
        new IntentFilter("event_user_info_updated"));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View v = inflater.inflate(R.layout.fragment_home_transactions, container, false);
    ButterKnife.bind(this, v);


    // Only an intent whose "update" extra is true triggers a reload; a missing extra counts as
    // false.
    pushReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        boolean isUpdate = intent.getBooleanExtra("update", false);
        if (isUpdate) {
          refreshHeader();
          loadTransactions();
        }
      }
    };
    return v;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement HomeTransactionsListener, or attaching throws a
    // RuntimeException.
    if (context instanceof HomeTransactionsListener) {
      listener = (HomeTransactionsListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The adapter must exist before loadTransactions, because its callback writes into it. The host
    // activity must be a BaseActivity.
    transactionsAdapter = new TransactionHistoryAdapter(
            (BaseActivity) getActivity(), UserSession.getInstance(getContext()), "", this);

    listRecentTransaction.setAdapter(transactionsAdapter);
    loadTransactions();
    refreshHeader();
    Logger.logMessage("List size: " + transactionsAdapter.getItemCount());
  }

  @Override
  public void onItemClick(WithdrawalListResponse.WithdrawalItem item, String typeText,
                          String amountText, String shopNameText) {
    // Only the withdrawal item's fields are passed; the three text arguments are not used, and
    // Type is a fixed label. The creation time is formatted in the session's time zone.
    final Intent intent = new Intent(getActivity(), WithdrawTransactionScreen.class);
    intent.putExtra("Type", "Amount Transferred To");
    intent.putExtra("Date", formatDateInTimeZone(item.created, UserSession.getInstance(getContext()).getTimeZone()));
    intent.putExtra("Bankname", item.bankName);
    intent.putExtra("AccountNumber", item.accountNo);
    intent.putExtra("WithdrawalAmount", item.withdrawalAmount);
    intent.putExtra("withdrawalFee", item.withdrawalFee);
    intent.putExtra("totalAmount", item.totalAmount);
    intent.putExtra("referenceNo", item.referenceNo);
    intent.putExtra("param_status", item.status);
    startActivity(intent);
  }

  @Override
  public void onItemClick(TransactionResponse.TransactionDetail item,
                          String typeName, String typeAmount, String businessName, String type) {

    // type must be non-null. The match is case-insensitive, and the refund screen takes
    // "type" where the detail screen takes "typeName".
    if (type.equalsIgnoreCase("Refund")) {
      final Intent intent = new Intent(getActivity(), RefundTransactionScreen.class);
      intent.putExtra("ID", item.id);
      intent.putExtra("type", typeName);
      intent.putExtra("typeAmount", typeAmount);
            startActivity(intent);
    } else {
      // Unlike the refund screen, the detail screen also gets businessName.
      final Intent intent = new Intent(getActivity(), TransactionDetailScreen.class);
      intent.putExtra("ID", item.id);
      intent.putExtra("typeName", typeName);
      intent.putExtra("typeAmount", typeAmount);
      intent.putExtra("businessName", businessName);
      startActivity(intent);
    }

  }

  public interface HomeTransactionsListener {
    void openHomeTab();

    void openPromotionsTab();

    void openRewardsTab();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Locale.ENGLISH keeps the month and AM/PM text in English whatever the device language.
    // timeFormat repeats the date before the time.
    dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    timeFormat = new SimpleDateFormat("dd MMM yyyy, h:mm a", Locale.ENGLISH);
  }

  public void onHomeClicked() {
    listener.openHomeTab();
  }

  public void onPromotionsClicked() {
    listener.openPromotionsTab();
  }

  public void onRewardsClicked() {
    listener.openRewardsTab();
  }

  /**
   * Called from the show-all button's binding, and opens the full history screen with no extras.
   */
  public void onShowAllTransactionRequested() {
    Intent intent = new Intent(getActivity(), TransactionHistoryScreen.class);
    startActivity(intent);
  }
}
