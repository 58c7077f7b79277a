/*
 * Carries a username, a type and an otp_channel value, all fixed in the constructor and each
 * exposed through a getter. Nothing here limits which type or channel strings are accepted.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OtpRequest extends FormRequest implements Serializable {
    @SerializedName("username")
    String username;
    @SerializedName("type")
    String type;

    @SerializedName("otp_channel")
    String otpChannel;

    public OtpRequest(String username, String type, String otpChannel) {
        this.username = username;
        this.type = type;
        this.otpChannel = otpChannel;
    }

    public String getUsername() {
        return username;
    }

    public String getOtpChannel() {
        return otpChannel;
    }

    public String getType() {
        return type;
    }
}
