/*
 * Holds the helpers that Api forwards to, each ending in ApiClient.request except apiUnavailable,
 * which reports an error without sending anything. Some wrap the call in a try/catch that turns
 * exceptions into onError. Others choose the URL from request state, build it from request fields
 * or from ApiClient.metadataDomain, or wrap the caller's callback. The rest are plain posts and
 * gets with "POST_OPEN", "POST" or "GET" method strings.
 */
package app.api;

import app.payment.request.ContactFormRequest;
import app.payment.request.DateMerchantRequest;
import app.payment.request.SubjectListRequest;
import app.payment.request.ForgotPasswordRequest;
import app.payment.request.LoginDeviceRequest;
import app.payment.request.OtpRequest;
import app.payment.request.PassCodeRequest;
import app.payment.request.PassCodeCheckRequest;
import app.payment.request.PasswordChangeRequest;
import app.payment.request.PasswordResetRequest;
import app.payment.request.PhoneLookupRequest;
import app.payment.request.UsernameTypeRequest;
import app.payment.request.VerificationRequest;
import api.transfer.response.AuthResponse;
import api.transfer.response.UserCheckResponse;
import api.transfer.response.ConfigResponse;
import api.transfer.response.CountryListResponse;
import api.transfer.response.LogoutResponse;
import api.transfer.response.PasswordResetResponse;
import api.transfer.response.CodeVerificationResponse;
import api.transfer.response.ContactResponse;
import api.transfer.response.PasswordChangeResponse;
import api.transfer.response.OtpResponse;
import api.transfer.response.SubjectListResponse;
import api.transfer.response.TicketBookingResponse;
import api.transfer.response.TokenResponse;
import api.transfer.response.UserProfileResponse;
import api.transfer.response.ValueHolder;
import api.transfer.response.VerificationResponse;
import app.api2.ApiConfig;

/**
 * Package-private, so only code in app.api reaches these helpers directly; Api re-exposes them as
 * public static methods.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
class BaseApi extends ApiClient {

    public static void getOpenSafe(Callback<CountryListResponse> c) {
        // The catch covers only exceptions thrown synchronously while building the URL or calling
        // request. Because e.getMessage() can be null, onError may receive a null string.
        try {
            String url = ApiConfig.countryListUrl();
            String method = "GET_OPEN";
            Object payload = null;
            ApiClient.request(url, method, payload, c, CountryListResponse.class);
        }catch (Exception e){c.onError(e.getMessage());}
    }

    public static void postPhoneLookup(PhoneLookupRequest r, Callback<UserProfileResponse> c) {
        String url = ApiConfig.phoneLookupUrl();
        String method = "POST";
        Object payload = r;
        ApiClient.request(url, method, payload, c, UserProfileResponse.class);
        return;
    }

    public static void refreshMetadataOpen(Callback<ConfigResponse> cb) {
        // Built from ApiClient.metadataDomain instead of ApiConfig. If that field is null, string
        // concatenation yields "null/v1/metadata/refresh", and a domain that already ends in '/'
        // gives a doubled slash.
        ApiClient.request(ApiClient.metadataDomain+"/v1/metadata/refresh", "GET_OPEN", null, cb, ConfigResponse.class);
    }


    public static void getRequest(SubjectListRequest r, Callback<SubjectListResponse> cb) {
        // Carries the request as the payload of a GET to subjectListUrl.
        ApiClient.request(ApiConfig.subjectListUrl(), "GET", r, cb, SubjectListResponse.class );
    }

    public static void getStatusRaw(Callback<api.payment.model.UserProfileResponse> c) {
        // Null payload, so the reply depends only on the URL and on whatever state ApiClient
        // itself holds.
        ApiClient.request(ApiConfig.statusUrl(), "GET", null, c, api.payment.model.UserProfileResponse.class);
    }

    // A null c is tolerated here because the wrapper checks it before each call. The server's body
    // is discarded, and the caller only ever receives a newly constructed LogoutResponse.
    public static void deleteSessionOpen(Callback<LogoutResponse> c) {
        // Captured by the anonymous callback below; declaring the copy final keeps it capturable
        // at any Java language level.
        final Callback<LogoutResponse> callback = c;
        // Reports success whether the request succeeds or fails
        ApiClient.request(ApiConfig.sessionUrl(), "METHOD_DELETE_OPEN", null, new Callback<LogoutResponse>() {
            @Override
            public void onSuccess(LogoutResponse response) {
                if (callback != null) {
                    callback.onSuccess(new LogoutResponse());
                }
            }

            @Override
            public void onError(String error) {
                // The error string is dropped, so the caller cannot tell a failed request from a
                // successful one.
                if (callback != null) {
                    callback.onSuccess(new LogoutResponse());
                }
            }
        }, LogoutResponse.class);
    }

    public static void apiUnavailable(Callback<ValueHolder> c) {
        // Sends nothing; c must be non-null, or this line throws NullPointerException.
        c.onError("API not available");
    }

    public static void postRequest(PassCodeRequest r, Callback<TokenResponse> c) {
        // A plain POST to passCodeUrl without a try/catch, unlike postPassCodeCheck.
        ApiClient.request(ApiConfig.passCodeUrl(), "POST", r, c, TokenResponse.class);
    }

    public static void postConditional(ContactFormRequest r, Callback<ContactResponse> c) {
        // isValidated() chooses the URL: true gives validatedContactUrl(), false gives
        // contactUrl(). The payload and response class are the same either way.
        String url = r.isValidated()? ApiConfig.validatedContactUrl():ApiConfig.contactUrl();
        String method = "POST";
        Object payload = r;
        ApiClient.request(url, method, payload, c, ContactResponse.class);
        return;
    }

    public static void postPassCodeCheck(PassCodeCheckRequest r, Callback<TokenResponse> c) {
        try{
            String url = ApiConfig.passCodeCheckUrl();
            String method = "POST";
            Object payload = r;
            ApiClient.request(url, method, payload, c, TokenResponse.class);
        }catch (Exception e){c.onError(e.getMessage());}
    }

    // Shares passwordResetUrl with postPasswordReset. Only the payload type and the response class
    // differ.
    public static void postForgotPassword(ForgotPasswordRequest r, Callback<OtpResponse> c) {
        String url = ApiConfig.passwordResetUrl();
        String method = "POST_OPEN";
        Object payload = r;
        ApiClient.request(url, method, payload, c, OtpResponse.class);
        return;
    }

    public static void postOpenBody(UsernameTypeRequest r, Callback<UserCheckResponse> c) {
        String url = ApiConfig.usernameUrl();
        String method = "POST_OPEN";
        Object payload = r;
        ApiClient.request(url, method, payload, c, UserCheckResponse.class);
        return;
    }

    public static void postBody(PasswordChangeRequest r, Callback<PasswordChangeResponse> c) {
        // Uses "POST" rather than the "POST_OPEN" of the password reset and forgot-password
        // helpers.
        String url = ApiConfig.passwordChangeUrl();
        String method = "POST";
        Object payload = r;
        ApiClient.request(url, method, payload, c, PasswordChangeResponse.class);
        return;
    }

    // Same URL as Api.sendOtpVerificationRequest, but with "POST_OPEN" instead of "POST" and a different
    // response class.
    public static void postSafe(VerificationRequest r, Callback<CodeVerificationResponse> c) {
        try {
            String url = ApiConfig.verificationUrl();
            String method = "POST_OPEN";
            Object payload = r;
            ApiClient.request(url, method, payload, c, CodeVerificationResponse.class);
        }catch (Exception e){
            c.onError(e.getMessage());
        }
    }

    public static void postPasswordReset(PasswordResetRequest r, Callback<PasswordResetResponse> c) {
        String url = ApiConfig.passwordResetUrl();
        String method = "POST_OPEN";
        Object payload = r;
        ApiClient.request(url, method, payload, c, PasswordResetResponse.class);
        return;
    }

    public static void getPathRequest(DateMerchantRequest r, Callback<TicketBookingResponse> c) {
        // Date id, then merchant id, joined by '/' with no separator before the date: date D and
        // merchant 5 give ticketBookingUrl() + "D/5".
        String url = ApiConfig.ticketBookingUrl()+r.getDateId()+"/"+r.getMerchantId();
        String method = "GET";
        Object payload = r;
        ApiClient.request(url, method, payload, c, TicketBookingResponse.class);
        return;
    }

    public static void postLoginDevice(LoginDeviceRequest r, Callback<AuthResponse> c) {
        String url = ApiConfig.loginDeviceUrl();
        // Login posts with "POST_OPEN", like registration, password reset and OTP.
        String method = "POST_OPEN";
        Object payload = r;
        ApiClient.request(url, method, payload, c, AuthResponse.class);
        return;
    }

    public static void postOpenRequest(OtpRequest r, Callback<VerificationResponse> c) {
        try {
            // Same try/catch shape as postSafe: only failures raised while issuing the call reach
            // onError here.
            String url = ApiConfig.otpUrl();
            String method = "POST_OPEN";
            Object payload = r;
            ApiClient.request(url, method, payload, c, VerificationResponse.class);
        }catch (Exception e){
            c.onError(e.getMessage());
        }
    }
}
