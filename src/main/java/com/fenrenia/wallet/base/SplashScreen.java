/*
 * Waits for FenreniaConfigLoader to deliver the remote profile, then onConfigLoaded configures
 * Api, stores the checksum key and takes one of three paths. It shows a maintenance message that
 * finishes the activity, or a non-cancelable update dialog when isUpdateRequired finds the
 * installed version below the minimum, or calls openNextScreen. openNextScreen routes by
 * UserSession state and finishes the splash.
 */
package com.fenrenia.wallet.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.account.GetStartedScreen;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.otp.LuncherSecurityPinCheck;
import com.fenrenia.wallet.otp.SetSecurityPinScreen;

import app.api.Api;
import app.core.FenreniaConfigLoader;
import app.core.Logger;
import app.security.UserProfile;

/**
 * Launcher and sign-out target. Loads the remote config, hands it to the Api, honours the
 * maintenance flag and the minimum app version, then routes by the session.
 */
public class SplashScreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        hideActionBar();
        FenreniaConfigLoader.getInstance().loadConfig(this, MyApplication.getAppConfig(),
                (profile, fetched, activated) -> onConfigLoaded(profile));
    }

    private void onConfigLoaded(UserProfile profile) {
        // The profile can arrive after the activity has started closing; stopping here keeps it
        // from showing a dialog or opening the next screen.
        if (isFinishing()) {
            return;
        }
        // Api is set up before any routing, so the next screen already uses this profile's
        // environment, key and metadata domain.
        Api.setEnvironment(profile);
        Api.setApiKey(profile.getApiKey());
        Api.setMetadataDomain(profile.getMetadataDomain());
        // The remote "checksum" value keys payment checksums and pay codes.
        UserSession.getInstance(this).setChecksumKey(profile.getChecksumKey());

        if (profile.isMaintenance()) {
            String message = TextUtils.isEmpty(profile.getCustomerMessage()) ? getString(R.string.msg_maintenance) : profile.getCustomerMessage();
            showMessageDialog(message, dialog -> finish());
        } else if (isUpdateRequired(profile.getMinAppVersion())) {
            showUpdateDialog(profile.getCustomerMessage(), profile.getDownloadUrl());
        } else {
            openNextScreen();
        }
    }

    private void openNextScreen() {
        UserSession userSession = UserSession.getInstance(this);
        Intent intent;
        // A logged-out user goes to GetStartedScreen whatever the PIN flag says; a logged-in user
        // without a PIN must set one before reaching the PIN check.
        if (!userSession.isLoggedIn()) {
            intent = new Intent(this, GetStartedScreen.class);
        } else if (userSession.isSecurityPinSet()) {
            intent = new Intent(this, LuncherSecurityPinCheck.class);
        } else {
            intent = new Intent(this, SetSecurityPinScreen.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Compares dotted versions number by number; a blank minimum needs no update.
     */
    private boolean isUpdateRequired(String minVersion) {
        if (TextUtils.isEmpty(minVersion)) {
            return false;
        }
        String appVersion = "0";
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger.recordException(e);
        }
        // A null versionName or a failed lookup counts as "0", so any non-blank minimum above zero
        // asks for an update.
        String[] current = (appVersion == null ? "0" : appVersion).split("\\.");
        String[] minimum = minVersion.trim().split("\\.");
        // Missing parts count as 0 and the first unequal part decides. App 1.2 against minimum
        // 1.10 compares 2 with 10 and requires an update, while 1.2 against 1.2.0 finds no
        // difference and returns false.
        for (int i = 0; i < Math.max(current.length, minimum.length); i++) {
            int c = i < current.length ? parseVersionPart(current[i]) : 0;
            int m = i < minimum.length ? parseVersionPart(minimum[i]) : 0;
            if (c != m) {
                return c < m;
            }
        }
        return false;
    }

    private int parseVersionPart(String part) {
        try {
            // Non-digits are dropped before parsing, so "3-beta" reads as 3. A part with no
            // digits, or with too many digits to fit an int, throws and reads as 0.
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The update button opens the download url; either way the app closes.
     */
    private void showUpdateDialog(String message, String downloadUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(TextUtils.isEmpty(message) ? getString(R.string.msg_update_required) : message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.Update), (dialog, which) -> {
            if (!TextUtils.isEmpty(downloadUrl)) {
                try {
                    // A device with no app for the url throws here; the error is logged and the
                    // app still closes.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                } catch (Exception e) {
                    Logger.recordException(e);
                }
            }
            finish();
        });
        builder.show();
    }
}
