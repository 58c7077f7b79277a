/*
 * Holds one message string from the JSON key message, left null when absent.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CodeVerificationResponse implements Serializable {

    @SerializedName("message")
    public String message;
}
