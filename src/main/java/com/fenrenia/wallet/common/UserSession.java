/*
 * Wraps one SecurePreferences file as a process-wide singleton, reading and writing each value
 * under a string key. Getters built on get return "" for a missing string, flags read false when
 * missing, and a few settings carry their own defaults. Several getters are aliases that read the
 * same key as another, such as getWalletBalance and getBalance, or getProfileImageUrl and
 * getProfilePicUrl. clearSession drops everything, after which isLoggedIn is false and
 * SplashScreen sends the user to GetStartedScreen.
 */
package com.fenrenia.wallet.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.fenrenia.wallet.R;
import com.google.gson.Gson;

import java.util.TimeZone;

import api.transfer.response.ValidationResponse;
import app.core.SecurePreferences;

/**
 * The signed-in user's session, tokens and profile, kept in SecurePreferences. Each value has one
 * key; the other names callers use for it read the same key.
 */
public class UserSession {
    private static final String PREFS_NAME = "user_session";
    private static UserSession instance;
    /**
     * The stored context is the application context, so holding this instance in a static does not
     * keep an activity alive.
     */
    private final SecurePreferences prefs;
    private final Context context;

    private UserSession(Context context) {
        this.context = context.getApplicationContext();
        prefs = new SecurePreferences(PREFS_NAME, this.context);
    }

    public static synchronized UserSession getInstance(Context context) {
        // A different application context replaces the instance; the check compares references, so
        // repeated calls from any activity of the same app keep one instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UserSession(context);
        }
        return instance;
    }

    /**
     * from, attach and register are the same call as getInstance.
     */
    public static UserSession from(Context context) {
        return getInstance(context);
    }

    public static UserSession attach(Context context) {
        return getInstance(context);
    }

    public static UserSession register(Context context) {
        return getInstance(context);
    }

    public void clearSession() {
        // Removes every key, including the fingerprint and notification states, which then fall
        // back to their defaults.
        prefs.clear();
    }

    private String get(String key) {
        // Missing keys read as "", so callers can test for emptiness rather than absence.
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        prefs.putString(key, value);
    }

    public String getCurrentTab() {
        return get("current_tab");
    }

    public void setCurrentTab(String tab) {
        put("current_tab", tab);
    }

    public String getUserId() {
        return get("user_id");
    }

    public void setUserId(String userId) {
        put("user_id", userId);
    }

    // The PIN hash is salted with the user id.
    public String getSecureId() {
        return getUserId();
    }

    // The one-time code for a forgotten PIN goes by the alias type the user logged in with.
    public String getVerificationType() {
        return get("login_type");
    }

    public String getFingerprintState() {
        // Off until enabled; isFingerprintEnabled accepts "ON" in any letter case, and any other
        // value counts as off.
        return prefs.getString("fingerprint_state", "OFF");
    }

    public void setFingerprintState(String state) {
        put("fingerprint_state", state);
    }

    public boolean isFingerprintEnabled() {
        return "ON".equalsIgnoreCase(getFingerprintState());
    }

    public String getNotificationState() {
        // Notifications count as on until a state is stored.
        return prefs.getString("notification_state", "ON");
    }

    public void setNotificationState(String state) {
        put("notification_state", state);
    }

    public void setPinVerified(boolean verified) {
        prefs.putBoolean("pin_verified", verified);
    }

    public boolean isPinVerified() {
        return prefs.getBoolean("pin_verified", false);
    }

    public void setSecurityPinSet(boolean set) {
        prefs.putBoolean("security_pin_set", set);
    }

    public boolean isSecurityPinSet() {
        // SplashScreen sends a logged-in user to the PIN check when this is true, and to
        // SetSecurityPinScreen when it is false.
        return prefs.getBoolean("security_pin_set", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.putBoolean("logged_in", loggedIn);
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("logged_in", false);
    }

    public void setRegistered(boolean registered) {
        prefs.putBoolean("registered", registered);
    }

    public String getAccessToken() {
        // Reads through the one-argument getString rather than get, so get's "" default does not
        // apply here.
        return prefs.getString("access_token");
    }

    public void setAccessToken(String token) {
        put("access_token", token);
    }

    public String getRefreshToken() {
        return prefs.getString("refresh_token");
    }

    public void setRefreshToken(String token) {
        put("refresh_token", token);
    }

    public String getFenreniaAuth() {
        return prefs.getString("fenrenia_auth");
    }

    public void setFenreniaAuth(String auth) {
        put("fenrenia_auth", auth);
    }

    public void setTokenType(String type) {
        put("token_type", type);
    }

    public String getUsername() {
        return get("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public void setLoginType(String type) {
        put("login_type", type);
    }

    // The consumer id header carries the customer id.
    public String getConsumerCustomId() {
        // customer_id is written only by saveUserProfile, so this returns "" until the profile has
        // been saved.
        return getCustomerId();
    }

    public String getSessionToken() {
        return get("session_token");
    }

    public void setSessionToken(String token) {
        put("session_token", token);
    }

    public String getDeviceId() {
        // Read from the system on each call rather than stored, so clearSession does not change
        // it.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getBalance() {
        return get("balance");
    }

    public void setBalance(String balance) {
        // saveUserProfile writes this same key too; whichever write runs later wins.
        put("balance", balance);
    }

    public String getAvailableBalance() {
        // Reads the "balance" key as getBalance does, but through the one-argument getString.
        return prefs.getString("balance");
    }

    public String getWalletBalance() {
        return getBalance();
    }

    public String getCurrency() {
        return prefs.getString("currency", context.getString(R.string.config_currency_code));
    }

    public String getCurrencyCode() {
        return getCurrency();
    }

    public String getCurrencySymbol() {
        return prefs.getString("currency_symbol", context.getString(R.string.config_currency_symbol));
    }

    // The user's country currency, stored from the profile; the config values stay until then.
    public void setCurrency(String code, String symbol) {
        put("currency", code);
        put("currency_symbol", symbol);
    }

    public String getTimeZone() {
        // With no stored zone, the device's default zone is read on each call, so it follows
        // changes to the device setting.
        return prefs.getString("time_zone", TimeZone.getDefault().getID());
    }

    public String getTimeZoneId() {
        return getTimeZone();
    }

    public String getFirstName() {
        return get("first_name");
    }

    public void setFirstName(String name) {
        put("first_name", name);
    }

    public String getLastName() {
        return get("last_name");
    }

    public void setLastName(String name) {
        put("last_name", name);
    }

    public String getName() {
        return get("name");
    }

    public void setName(String name) {
        put("name", name);
    }

    public String getEmail() {
        return get("email");
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public String getPhone() {
        return get("phone");
    }

    public void setPhone(String phone) {
        put("phone", phone);
    }

    public String getAddress() {
        return get("address");
    }

    public void setAddress(String address) {
        put("address", address);
    }

    public void setCity(String city) {
        put("city", city);
    }

    public void setState(String state) {
        put("state", state);
    }

    public void setPostcode(String postcode) {
        put("postcode", postcode);
    }

    public String getCountry() {
        return get("country");
    }

    public String getCountryCode() {
        return get("country_code");
    }

    public String getDateOfBirth() {
        return get("date_of_birth");
    }

    public String getGender() {
        return get("gender");
    }

    public String getCustomerId() {
        return get("customer_id");
    }

    public void setProfileImage(String url) {
        put("profile_image", url);
    }

    public String getProfilePicUrl() {
        return get("profile_image");
    }

    public String getProfileImageUrl() {
        return getProfilePicUrl();
    }

    public String getQrData() {
        return get("qr_data");
    }

    public void setQrData(String qrData) {
        put("qr_data", qrData);
    }

    public String getChecksumKey() {
        return get("checksum_key");
    }

    public void setChecksumKey(String key) {
        // SplashScreen writes this from the remote profile on each launch whose config load
        // completes, so a value removed by clearSession comes back on the next start.
        put("checksum_key", key);
    }

    public void setBankAccount(String account) {
        put("bank_account", account);
    }

    public void setScanType(String type) {
        put("scan_type", type);
    }

    public void saveLocation(String latitude, String longitude) {
        // Stored as the strings given; nothing here parses or range-checks them.
        put("latitude", latitude);
        put("longitude", longitude);
    }

    public String getLatitude() {
        return get("latitude");
    }

    public String getLongitude() {
        return get("longitude");
    }

    public void saveUserProfile(String customerId, String userCode, String countryCode, String kycLevel,
                                String balance, String bankName, String bankCode, String bankBranch,
                                String accountNumber, String ifscCode) {
        // Stores ten values in one call. accountNumber goes under "bank_account", the key
        // setBankAccount also writes, and balance goes under the key setBalance writes.
        put("customer_id", customerId);
        put("user_code", userCode);
        put("country_code", countryCode);
        put("kyc_level", kycLevel);
        put("balance", balance);
        put("bank_name", bankName);
        put("bank_code", bankCode);
        put("bank_branch", bankBranch);
        put("bank_account", accountNumber);
        put("ifsc_code", ifscCode);
    }

    public void saveAddresses(Object addresses) {
        // Stored as the Gson JSON of whatever object is passed.
        put("addresses", new Gson().toJson(addresses));
    }

    public ValidationResponse getKycInfo() {
        // Parses the JSON that saveKycInfo wrote back into a ValidationResponse; both sides use a
        // default Gson, so the round trip keeps the fields Gson serialises.
        return new Gson().fromJson(prefs.getString("kyc_info"), ValidationResponse.class);
    }

    public void saveKycInfo(ValidationResponse kycInfo) {
        put("kyc_info", new Gson().toJson(kycInfo));
    }
}
