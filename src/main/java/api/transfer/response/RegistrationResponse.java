/*
 * Gson maps a registration reply into a success string, a message and an AuthData object of token
 * and identifier strings.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegistrationResponse implements Serializable {

    @SerializedName("success")
    String success = null;
    public String getSuccess() {
        return success;
    }

    @SerializedName("message")
    String message;

    @SerializedName("data")
    AuthData data;

    /**
     * Its fields are package-private with no getters, so only code in this package can read them.
     */
    public static class AuthData implements Serializable {

        @SerializedName("otp")
        String otp;

        @SerializedName("auth_token")
        String authToken;

        @SerializedName("authentication")
        String authentication;

        @SerializedName("platform")
        String platform;

        @SerializedName("customer_id")
        String customerId;

    }

}
