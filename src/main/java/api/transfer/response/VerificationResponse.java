/*
 * Holds a message and a verification block; the two getters reach into that block and return null
 * instead of throwing when it is missing.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VerificationResponse implements Serializable {

    @SerializedName("message")
    String message;

    @SerializedName("data")
    VerificationData data;

    /**
     * For a reply without a data object this returns null rather than raising a
     * NullPointerException.
     */
    public String getData() {
        return data != null ? data.data : null;
    }

    public String getReceiver() {
        return data != null ? data.receiver : null;
    }

    /**
     * Package-private, so code outside the package reaches its fields only through the outer
     * getters.
     */
    static class VerificationData implements Serializable {

        @SerializedName("email")
        String email;

        @SerializedName("sms")
        String sms;

        @SerializedName("tmp")
        String tmp;

        @SerializedName("data")
        String data;

        @SerializedName("receiver")
        String receiver;
    }
}
