/*
 * Builds a request body with "amount" and "bank_id" keys. Both are set only through the
 * constructor and kept as strings.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AmountBankRequest extends FormRequest implements Serializable {
    @SerializedName("amount")
    String amount;

    @SerializedName("bank_id")
    String bankId;

    public AmountBankRequest(String amount, String bankId) {
        this.amount = amount;
        this.bankId = bankId;
    }
}
