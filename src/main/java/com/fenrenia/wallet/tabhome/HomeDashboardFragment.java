/*
 * Runs the wallet home tab. Creating the view binds the views, asks the server for the user
 * profile and applies it to UserSession, AppSession and the balance header, and starts a Play
 * Services location client when it is available. The view step then loads the recent-transaction
 * list. Quick-action clicks pass KYC and balance checks before opening a screen, and tab links go
 * through the host's DashboardListener. A payment result arrives as the local broadcast
 * "event_payment_response" and is posted back to the server. Success sends "pushNotification" with
 * update=true, which pushReceiver turns into a new dashboard and transaction refresh.
 */
package com.fenrenia.wallet.tabhome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.fenrenia.payment.request.TransactionResult;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.account.ReferaFriendScreen;
import com.fenrenia.wallet.adapters.TransactionAdapter;
import com.fenrenia.wallet.base.AppSession;
import com.fenrenia.wallet.base.BaseActivity;
import com.fenrenia.wallet.base.BaseFragment;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.qrscanner.QrcodeScreen;
import com.fenrenia.wallet.tabhome.recharge.BillOperatorSelectScreen;
import com.fenrenia.wallet.tabmore.RefundTransactionScreen;
import com.fenrenia.wallet.tabmore.TransactionHistoryScreen;

import app.api.Api;
import app.api.Callback;
import app.core.Logger;
import app.payment.request.LatLangRequest;
import app.payment.request.TransactionStatusRequest;
import app.payment.request.TransferHistoryRequest;

import api.payment.model.UserProfileResponse;
import api.transfer.response.FeedBlockResponse;
import api.transfer.response.TransactionResponse;
import api.transfer.response.TransferResponse;
import api.transfer.response.ValueHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The host activity must implement DashboardListener, or onAttach throws. The quick-action checks
 * also cast it to KycGateActivity.
 */
public class HomeDashboardFragment extends BaseFragment implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private GoogleApiClient googleApiClient;
    TextView walletBalanceTextView;
    TextView walletCurrencyTextView;
    LinearLayout payMoneyButton;
    View quicklinkScan;
    LinearLayout requestMoneyButton;
    LinearLayout addButton;
    RecyclerView listRecentTransaction;
    View viewRecentTransaction;
    TextView labelRecentTransaction;
    TextView txtCustomerName;
    TextView btnSeeAll;

    NestedScrollView scrollView;

    private DashboardListener listener;
    private Location lastLocation;
    /**
     * Set by the first requestLocationUpdate call and never cleared in this class, so only one
     * location is taken per fragment instance, even though each refresh builds a new client.
     */
    boolean locationRequested = false;

    private TransactionAdapter transactionAdapter;
    /**
     * Fallback coordinates. If no last location is available, these are saved as they stand, e.g.
     * "0.0" and "0.0" on the first run.
     */
    double latitude = 0.0d;
    double longitude = 0.0d;

    /**
     * Registered in onCreate and unregistered in onDestroy, so payment results are handled for the
     * fragment's whole life, including while its view is destroyed.
     */
    BroadcastReceiver paymentReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            handlePaymentResult(intent);
        }
    };

    private UserSession walletManager;

    /**
     * Created in onCreateView, registered in onResume for "pushNotification" and unregistered in
     * onStop, so refresh broadcasts are acted on only while the fragment is started.
     */
    BroadcastReceiver pushReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        View rootView = inflater.inflate(R.layout.fragment_home_dashboard, container, false);
        // Fills the view fields through HomeDashboardFragment_ViewBinding. Every listener and
        // setText below needs this to run first, or the fields are still null.
        ButterKnife.bind(this, rootView);

        // walletManager must be set before anything that reads it: onResume, onViewCreated's
        // adapter and every click handler.
        walletManager = UserSession.getInstance(getActivity());

        AppSession.getInstance(getActivity());

        quicklinkScan.setOnClickListener(this);
        payMoneyButton.setOnClickListener(this);
        requestMoneyButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        btnSeeAll.setOnClickListener(this);
        // offerLayout has no field, so it is looked up here and routed through onClick like the
        // bound buttons.
        rootView.findViewById(R.id.offerLayout).setOnClickListener(this);

        txtCustomerName.setText(walletManager.getName());

        // Since an empty token already has length 0, this effectively fetches a token only when
        // the stored one is empty.
        if (walletManager.getSessionToken().isEmpty() && walletManager.getSessionToken().length() < 100) {
            loadSessionToken();
        }

        // Each call also rebuilds and reconnects a new GoogleApiClient through buildLocationClient
        // when Play Services are available, disconnecting the previous one.
        refreshDashboard();

        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only broadcasts with update=true cause a reload. submitTopup sends one after a
                // successful top-up.
                if (intent.getBooleanExtra("update", false)) {
                    refreshDashboard();
                    loadRecentTransactions();
                }
            }
        };
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 991 opens the QR scanner whatever grantResults contain. Other codes do
        // nothing here.
        if (requestCode == 991) {
            openQrScanner();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement DashboardListener fails at once, instead
        // of failing later on the first tab link.
        if (context instanceof DashboardListener) {
            listener = (DashboardListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // The adapter is made here rather than in onCreateView. The clicked row's source, title
        // and message become the extras of openTransactionDetail.
        transactionAdapter = new TransactionAdapter((BaseActivity) getActivity(), walletManager, "", new TransactionAdapter.OnTransactionClickListener() {
            @Override
            public void onTransactionClick(TransactionResponse.TransactionDetail transaction, String source, String title, String message, String status) {
                openTransactionDetail(transaction, source, title, message, status);
            }
        });

        listRecentTransaction.setAdapter(transactionAdapter);

        loadRecentTransactions();

        // This runs before the asynchronous load returns, so it logs the count of the newly
        // created adapter, not the loaded rows.
        Logger.logMessage("List size: " + transactionAdapter.getItemCount());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The registration uses the application context, so it does not depend on which activity
        // hosts the fragment.
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).registerReceiver(paymentReceiver, new IntentFilter("event_payment_response"));
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        // Cases that return either handle the click themselves or stop it. Cases that break set
        // intent and fall through to the single startActivity at the end.
        switch (view.getId()) {
            case R.id.addButton:

                // The host must be a KycGateActivity, or this cast throws; the click stops
                // whenever isKycComplete returns false.
                if (!((KycGateActivity) getActivity()).isKycComplete()) return;

                listener.onAddMoneyClicked();
                return;
            case R.id.offerLayout:
                intent = new Intent(getActivity(), ReferaFriendScreen.class);
                break;
            case R.id.payMoneyButton:

                if (!((KycGateActivity) getActivity()).isKycComplete()) return;

                String balance = walletManager.getBalance();

                // A null, empty (the profile has not loaded yet) or non-positive balance opens the
                // top-up dialog, e.g. "0.00". A non-numeric string makes parseDouble throw instead.
                if (balance == null || balance.isEmpty() || !(Double.parseDouble(balance) > 0.0)) {
                    showInsufficientBalanceDialog();
                    return;
                }

                intent = new Intent(getActivity(), PayMoneyScreen.class);
                // PayMoneyScreen serves both paying and requesting, and this extra tells it which:
                // "PayMoney" here, "RequestMoney" below.
                intent.putExtra("screenName", "PayMoney");
                break;

            case R.id.quicklink_scan:

                if (!((KycGateActivity) getActivity()).isKycComplete()) return;

                balance = walletManager.getBalance();

                if (balance == null || balance.isEmpty() || !(Double.parseDouble(balance) > 0.0)) {
                    showInsufficientBalanceDialog();
                    return;
                }

                // The quicklink_scan tile goes through the same KYC and balance checks as pay,
                // then opens BillOperatorSelectScreen.
                intent = new Intent(getActivity(), BillOperatorSelectScreen.class);
                break;

            case R.id.requestMoneyButton:

                // Requesting money checks only KYC, since it needs no balance.
                if (!((KycGateActivity) getActivity()).isKycComplete()) return;

                intent = new Intent(getActivity(), PayMoneyScreen.class);
                intent.putExtra("screenName", "RequestMoney");
                break;

            case R.id.txt_see_all:
                intent = new Intent(getActivity(), TransactionHistoryScreen.class);
                break;

            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Also reached from the settings check when its status code is 0. The locationRequested
        // guard makes only the first of these calls take effect.
        requestLocationUpdate();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.logInfo("", "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects the same client. onConnected then fires again, but requestLocationUpdate
        // returns early once a location has been taken.
        googleApiClient.connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).unregisterReceiver(paymentReceiver);
        // Disconnects the client from the latest refresh. Earlier clients were already
        // disconnected in buildLocationClient.
        if (googleApiClient != null) googleApiClient.disconnect();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached, listener is null, so onPromotionsClicked, onRewardsClicked,
        // onTransactionsClicked and the top-up dialog's button only work while the fragment is
        // attached.
        listener = null;
    }

    public void onPromotionsClicked() {
        listener.openPromotionsTab();
    }

    public void onRefreshTransactionRequested() {
        // Both outcomes of loadRecentTransactions call dismissProgress, so this spinner always
        // closes.
        showProgress();
        loadRecentTransactions();
    }

    public void onRewardsClicked() {
        listener.openRewardsTab();
    }

    public void onTransactionsClicked() {
        listener.openTransactionsTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the stored balance with two decimals and an English locale, so the separator is
        // always a dot, e.g. "12.5" shows as "12.50". An empty balance leaves the header
        // unchanged.
        if (!walletManager.getBalance().isEmpty()) {
            walletBalanceTextView.setText(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(walletManager.getBalance())));
            walletCurrencyTextView.setText(walletManager.getCurrency());
        }

        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).unregisterReceiver(pushReceiver);
    }

    // Connects to Play Services and asks the user to enable location if needed. The client of an
    // earlier refresh is disconnected first, so only one is connected at a time.
    protected synchronized void buildLocationClient() {
        if (googleApiClient != null) googleApiClient.disconnect();
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity());
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        googleApiClient = builder.build();
        googleApiClient.connect();
        // This request only feeds the settings check below. requestLocationUpdate reads the last
        // known location and does not subscribe to updates.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder();
        settingsBuilder.addLocationRequest(locationRequest);
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, settingsBuilder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                Status status = locationSettingsResult.getStatus();
                int statusCode = status.getStatusCode();
                // Code 0 goes straight to requestLocationUpdate. Code 6 shows the settings
                // resolution with request code 2000, and if it cannot be sent nothing else
                // happens. Other codes are ignored.
                if (statusCode != 0) {
                    if (statusCode == 6) {
                        try {
                            status.startResolutionForResult(getActivity(), 2000);
                        } catch (IntentSender.SendIntentException e) {
                        }
                    }
                } else {
                    requestLocationUpdate();
                }
            }
        });
    }

    /**
     * Implemented by the host activity. The bound tab links and both add-money paths call these
     * methods.
     */
    public interface DashboardListener {
        void onAddMoneyClicked();

        void openPromotionsTab();

        void openRewardsTab();

        void openTransactionsTab();
    }

    /**
     * Stores the coordinates as strings, e.g. 12.97 becomes "12.97". They are posted to the server
     * only while AppSession.isNavigating is true, and sendPendingUpdate clears that flag.
     */
    private void updateLocation(double latitude, double longitude) {
        walletManager.saveLocation(String.valueOf(latitude), String.valueOf(longitude));
        if (AppSession.isNavigating) {
            sendPendingUpdate();
        }
    }

    /**
     * Sends the five fields of the payment result as a TransactionStatusRequest. On success it
     * stores the balance returned after the transaction and broadcasts update=true, which reloads
     * the dashboard and the list if pushReceiver is registered.
     */
    private void submitTopup(TransactionResult transactionResult) {
        showProgress();
        TransactionStatusRequest transactionRequest = new TransactionStatusRequest(transactionResult.getTransactionId(), transactionResult.getMerchantOrderId(), transactionResult.getOrderTokenId(), transactionResult.getPgChecksum(), transactionResult.getStatus());
        Api.postTransactionStatus(transactionRequest, new Callback<TransferResponse>() {
            @Override public void onSuccess(TransferResponse result) {
                dismissProgress();
                walletManager.setBalance(result.getData().getSenderBalanceAfterTransaction());
                Intent intent = new Intent("pushNotification");
                intent.putExtra("update", true);
                LocalBroadcastManager.getInstance(HomeDashboardFragment.this.getContext()).sendBroadcast(intent);
                showMessageDialog(HomeDashboardFragment.this.getString(R.string.msg_payment_completed), HomeDashboardFragment.this.getString(R.string.msg_topup_success));
            }

            @Override public void onError(String error) {
                dismissProgress();
                showAlertDialog("Topup Failed: " + error);
            }
        });
    }

    /**
     * Any exception in these steps, such as a null nested field or a non-numeric balance, is
     * recorded and skips every later step. The steps before it stay saved.
     */
    private void applyDashboardData(UserProfileResponse result) {
        try {
            dismissProgress();
            String customerId = result.data.profile.profileCode;

            // Each empty navigation value falls back to "0", or "" for lastTitle. A null value
            // throws and drops into the catch.
            if (!result.data.profile.wallet.summary.lastScreen.isEmpty()) {
                AppSession.lastScreen = result.data.profile.wallet.summary.lastScreen;
            } else {
                AppSession.lastScreen = "0";
            }
            if (!result.data.profile.wallet.details.lastTitle.isEmpty()) {
                AppSession.lastTitle = result.data.profile.wallet.details.lastTitle;
            } else {
                AppSession.lastTitle = "";
            }

            if (!result.data.profile.wallet.details.selectedTab.isEmpty()) {
                AppSession.selectedTab = result.data.profile.wallet.details.selectedTab;
            } else {
                AppSession.selectedTab = "0";
            }

            if (!result.data.profile.wallet.details.pendingScreen.isEmpty()) {
                AppSession.pendingScreen = result.data.profile.wallet.details.pendingScreen;
            } else {
                AppSession.pendingScreen = "0";
            }

            walletManager.saveUserProfile(result.data.profile.customerId, result.data.profile.userCode, result.data.profile.countryCode, result.data.profile.kycLevel, result.data.profile.balance, result.data.profile.wallet.bankName, result.data.profile.wallet.bankCode, result.data.profile.wallet.bankBranch, result.data.accountNumber, result.data.profile.wallet.ifscCode);
            walletManager.saveKycInfo(result.data.kycInfo);
            walletManager.setBankAccount(result.data.profile.wallet.bankAccount);
            walletManager.setEmail(result.data.profile.email);
            walletManager.setPhone(result.data.profile.phone);
            walletManager.setAddress(result.data.profile.address);
            walletManager.setCity(result.data.profile.city);
            walletManager.setState(result.data.profile.state);
            walletManager.setPostcode(result.data.profile.postcode);

            if (result.data.profile.profileImage != null) {
                walletManager.setProfileImage(result.data.profile.profileImage);
            }

            walletManager.setName(result.data.profile.name);
            // The profile hub draws this as the user's QR code.
            walletManager.setQrData(result.data.qr);
            // The card payment's customer needs both names.
            walletManager.setFirstName(result.data.user.firstName);
            walletManager.setLastName(result.data.user.lastName);
            // Balances, summaries and orders go in the currency of the user's country.
            walletManager.setCurrency(result.data.user.country.currencyCode, result.data.user.country.currencySymbol);
            // Recent rows drawn before the profile arrived are drawn again in this currency.
            transactionAdapter.notifyDataSetChanged();

            walletManager.setBalance(result.data.profile.balance);
            // parseDouble runs after setBalance, so a non-numeric balance is already stored when
            // the header update fails.
            walletBalanceTextView.setText(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(result.data.profile.balance)));
            walletCurrencyTextView.setText(walletManager.getCurrency());

            // The server reply can arrive after the fragment has detached, when getContext() is
            // null. The broadcast is then skipped.
            if (getContext() != null) {
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("event_user_info_updated"));
            }

            txtCustomerName.setText(walletManager.getName());
            // Returns the dashboard to the top after each profile load.
            scrollView.scrollTo(0, 0);

            walletManager.saveAddresses(result.data.addresses);
        } catch (Exception e) {
            Logger.recordException(e);
        }
    }

    private void handlePaymentResult(Intent intent) {
        // The default 0 is Activity.RESULT_CANCELED, so an intent without the extra shows "Order
        // Cancelled".
        int resultCode = intent.getIntExtra("param_payment_result", 0);
        String title;
        if (resultCode == Activity.RESULT_OK) {
            Serializable serializable = intent.getSerializableExtra("param_payment_data");
            if (serializable == null) {
                title = "Invalid response from SDK 2";
            } else {
                // Only RESULT_OK with payment data reaches the server. Every other path ends in
                // the alert below.
                submitTopup((TransactionResult) serializable);
                return;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            title = "Order Cancelled";
        } else {
            title = "Order Failed: " + intent.getStringExtra("param_payment_error");
        }
        showAlertDialog(title);
    }

    /**
     * The callback's (source, title, message) arrive here as (typeName, typeAmount, businessName),
     * the extras they are passed on as.
     */
    private void openTransactionDetail(TransactionResponse.TransactionDetail detail, String typeName, String typeAmount, String businessName, String status) {
        Intent intent;
        // Matching ignores case, so "REFUND" or "refund" opens RefundTransactionScreen. A null
        // status throws.
        if (status.equalsIgnoreCase("Refund")) {
            intent = new Intent(getActivity(), RefundTransactionScreen.class);
        } else {
            intent = new Intent(getActivity(), TransactionDetailScreen.class);
        }
        intent.putExtra("ID", detail.id);
        intent.putExtra("typeName", typeName);
        intent.putExtra("typeAmount", typeAmount);
        intent.putExtra("businessName", businessName);
        startActivity(intent);
    }

    private void showError(String message) {
        dismissProgress();
        showToast(message);
    }

    /**
     * When Play Services are missing, it returns false, so refreshDashboard builds no location
     * client. An error the user cannot resolve shows a toast and finishes the host activity. A
     * resolvable one shows the library's dialog with request code 1000.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(getActivity());
        if (result != ConnectionResult.SUCCESS) {
            if (!googleAPI.isUserResolvableError(result)) {
                // The toast takes its context from FacebookSdk.getApplicationContext rather than
                // from the fragment.
                Toast.makeText(FacebookSdk.getApplicationContext(), getResources().getString(R.string.Thisdeviceisnotsupported), Toast.LENGTH_LONG).show();
                getActivity().finish();
                return false;
            }
            googleAPI.getErrorDialog(getActivity(), result, 1000).show();
            return false;
        }
        return true;
    }

    private void loadSessionToken() {
        Api.apiUnavailable(new Callback<ValueHolder>() {
            @Override public void onSuccess(ValueHolder result) {
                walletManager.setSessionToken(result.getValue());
            }

            @Override public void onError(String error) {
                // On failure the token is reset to "", so the check in onCreateView fetches it
                // again next time.
                walletManager.setSessionToken("");
            }
        });
    }

    /**
     * updateLocation runs exactly once per fragment instance. It uses the last known fix, or else
     * the current latitude and longitude fields when there is no fix or location permission is
     * missing.
     */
    private void requestLocationUpdate() {
        if (!locationRequested) {
            locationRequested = true;
            try {
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                if (lastLocation != null) {
                    latitude = lastLocation.getLatitude();
                    longitude = lastLocation.getLongitude();
                    updateLocation(latitude, longitude);
                    return;
                }
                updateLocation(latitude, longitude);
            } catch (SecurityException securityException) {
                Logger.recordException(securityException);
                updateLocation(latitude, longitude);
            }
        }
    }

    private void refreshDashboard() {
        // Closed by applyDashboardData on success or by showError on failure.
        showProgress();
        Api.getStatusRaw(new Callback<UserProfileResponse>() {
            @Override public void onSuccess(UserProfileResponse result) {
                applyDashboardData(result);
            }

            @Override public void onError(String error) {
                showError(error);
            }
        });

        // The location client is rebuilt on every refresh, including those that pushReceiver
        // triggers.
        if (checkPlayServices()) {
            buildLocationClient();
        }
    }

    private void openQrScanner() {
        // The scan type is stored before the scanner opens, so QrcodeScreen can read it from
        // UserSession.
        walletManager.setScanType("QRCODE");
        Intent intent = new Intent(getActivity(), QrcodeScreen.class);
        startActivity(intent);
    }

    private void loadRecentTransactions() {
        String type = "money";
        String limit = "5";
        // Asks for "all" transactions of type "money" with limit "5" and "1" as the last argument.
        TransferHistoryRequest transferHistoryRequest = new TransferHistoryRequest("all", type, limit, "1");
        Api.postTransferHistory(transferHistoryRequest, new Callback<TransactionResponse>() {
            @Override public void onSuccess(TransactionResponse result) {
                dismissProgress();
                if (result.data != null) {
                    transactionAdapter.setItems(result.data.transactions);
                    // An empty result hides both the divider view and the "recent" label, and any
                    // rows bring them back.
                    int visibility = transactionAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE;
                    viewRecentTransaction.setVisibility(visibility);
                    labelRecentTransaction.setVisibility(visibility);
                    return;
                }
                // With no data the adapter is cleared, but the divider and label keep their last
                // visibility.
                transactionAdapter.setItems(new ArrayList());
            }

            @Override public void onError(String error) {
                dismissProgress();
            }
        });
    }

    private void sendPendingUpdate() {
        Api.postLatLang(new LatLangRequest(walletManager.getLatitude(), walletManager.getLongitude()), new Callback<FeedBlockResponse>() {
            @Override public void onSuccess(FeedBlockResponse result) {
                // A null reply or a null message keeps isNavigating set, so the next
                // updateLocation posts again. A reply with a message, or an error, clears the
                // flag.
                if (result == null || result.getMessage() == null) {
                    return;
                }
                AppSession.isNavigating = false;
            }

            @Override public void onError(String error) {
                AppSession.isNavigating = false;
            }
        });
    }

    private void showInsufficientBalanceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.Insufficientwalletbalance);
        // The Top-up button calls onAddMoneyClicked directly, without the KYC check the add button
        // does. The dialog has no other button.
        builder.setPositiveButton(getResources().getString(R.string.Topup), (dialog, which) -> {
            listener.onAddMoneyClicked();
            dialog.cancel();
        });
        builder.show();
    }
}
