/*
 * Maps an authentication reply, in which Gson fills the outer message and a nested AuthData that
 * holds string flags and tokens. Each is* method on the outer class first returns false when the
 * data object is missing. It then asks AuthData whether the matching flag equals "YES", ignoring
 * case.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthResponse implements Serializable {

    @SerializedName("data")
    AuthData data = null;

    @SerializedName("message")
    String message = "";

    public boolean isPassCodeVerified() {
        return data != null && data.isPassCodeYes();
    }

    public String getMessage() {
        return message;
    }

    public AuthData getData() {
        return data;
    }

    public boolean isOtpOption() {
        return data != null && data.isOtpYes();
    }

    public boolean isOtpVerified() {
        return data != null && data.isOtpVerifiedYes();
    }

    public boolean isClearSession() {
        return data != null && data.isClearSessionYes();
    }

    public static class AuthData implements Serializable {

        /**
         * The flags default to empty strings. Any value other than a case-insensitive "YES" reads
         * as false, so "yes" passes but "Y" or "true" fails.
         */
        @SerializedName("pass_code_verified")
        String passCodeVerified = "";

        @SerializedName("otp_option")
        String otpOption = "";

        @SerializedName("otp_verified")
        String otpVerified = "";

        @SerializedName("platform")
        String platform = "";

        @SerializedName("clearSession")
        String clearSession = "";

        @SerializedName("authentication")
        String authentication = "";

        public String getAuthentication() {
            return authentication;
        }

        public String getAuthToken() {
            return authToken;
        }

        public String getCustomerId() {
            return customerId;
        }

        @SerializedName("auth_token")
        String authToken = "";

        @SerializedName("customer_id")
        String customerId = "";

        @SerializedName("accessToken")
        String accessToken = "";

        @SerializedName("idToken")
        String idToken = "";

        public String getIdToken() {
            return idToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        @SerializedName("refreshToken")
        String refreshToken = "";

        /**
         * This is a primitive, so a reply without "expireIn" leaves it at 0.
         */
        @SerializedName("expireIn")
        long expireIn;

        @SerializedName("pass_code")
        public String passCode;

        @SerializedName("user_type")
        public String userType;

        /**
         * The literal comes first so that a null field returns false instead of throwing
         * NullPointerException.
         */
        boolean isClearSessionYes() {
            return "YES".equalsIgnoreCase(clearSession);
        }

        public String getAccessToken() {
            return accessToken;
        }

        boolean isPassCodeYes() {
            return "YES".equalsIgnoreCase(passCodeVerified);
        }

        boolean isOtpYes() {
            return "YES".equalsIgnoreCase(otpOption);
        }

        boolean isOtpVerifiedYes() {
            return "YES".equalsIgnoreCase(otpVerified);
        }
    }
}
