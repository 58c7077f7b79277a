/*
 * Reads only the "message" key of a request-status reply, and getMessage returns null if that key
 * was absent.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestStatusResponse implements Serializable {

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

}
