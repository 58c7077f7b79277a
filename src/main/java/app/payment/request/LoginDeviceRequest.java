/*
 * Builds a login payload from the username, type, password, fcm, device id and mac id, all fixed
 * in the constructor, plus a platform value that is always android.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Typical Login Request
 */
public class LoginDeviceRequest extends FormRequest implements Serializable{
    @SerializedName("platform")
    private String platform = "android";

    @SerializedName("username")
    private String username;
    @SerializedName("type")
    String type;

    @SerializedName("password")
    private String password;

    @SerializedName("fcm")
    private String fcm;

    @SerializedName("device_id")
    private String deviceId;


    @SerializedName("mac_id")
    private String macId;



    /**
     * Stays null until confirmProceed runs. Gson omits null fields unless it is configured to
     * serialize nulls, so the proceed key normally appears only after confirmation.
     */
    @SerializedName("proceed")
    private String proceed = null;



    public LoginDeviceRequest(String username,String type, String password, String fcm, String deviceId, String macId) {
        this.username = username;
        this.type = type;
        this.password = password;
        this.fcm = fcm;
        this.deviceId = deviceId;
        this.macId = macId;
    }

    /**
     * Sets proceed to YES. Nothing can clear it again, so a confirmed request stays confirmed.
     */
    public void confirmProceed() {
        this.proceed = "YES";
    }


    public String getUsername() {
        return username;
    }

    public String getType() {
        return type;
    }
}
