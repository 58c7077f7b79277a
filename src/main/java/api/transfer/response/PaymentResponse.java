/*
 * Wraps a PaymentInfo under data plus a message; getData returns null when the data key is absent.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PaymentResponse implements Serializable {

    @SerializedName("data")
    private PaymentInfo data;

    @SerializedName("message")
    private String message;

    public PaymentInfo getData() {
        return data;
    }
}
