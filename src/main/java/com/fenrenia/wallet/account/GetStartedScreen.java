/*
 * Lets a user enter a phone number, email or username, checks it with the server, and routes to
 * login, sign-up or OTP verification. onCreate creates the RequestSigner from the app secret, asks
 * for missing permissions, binds views and loads the country list for the alias field. Continue
 * classifies the alias and calls submitAlias, which signs a UsernameTypeRequest and passes it to
 * login. Api.checkAlias then hands the response to handleLoginResult. After a successful email or
 * phone OTP dialog, the same request goes back through login, so the check repeats until both are
 * verified or the user skips.
 */
package com.fenrenia.wallet.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.AppCache;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.customviews.AliasEditText;
import com.fenrenia.wallet.more.SupportScreen;
import com.fenrenia.wallet.otp.EnterOtpVerificationDialog;

import app.api.Api;
import app.api.Callback;
import app.api.RequestSigner;
import app.payment.request.OtpRequest;
import app.payment.request.UsernameTypeRequest;
import api.transfer.response.UserCheckResponse;
import api.transfer.response.CountryListResponse;
import api.transfer.response.VerificationResponse;
import app.core.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public class GetStartedScreen extends KycGateActivity {

    Button continueButton;
    AliasEditText aliasEditText;
    RelativeLayout contentLayout;
    View txtSupport;
    /**
     * Last country response; onCountriesLoaded also stores it in AppCache.countryList.
     */
    private CountryListResponse countryData;
    /**
     * Built in onCreate before any click can reach submitAlias, which needs it.
     */
    private RequestSigner requestSigner;

    /**
     * Requests every one of six runtime permissions not yet granted, with
     * request code 1. It returns true only when all are already granted, and onCreate ignores the
     * result.
     */
    private boolean requestMissingPermissions() {
        int accessCoarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int accessFineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int readContacts = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (accessCoarseLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (accessFineLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (readContacts != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }

        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (readStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (writeStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        }

        return true;
    }

    /**
     * Shows progress; onCountriesLoaded or showLoadError hides it.
     */
    private void loadCountries() {
        showProgress();
        Api.getOpenSafe(new Callback<CountryListResponse>() {
            @Override
            public void onSuccess(CountryListResponse data) {
                onCountriesLoaded(data);
            }

            @Override
            public void onError(String message) {
                showLoadError(message);
            }
        });
    }

    private void openSupport() {
        Intent intent = new Intent(this, SupportScreen.class);
        startActivity(intent);
    }

    /**
     * Uses getFullAlias, whereas the click handler uses getAlias; whitespace-only input keeps the
     * button disabled.
     */
    private void updateContinueButton() {
        boolean hasAlias = this.aliasEditText.getFullAlias().trim().length() > 0;
        this.continueButton.setEnabled(hasAlias);
    }

    /**
     * On success handleLoginResult hides the progress; on error the server message is shown. The
     * same request object is reused after OTP verification, so its checksum is not recomputed.
     */
    private void login(final UsernameTypeRequest request) {
        this.showProgress();
        Api.checkAlias(request, new Callback<UserCheckResponse>() {
            @Override
            public void onSuccess(UserCheckResponse data) {
                handleLoginResult(request, data);
            }

            @Override
            public void onError(String message) {
                dismissProgress();
                showToast(message);
            }
        });
    }

    /**
     * Status "100" maps to 1, "101" to 0, and anything else to -1. Only 0 takes the existing-user
     * path, so "100" and unknown statuses both go to openSignUpScreen. getStatus must not be null,
     * because a switch on a null String throws NullPointerException. For an allowed login, email
     * is checked first, then phone, and only then does LoginScreen open.
     */
    private void handleLoginResult(UsernameTypeRequest request, UserCheckResponse data) {
        String status = data.getStatus();
        int statusType;

        switch (status) {
            case "100":
                statusType = 1;
                break;
            case "101":
                statusType = 0;
                break;
            default:
                statusType = -1;
                break;
        }

        dismissProgress();

        if (statusType == 0) {
            if (data.isLoginAllowed()) {
                if (!data.isEmailVerified()) {
                    requestEmailOtp(request);
                } else if (!data.isPhoneVerified()) {
                    verifyPhone(request);
                } else {
                    openLoginScreen(data);
                }
            } else {
                String errorMessage = data.getErrorMessage();
                // Falls back to LoginNotAllowed when the server sends no message.
                showToast(errorMessage != null ? errorMessage : getString(R.string.LoginNotAllowed));
            }
        } else {
            openSignUpScreen(data);
        }
    }

    /**
     * Opens the OTP dialog on the email channel for data.getReceiver(). onVerified reruns login,
     * so the phone check is reached next; onIgnored leaves the user on this screen.
     */
    private void showEmailOtpDialog(final UsernameTypeRequest request, VerificationResponse data) {
        EnterOtpVerificationDialog.Builder builder = new EnterOtpVerificationDialog.Builder(this);

        builder.setUser(request.getUsername(), request.getType());
        builder.setReceiver(data.getReceiver());
        builder.setChannel("email");

        builder.setActionListener(new EnterOtpVerificationDialog.ActionListener() {
            @Override
            public void onVerified() {
                showToast(getString(R.string.UserEmailVerified));
                login(request);
            }

            @Override
            public void onIgnored() {
                dismissProgress();
                showToast(getString(R.string.EmailVerificationIgnored));
            }
        });

        EnterOtpVerificationDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * A phone alias goes out as the country code plus the number without it, in separate extras;
     * otherwise the alias goes out as an email or username. If none match, LoginScreen starts with
     * no alias extra.
     */
    private void openLoginScreen(UserCheckResponse data) {
        Intent intent = new Intent(this, LoginScreen.class);
        String alias = this.aliasEditText.getAlias();

        if (this.aliasEditText.isPhoneNumber()) {
            intent.putExtra("PARAM_PHONE_CODE", this.aliasEditText.getSelectedCountryCode());
            alias = this.aliasEditText.getAlias();
            intent.putExtra("PARAM_MOBILE_NUMBER", alias);
        } else if (StringFormatter.isEmail(alias)) {
            intent.putExtra("PARAM_EMAIL", alias);
        } else if (StringFormatter.isUsername(alias)) {
            intent.putExtra("PARAM_USERNAME", alias);
        }

        startActivity(intent);
    }

    /**
     * The response is cached in AppCache.countryList even when empty, but the alias field receives
     * it only when it has at least one country.
     */
    private void onCountriesLoaded(CountryListResponse data) {
        dismissProgress();
        countryData = data;
        AppCache.countryList = data;
        if (countryData.data.countries.size() > 0) {
            this.aliasEditText.setCountries(this.countryData.data.countries);
        }
    }

    /**
     * Uses the same extras as openLoginScreen plus empty first and last names. When sign-up is not
     * allowed, the server message is shown, or RegistrationNotAllowed if there is none.
     */
    private void openSignUpScreen(UserCheckResponse data) {
        if (data.isSignupAllowed()) {
            String alias = this.aliasEditText.getAlias();
            Intent intent = new Intent(this, SignUpScreen.class);

            intent.putExtra("PARAM_FIRST_NAME", "");
            intent.putExtra("PARAM_LAST_NAME", "");

            if (this.aliasEditText.isPhoneNumber()) {
                intent.putExtra("PARAM_PHONE_CODE", this.aliasEditText.getSelectedCountryCode());
                alias = this.aliasEditText.getAlias();
                intent.putExtra("PARAM_MOBILE_NUMBER", alias);
            } else if (StringFormatter.isEmail(alias)) {
                intent.putExtra("PARAM_EMAIL", alias);
            } else if (StringFormatter.isUsername(alias)) {
                intent.putExtra("PARAM_USERNAME", alias);
            }

            startActivity(intent);
        } else {
            String errorMessage = data.getErrorMessage();
            showToast(errorMessage != null ? errorMessage : getString(R.string.RegistrationNotAllowed));
        }
    }

    /**
     * Asks the server to send an email OTP for the request's user; the dialog opens only if that
     * call succeeds.
     */
    private void requestEmailOtp(final UsernameTypeRequest request) {
        showProgress();
        Api.requestOtp(new OtpRequest(request.getUsername(), request.getType(), "email"), new Callback<VerificationResponse>() {
            @Override
            public void onSuccess(VerificationResponse data) {
                dismissProgress();
                showEmailOtpDialog(request, data);
            }

            @Override
            public void onError(String message) {
                dismissProgress();
                showToast(message);
            }
        });
    }

    /**
     * Same flow as requestEmailOtp on the phone channel, ending in showPhoneOtpDialog.
     */
    private void verifyPhone(final UsernameTypeRequest request) {
        showProgress();
        Api.requestOtp(new OtpRequest(request.getUsername(), request.getType(), "phone"), new Callback<VerificationResponse>() {
            @Override
            public void onSuccess(VerificationResponse data) {
                dismissProgress();
                showPhoneOtpDialog(request, data);
            }

            @Override
            public void onError(String message) {
                dismissProgress();
                showToast(message);
            }
        });
    }

    /**
     * Mirrors showEmailOtpDialog with the phone channel; onVerified reruns login, so a fully
     * verified user then reaches LoginScreen.
     */
    private void showPhoneOtpDialog(final UsernameTypeRequest request, VerificationResponse data) {
        EnterOtpVerificationDialog.Builder builder = new EnterOtpVerificationDialog.Builder(this);

        builder.setUser(request.getUsername(), request.getType());
        builder.setReceiver(data.getReceiver());
        builder.setChannel("phone");

        builder.setActionListener(new EnterOtpVerificationDialog.ActionListener() {
            @Override
            public void onVerified() {
                showToast(getString(R.string.UserPhoneVerified));
                login(request);
            }

            @Override
            public void onIgnored() {
                dismissProgress();
                showToast(getString(R.string.PhoneVerificateIgnored));
            }
        });

        EnterOtpVerificationDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Type and username are signed together, so changing either after signing leaves a checksum
     * that no longer matches them.
     */
    private void submitAlias(String username, String type) {
        this.showProgress();

        UsernameTypeRequest request = new UsernameTypeRequest(username, type);
        request.setChecksum(this.requestSigner.sign(request.getTypeAndUsername()));

        this.login(request);
    }

    private void showLoadError(String message) {
        dismissProgress();
        showToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.getstarted_screen);
        this.hideActionBar();
        this.requestSigner = new RequestSigner(MyApplication.getAppConfig().getSecret());
        this.requestMissingPermissions();
        // Runs after setContentView; every view field used below depends on it.
        ButterKnife.bind(this);

        this.continueButton.setOnClickListener(v -> {
            String alias = this.aliasEditText.getAlias();

            if (!TextUtils.isEmpty(alias)) {
                // Example: country code "12" and alias "345 67-89" become "12345 67-89", then
                // "123456789" after spaces and hyphens are stripped, and are sent with type
                // "phone".
                if (this.aliasEditText.isPhoneNumber()) {
                    String cc = this.aliasEditText.getSelectedCountryCode();
                    alias = cc + alias;
                    alias = alias.replace(" ", "").replace("-", "");
                    submitAlias(alias, "phone");
                } else if (StringFormatter.isEmail(alias)) {
                    submitAlias(alias, "email");
                } else if (StringFormatter.isUsername(alias)) {
                    submitAlias(alias, "username");
                } else {
                    this.aliasEditText.setError(R.string.EnterValidAlias);
                }
            } else {
                this.aliasEditText.setError(R.string.please_enter_a_alias);
            }
        });

        this.txtSupport.setOnClickListener(v -> openSupport());
        // The listener ignores its argument and recomputes the button state from the current
        // alias.
        this.aliasEditText.setTextChangeListener(new AliasEditText.TextChangeListener() {
            @Override
            public void onValidityChanged(boolean empty) {
                updateContinueButton();
            }
        });
        // Tapping the background hides the keyboard.
        this.contentLayout.setOnClickListener(v -> hideKeyboard());
        // Started after all listeners are set; the countries arrive asynchronously through
        // onCountriesLoaded.
        this.loadCountries();
        // Sets the initial enabled state, since no text change has happened yet.
        this.updateContinueButton();
    }
}
