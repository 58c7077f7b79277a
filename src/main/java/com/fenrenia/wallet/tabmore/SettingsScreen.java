/*
 * Wires each settings row to an action in onCreate and draws the current state through showStates,
 * which runs at start and after each toggle or language change. The notification and fingerprint
 * rows flip a stored string between "ON" and "OFF". Changing the pass code takes two screens: the
 * PIN check first, then the new-PIN screen, started only from onActivityResult. Language rows hand
 * a language code to setLanguage.
 */
package com.fenrenia.wallet.tabmore;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.account.ChangePasswordScreen;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.otp.SecurityPinVerifiedScreen;
import com.fenrenia.wallet.otp.SetSecurityPinScreen;

/**
 * Pass code, password, language, notification and fingerprint settings. No Api is called here;
 * the toggles are kept in UserSession.
 */
public class SettingsScreen extends KycGateActivity {

    RelativeLayout changePassCodeLayout, changePasswordLayout, englishSetButton, arabicSetButton;
    RelativeLayout portugueseButton, hindiButton, notificationBlockLayout, fingerprintAuthLayout;
    ImageView englishTickImageView, arabicTickImageView, portugueseTickImageView, hindiTickImageView;
    TextView notificationOnOffTextView, fingerOnOffTextView;

    private UserSession userSession;

    public void handleBackPress() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_screen);
        hideActionBar();
        ButterKnife.bind(this);
        // Must be set before any listener or showStates runs, because they all read it.
        userSession = UserSession.getInstance(this);

        // The pass code is changed only after the current PIN is confirmed (result code 4).
        changePassCodeLayout.setOnClickListener(v -> startActivityForResult(new Intent(this, SecurityPinVerifiedScreen.class), 4));
        changePasswordLayout.setOnClickListener(v -> startActivity(new Intent(this, ChangePasswordScreen.class)));
        // Each code is compared in showStates with the configuration locale's language: with "ar"
        // active, only the Arabic tick is visible.
        englishSetButton.setOnClickListener(v -> changeLanguage("en"));
        arabicSetButton.setOnClickListener(v -> changeLanguage("ar"));
        portugueseButton.setOnClickListener(v -> changeLanguage("pt"));
        hindiButton.setOnClickListener(v -> changeLanguage("hi"));
        notificationBlockLayout.setOnClickListener(v -> {
            // A state other than "ON" in any case counts as off, so a null or unset state becomes
            // "ON" on the first tap.
            userSession.setNotificationState(isOn(userSession.getNotificationState()) ? "OFF" : "ON");
            showStates();
        });

        // The fingerprint row shows only on a device with a sensor and an enrolled finger.
        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
        if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
            fingerprintAuthLayout.setOnClickListener(v -> {
                userSession.setFingerprintState(isOn(userSession.getFingerprintState()) ? "OFF" : "ON");
                showStates();
            });
        } else {
            // No listener is set on the hidden row, so the stored fingerprint state cannot be
            // changed from this screen.
            fingerprintAuthLayout.setVisibility(View.GONE);
        }
        showStates();
    }

    /**
     * Ignores case and is null-safe: "on" and "ON" count as on, while null and "OFF" count as off.
     */
    private static boolean isOn(String state) {
        return "ON".equalsIgnoreCase(state);
    }

    private void showStates() {
        // The labels always read "ON" or "OFF", whatever case is stored.
        notificationOnOffTextView.setText(isOn(userSession.getNotificationState()) ? "ON" : "OFF");
        fingerOnOffTextView.setText(isOn(userSession.getFingerprintState()) ? "ON" : "OFF");
        String language = getResources().getConfiguration().locale.getLanguage();
        // INVISIBLE keeps the space of a hidden tick. A language other than the four shown leaves
        // every tick hidden.
        englishTickImageView.setVisibility(language.equals("en") ? View.VISIBLE : View.INVISIBLE);
        arabicTickImageView.setVisibility(language.equals("ar") ? View.VISIBLE : View.INVISIBLE);
        portugueseTickImageView.setVisibility(language.equals("pt") ? View.VISIBLE : View.INVISIBLE);
        hindiTickImageView.setVisibility(language.equals("hi") ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * LocaleManager keeps the language and recreates the screen, so the tick follows on the new
     * configuration.
     */
    private void changeLanguage(String language) {
        setLanguage(language);
        showStates();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 4. A cancelled PIN check starts nothing.
        if (requestCode == 4 && resultCode == 4) {
            startActivity(new Intent(this, SetSecurityPinScreen.class));
        }
    }
}
