/*
 * PIN check shown when the app is launched: it offers fingerprint and forgot-PIN, sends the PIN
 * once six digits are entered, and after a verified match opens the screen named by
 * AppSession.homeScreenKey. For the three named screens it resets the key and sets
 * pendingHomeRedirect, so that on the next onResume of this activity it opens BaseScreen on a
 * cleared task; any other key goes straight to BaseScreen.
 */
package com.fenrenia.wallet.otp;

import android.content.Intent;
import android.os.Bundle;

import com.fenrenia.wallet.base.AppSession;
import com.fenrenia.wallet.base.BaseScreen;
import com.fenrenia.wallet.tabfeed.FeedScreen;
import com.fenrenia.wallet.tabhome.TransactionDetailScreen;
import com.fenrenia.wallet.tabmore.MoneyRequestListScreen;

import app.api.Api;
import app.api.Callback;
import app.payment.request.PassCodeCheckRequest;
import api.transfer.response.TokenResponse;

public class LuncherSecurityPinCheck extends BaseSecurityPinCheckScreen {

    /**
     * Set after starting a target screen, and read and cleared in onResume so the redirect to
     * BaseScreen happens at most once.
     */
    boolean pendingHomeRedirect = false;

    // ========================================================================
    //  Behaviour overrides
    // ========================================================================

    @Override
    protected boolean isFingerprintSupported() {
        return true;
    }

    @Override
    protected void verifyPin() {
        // Shorter or longer input sends nothing, so keypad changes and resetPin with an empty PIN
        // cause no request.
        if (getEnteredPin().length() != 6) return;

        showLoading();
        final String hashedPin = computeHashedPin();
        // The request carries both the plain PIN and its hash; the hash is kept for checking the
        // reply in verifyPinHash.
        PassCodeCheckRequest request = new PassCodeCheckRequest(getEnteredPin(), hashedPin);

        Api.sendRequest(request, new Callback<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse data) {
                verifyPinHash(hashedPin, data);
            }

            @Override
            public void onError(String messageError) {
                showPinError(messageError);
            }
        });
    }

    @Override
    protected void onPinVerified() {
        userSession.setPinVerified(true);

        Intent intent;

        // Keys are compared ignoring case, e.g. "feedscreen" also opens FeedScreen.
        if (AppSession.homeScreenKey.equalsIgnoreCase("MyTransactionScreen")) {
            intent = new Intent(this, TransactionDetailScreen.class);
            intent.putExtra("ID", AppSession.transactionId);
            intent.putExtra("type", "RECEIVED");
        } else if (AppSession.homeScreenKey.equalsIgnoreCase("MoneyRequestListScreen")) {
            intent = new Intent(this, MoneyRequestListScreen.class);
        } else if (AppSession.homeScreenKey.equalsIgnoreCase("FeedScreen")) {
            intent = new Intent(this, FeedScreen.class);
        } else {
            // fallback — go to wallet home
            intent = new Intent(this, BaseScreen.class);
            // Clearing the task removes this check screen and any screen below it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        startActivity(intent);
        // The key is reset so a later check goes to the home screen unless something sets a new
        // key.
        AppSession.homeScreenKey = "HOMESCREEN";
        pendingHomeRedirect = true;
    }

    @Override
    boolean isForgotPinEnabled() {
        return true;
    }

    @Override
    protected void setupScreen() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base setup and setupScreen have already finished when
        // AppSession is touched.
        AppSession.getInstance(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent;
        // When the user comes back from the target screen, this moves on to BaseScreen on a
        // cleared task.
        if (pendingHomeRedirect) {
            AppSession.homeScreenKey = "HOMESCREEN";
            intent = new Intent(this, BaseScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        pendingHomeRedirect = false;
    }
}
