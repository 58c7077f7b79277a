/*
 * Pairs a receiver number with an amount, both fixed in the constructor and read back through
 * getters. The amount stays a string, and the JSON key is receiverNumber in camel case.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiverAmountRequest extends FormRequest implements  Serializable {
    @SerializedName("receiverNumber")
    String receiverNumber;
    @SerializedName("amount")
    String amount;

    public ReceiverAmountRequest(String receiverNumber, String amount) {
        this.receiverNumber = receiverNumber;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getReceiverNumber() {
        return receiverNumber;
    }
}
