/*
 * Hosts the More tab as a fragment whose rows each lead somewhere. Most rows start an activity;
 * one asks the host activity to switch tabs, one shows a toast and one begins logout. onCreateView
 * registers the fragment as the click listener of every row. onClick identifies the tapped row by
 * comparing the clicked view with the row fields. Logout runs in two steps: confirmLogout asks
 * first, then logout calls the server and afterwards sends the local sign-out broadcast.
 */
package com.fenrenia.wallet.tabmore;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.account.BankAccountsScreen;
import com.fenrenia.wallet.account.MyProfileScreen;
import com.fenrenia.wallet.account.PrivacyPolicyScreen;
import com.fenrenia.wallet.account.ReferaFriendScreen;
import com.fenrenia.wallet.account.TermsAndConditionsScreen;
import com.fenrenia.wallet.base.BaseFragment;
import com.fenrenia.wallet.base.BaseScreen;
import com.fenrenia.wallet.more.SupportScreen;
import com.fenrenia.wallet.tabevent.EventHistoryScreen;
import com.fenrenia.wallet.tabmore.mywallet.NewWalletScreen;

import app.api.Api;
import app.api.Callback;
import api.transfer.response.LogoutResponse;
import app.core.Logger;

/**
 * More tab. Each row opens its screen; logout ends the session on the server and broadcasts
 * EVENT_SIGNOUT, which BaseActivity turns into the return to SplashScreen.
 */
public class MoreScreen extends BaseFragment implements View.OnClickListener {

    TextView accountName, walletName, transactionName, popcoinName, contactsName, eventName;
    TextView baccountName, settingsName, logoutName, moneyRequestName, rfidName, versionCodeTextView;
    /**
     * Row layouts. Each one listed in rows below gets this fragment as its click listener.
     */
    RelativeLayout myWalletLayout, myQRLayout, myAccountLayout, moneyRequestLayout, eventListLayout;
    RelativeLayout viewTransactionLayout, popcoinLayout, myContactsLayout, businnessAccountLayout;
    RelativeLayout rfidLayout, settingLayout, referLayout, logoutLayout, myCouponsLayout;
    RelativeLayout policyLayout, termsLayout, supportLayout;

    /**
     * Public no-argument constructor, which the Android framework needs to recreate the fragment.
     */
    public MoreScreen() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.more_screen, container, false);
        // Binding comes before the rows array is built, because the array copies the field values
        // at that moment.
        ButterKnife.bind(this, v);
        // All 17 row fields are listed here. A row left out would get no listener and would not
        // respond to taps.
        View[] rows = {myWalletLayout, myQRLayout, myAccountLayout, moneyRequestLayout, eventListLayout,
                viewTransactionLayout, popcoinLayout, myContactsLayout, businnessAccountLayout, rfidLayout,
                settingLayout, referLayout, logoutLayout, myCouponsLayout, policyLayout, termsLayout, supportLayout};
        for (View row : rows) {
            row.setOnClickListener(this);
        }
        // The version name is read from the package manager. A lookup failure is logged and leaves
        // the label as inflated, instead of ending view creation.
        try {
            versionCodeTextView.setText(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (Exception e) {
            Logger.recordException(e);
        }
        return v;
    }

    @Override
    public void onClick(View view) {
        // screen stays null for the rewards, RFID and logout rows, which act in place, and for any
        // view that matches nothing. The startActivity below is then skipped.
        Class<?> screen = null;
        if (view == myWalletLayout) screen = NewWalletScreen.class;
        else if (view == myQRLayout) screen = MyQRCodeScreen.class;
        else if (view == myAccountLayout) screen = MyProfileScreen.class;
        else if (view == moneyRequestLayout) screen = MoneyRequestListScreen.class;
        else if (view == eventListLayout) screen = EventHistoryScreen.class;
        else if (view == viewTransactionLayout) screen = TransactionHistoryScreen.class;
        else if (view == myContactsLayout) screen = MyBeneficiaryScreen.class;
        else if (view == businnessAccountLayout) screen = BankAccountsScreen.class;
        else if (view == settingLayout) screen = SettingsScreen.class;
        else if (view == referLayout) screen = ReferaFriendScreen.class;
        else if (view == myCouponsLayout) screen = MyVoucherCodeScreen.class;
        else if (view == policyLayout) screen = PrivacyPolicyScreen.class;
        else if (view == termsLayout) screen = TermsAndConditionsScreen.class;
        else if (view == supportLayout) screen = SupportScreen.class;
        else if (view == popcoinLayout) ((BaseScreen) getActivity()).openRewardsTab();
        else if (view == rfidLayout) showToast(getString(R.string.ComingSoon));
        else if (view == logoutLayout) confirmLogout();
        // Starts the chosen screen from the host activity with no extras.
        if (screen != null) {
            startActivity(new Intent(getActivity(), screen));
        }
    }

    /**
     * Logout proceeds only on Yes. No cancels the dialog and sends nothing.
     */
    private void confirmLogout() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.AreYouSureWantToLogout)
                .setPositiveButton(R.string.Yes, (dialog, which) -> logout())
                .setNegativeButton(R.string.No, (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * deleteSessionOpen reports success whatever the server answers, so the user is always signed
     * out locally.
     */
    private void logout() {
        showProgress();
        Api.deleteSessionOpen(new Callback<LogoutResponse>() {
            @Override
            public void onSuccess(LogoutResponse response) {
                dismissProgress();
                // The broadcast stays inside the app process, so only receivers registered with
                // LocalBroadcastManager get it.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("EVENT_SIGNOUT"));
            }

            @Override
            public void onError(String error) {
                // Errors are routed into onSuccess with a null response. onSuccess never reads the
                // response, so the progress still closes and the sign-out broadcast still goes
                // out.
                onSuccess(null);
            }
        });
    }
}
