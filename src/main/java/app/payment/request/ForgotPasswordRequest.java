/*
 * Builds a forgot-password body with a fixed "action" value and a normalized username.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgotPasswordRequest extends FormRequest implements Serializable {

    @SerializedName("action")
    String action = "forgotPassword";

    @SerializedName("username")
    String username;

    @SerializedName("type")
    private String type;

    public ForgotPasswordRequest(String username, String type) {
        // Removes every space, then trims any other whitespace at the ends, so " jo hn\t" becomes
        // "john". A null username throws NullPointerException.
        this.username = username.replace(" ", "").trim();
        this.type = type;
    }
}
