/*
 * Gson fills the single message field from the reply, and getMessage returns it unchanged.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageResponse implements Serializable {

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

}
