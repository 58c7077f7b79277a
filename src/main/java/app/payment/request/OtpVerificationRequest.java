/*
 * Carries the entered code, an action and a device id. Each is filled through its own setter
 * before the object is sent, and any that is left unset stays null.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OtpVerificationRequest extends FormRequest implements Serializable {

    @SerializedName("otp")
    String otp;

    @SerializedName("action")
    String action;

    @SerializedName("device_id")
    String deviceId;

    public void setAction(String action) {
        this.action = action;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
