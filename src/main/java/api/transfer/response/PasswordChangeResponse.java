/*
 * Exposes the single message string from the JSON reply through getMessage, null when that key is
 * absent.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PasswordChangeResponse implements Serializable {

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }
}
