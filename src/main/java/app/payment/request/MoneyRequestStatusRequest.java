/*
 * Carries a transaction id, a request id and a status for a money request. Each is set through its
 * own setter, and any that is left unset stays null.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoneyRequestStatusRequest extends FormRequest implements Serializable {

    @SerializedName("transaction_id")
    String transactionId;

    @SerializedName("request_id")
    String requestId;

    @SerializedName("status")
    String status;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
