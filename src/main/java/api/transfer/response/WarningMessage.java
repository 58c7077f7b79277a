/*
 * Holds one message string mapped from the JSON key message.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WarningMessage implements Serializable {

    @SerializedName("message")
    String message;


}
