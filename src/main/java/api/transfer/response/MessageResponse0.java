/*
 * Has the same shape as MessageResponse: one "message" key exposed through getMessage, null if
 * absent.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageResponse0 implements Serializable {

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

}
