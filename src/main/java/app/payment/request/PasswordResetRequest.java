/*
 * Carries a username, a verification code and a new password, all set in the constructor. The
 * action key always holds confirmForgotPassword, since nothing else assigns it.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PasswordResetRequest extends FormRequest implements Serializable {
    @SerializedName("action")
    String action = "confirmForgotPassword";
    @SerializedName("username")
    String username;

    @SerializedName("verification_code")
    String verificationCode;

    @SerializedName("password")
    String password;

    public PasswordResetRequest(String username, String verificationCode, String password) {
        this.username = username;
        this.verificationCode = verificationCode;
        this.password = password;
    }

}
