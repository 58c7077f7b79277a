/*
 * Holds a message and a nested otp string; unlike its neighbours it does not implement
 * Serializable.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

public class OtpResponse {

    @SerializedName("message")
    String message;

    @SerializedName("data")
    OtpData data;

    static class OtpData {

        @SerializedName("otp")
        String otp;

    }
}
