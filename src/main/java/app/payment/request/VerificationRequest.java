/*
 * Carries a username, type, channel and verification code, all fixed in the constructor. No
 * getters exist, so the four values leave the object only through its JSON keys.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Typical Verification Request
 */
public class VerificationRequest extends FormRequest implements Serializable{
    @SerializedName("username")
    private String username;
    @SerializedName("type")
    String type;
    @SerializedName("otp_channel")
    String otpChannel;

    @SerializedName("verification_code")
    private String verificationCode;

    public VerificationRequest(String username, String type, String otpChannel, String verificationCode) {
        this.username = username;
        this.type = type;
        this.otpChannel = otpChannel;
        this.verificationCode = verificationCode;
    }
}
