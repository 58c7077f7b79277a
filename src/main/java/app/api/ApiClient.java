/*
 * Sends the app's API calls through VolleyHelper with the session's tokens and turns JSON replies
 * into model objects with Gson. init must run first: it builds the request queue, the session and
 * the Gson instance that request, toJsonObject and every response handler read. A call goes from
 * request to VolleyHelper.sendRequest with a RequestCallback. On an auth failure for an
 * authenticated method, that callback refreshes the token through requestTokenRefresh and resends
 * the same call once. The static tokenValid flag, shared by all requests, tells a first rejection
 * from a repeat one; a repeat, or a refresh rejected outright, cancels every queued call and
 * broadcasts EVENT_SIGNOUT.
 */
package app.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;

import api.transfer.response.LoginResponse;
import app.api2.ApiConfig;
import app.core.Logger;
import app.payment.request.FormRequest;
import app.payment.request.RefreshTokenRequest;
import app.security.UserProfile;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

class ApiClient {

    /**
     * Both stay null until init, and request and every response handler read them, so no call may
     * come before init.
     */
    protected static Gson gson;
    protected static UserSession session;
    protected static String metadataDomain;
    /**
     * Shared by all requests: it is set false right after a successful refresh and back to true by
     * any successful response, so a second auth failure before any success ends the session
     * instead of refreshing again.
     */
    static boolean tokenValid = true;

    /**
     * A null object gives an empty JSON object. Otherwise Gson serialises it and the text is
     * parsed back; if that parse fails, the error is logged and an empty object is returned, so
     * callers never get null.
     */
    static JSONObject toJsonObject(Serializable obj) {
        JSONObject jo = null;
        if (obj == null) return new JSONObject();
        try {
            String json = gson.toJson(obj);
            jo = new JSONObject(json);
        } catch (JSONException e) {
            Logger.recordException(e);
            jo = new JSONObject();
        }
        return jo;
    }

    public static void init(Context context) {
        // This overwrites any API key stored earlier, so setApiKey has to follow init.
        VolleyHelper.init(context, "");
        session = UserSession.getInstance(context);
        Bootstrap.start(context);
        gson = new Gson();
    }

    /**
     * Success reaches the caller as onSuccess(null), and both a plain failure and an auth failure
     * become onError, so this path never cancels the queue or broadcasts a sign-out.
     */
    public static void refreshToken(Callback<Void> callback) {
        requestTokenRefresh(new AuthCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(String message) {
                callback.onError(message);
            }

            @Override
            public void onAuthFailure(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * Only the profile's base URLs are read, and the ApiConfig statics it overwrites are shared by
     * all callers.
     */
    public static void setEnvironment(UserProfile profile) {
        ApiConfig.userBaseUrl = profile.getUserBaseUrl();
        ApiConfig.eventBaseUrl = profile.getEventBaseUrl();
        ApiConfig.transactionBaseUrl = profile.getTransactionBaseUrl();
        ApiConfig.apiBaseUrl = ApiConfig.userBaseUrl;
        ApiConfig.bookingBaseUrl = ApiConfig.eventBaseUrl;
    }

    /**
     * @param url         url for the api request
     * @param method      method name for the request, e.g. POST, POST_OPEN, DELETE, METHOD_DELETE_OPEN
     * @param formRequest model for the request
     * @param callback    listener to notify API completion
     * @param clazz       class to deserialize the response
     * @param <T>         class to deserialize the response
     */
    static <T> void request(final String url, final String method, final FormRequest formRequest, final Callback<T> callback, final Class<T> clazz) {
        // When offline, the caller gets the localized no-connection message and nothing is queued;
        // token refreshes skip this check.
        if (!isNetworkAvailable()) {
            Context context = MyApplication.getAppContext();
            callback.onError(context.getString(R.string.msg_error_internet_network_connection));
            return;
        }
        final RequestCallback listener = new RequestCallback(clazz, callback, method, url, formRequest);

        // Tokens are read from the session at this point, so a resend after a refresh carries the
        // new ones. A null form sends an empty JSON object with no parts; files in the form switch
        // VolleyHelper to a multipart request.
        VolleyHelper.sendRequest(session.getAccessToken(), session.getFenreniaAuth(), session.getConsumerCustomId(), url, method, toJsonObject(formRequest), formRequest != null ? formRequest.getFiles() : null, formRequest != null ? formRequest.getTextFields() : null, listener);
    }

    /**
     * The payload is cast, so it must be a FormRequest or null; any other type throws
     * ClassCastException before anything is sent.
     */
    static <T> void request(String url, String method, Object payload, Callback<T> callback, Class<T> clazz) {
        request(url, method, (FormRequest) payload, callback, clazz);
    }

    private static void requestTokenRefresh(AuthCallback callback) {
        // The refresh POST carries the current headers and the stored refresh token in its body.
        // Its own auth failure lands in the onUnauthorized below, not in a RequestCallback, so it
        // cannot start another refresh.
        VolleyHelper.sendRequest(session.getAccessToken(), session.getFenreniaAuth(), session.getConsumerCustomId(), ApiConfig.getRefreshTokenUrl(), "POST", toJsonObject(new RefreshTokenRequest(session.getRefreshToken())), null, null,
                new VolleyHelper.ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // Any exception while parsing or storing, such as a reply without data,
                        // counts as an auth failure.
                        try {
                            LoginResponse response = gson.fromJson(object.toString(), LoginResponse.class);
                            session.setAccessToken(response.getData().getAccessToken());
                            session.setFenreniaAuth(response.getData().getIdToken());
                            session.setRefreshToken(response.getData().getRefreshToken());
                            callback.onSuccess();
                        } catch (Exception e) {
                            Logger.recordException(e);
                            Context context = MyApplication.getAppContext();
                            callback.onAuthFailure(context.getString(R.string.msg_error_auth));
                        }
                    }

                    @Override
                    public void onUnauthorized() {
                        Context context = MyApplication.getAppContext();
                        callback.onAuthFailure(context.getString(R.string.msg_error_auth));
                    }

                    @Override
                    public void onError(Exception exception) {
                        Logger.recordException(exception);
                        Context context = MyApplication.getAppContext();
                        callback.onAuthFailure(context.getString(R.string.msg_error_auth));
                    }

                    // Connection and timeout problems stay plain failures, so a refresh that never
                    // reached the server does not sign the user out.
                    @Override
                    public void onFailure(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * On Android 10 and later, only a cellular, Wi-Fi or Ethernet transport counts; any other
     * transport, or no active network, gives false. Older versions ask whether the active
     * NetworkInfo is connected, and an exception there is logged and also gives false.
     */
    private static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) MyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
                if (nc != null) {
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    }
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    }
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true;
                    }
                }
            } else {
                try {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
                } catch (Exception e) {
                    Logger.recordException(e);
                }
            }
        }
        return false;
    }

    public static void setApiKey(String apikey) {
        VolleyHelper.setApiKey(apikey);
    }

    public static void setMetadataDomain(String metadataDomain) {
        ApiClient.metadataDomain = metadataDomain;
    }

    /**
     * Only the three _OPEN names skip authentication; the three cases share one assignment. A null
     * method throws NullPointerException from the switch.
     */
    private static boolean requiresAuth(String method) {
        boolean auth = true;
        switch (method) {
            case "GET_OPEN":
            case "POST_OPEN":
            case "METHOD_DELETE_OPEN":
                auth = false;
        }
        return auth;
    }

    /**
     * Keeps everything needed to resend the call, and maps each VolleyHelper outcome to the
     * caller's Callback: a parsed model on success, a message string for every failure.
     */
    static final class RequestCallback implements VolleyHelper.ResponseListener {
        final Class clazz;
        final Callback callback;
        final String method;
        final String url;
        final FormRequest formRequest;

        RequestCallback(Class clazz, Callback callback, String method, String url, FormRequest formRequest) {
            this.clazz = clazz;
            this.callback = callback;
            this.method = method;
            this.url = url;
            this.formRequest = formRequest;
        }

        @Override
        public void onUnauthorized() {
            // Trace: a call is rejected while tokenValid is true, so the token is refreshed,
            // tokenValid becomes false and the call is resent. If the resend succeeds, tokenValid
            // returns to true; if it is rejected again, the else branch signs out.
            if (requiresAuth(method)) {
                if (tokenValid) {
                    requestTokenRefresh(new TokenRefreshCallback(this));
                } else {
                    // Every queued request is dropped, not only this one, before the EVENT_SIGNOUT
                    // intent is sent.
                    VolleyHelper.cancelAll();
                    Context context = MyApplication.getAppContext();
                    callback.onError(context.getString(R.string.msg_error_auth));
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(new Intent("EVENT_SIGNOUT"));
                }
            } else {
                Context context = MyApplication.getAppContext();
                callback.onError(context.getString(R.string.msg_error_auth));
            }
        }

        @Override
        public void onError(Exception exception) {
            Logger.recordException(exception);
            callback.onError(exception.getMessage());
        }

        @Override
        public void onFailure(String message) {
            callback.onError(message);
        }

        @Override
        public void onSuccess(JSONObject object) {
            // Any success, not only a resent one, re-arms the refresh for the next auth failure.
            tokenValid = true;
            try {
                Object model = gson.fromJson(object.toString(), clazz);
                callback.onSuccess(model);
            } catch (Exception e) {
                Logger.recordException(e);
                callback.onError(e.getMessage());
            }
        }

        /**
         * Finishes a rejected call once the refresh ends: resend it on success, pass a plain
         * failure on as is, and on an auth failure drop all queued calls and broadcast
         * EVENT_SIGNOUT.
         */
        final class TokenRefreshCallback implements AuthCallback {
            private final RequestCallback outer;

            TokenRefreshCallback(RequestCallback requestCallback) {
                outer = requestCallback;
            }

            @Override
            public void onSuccess() {
                // Cleared before the resend, so a second rejection of the same call takes the
                // sign-out branch instead of refreshing in a loop.
                tokenValid = false;
                request(outer.url, outer.method, outer.formRequest, outer.callback, outer.clazz);
            }

            @Override
            public void onFailure(String message) {
                outer.callback.onError(message);
            }

            @Override
            public void onAuthFailure(String message) {
                VolleyHelper.cancelAll();
                outer.callback.onError(message);
                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(new Intent("EVENT_SIGNOUT"));
            }
        }
    }

    private interface AuthCallback {
        void onSuccess();

        void onFailure(String message);

        void onAuthFailure(String message);
    }
}
