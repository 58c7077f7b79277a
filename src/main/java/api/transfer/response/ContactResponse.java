/*
 * Gson maps the reply's message key into a string read back through getMessage.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactResponse implements Serializable {

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

}
