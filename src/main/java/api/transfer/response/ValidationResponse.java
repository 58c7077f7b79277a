/*
 * Maps a validation reply's list of required fields, its status and its message. The setters let
 * client code overwrite status and message after parsing.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidationResponse implements Serializable {

    @SerializedName("required")
    String[] required;

    @SerializedName("status")
    String status;

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String[] getRequired() {
        return required;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

}
