/*
 * Gson fills the message key into a package-private string returned by getMessage.
 */
package api.transfer.response;

import java.io.Serializable;

public class PasswordResetResponse implements Serializable {

    @com.google.gson.annotations.SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

}
