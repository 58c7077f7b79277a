/*
 * Maps the "message" key of a reply into one field, which getMessage returns.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddBeneficiaryResponse implements Serializable {

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

}
