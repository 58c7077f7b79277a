/*
 * Wraps one transaction id, set in the constructor and read through its getter. Its JSON key is
 * the camel-case transactionId, not the snake-case transaction_id used elsewhere.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionIdRequest extends FormRequest implements Serializable {
    @SerializedName("transactionId")
    String transactionId;
    public TransactionIdRequest(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
