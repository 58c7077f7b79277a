/*
 * Describes a transfer of an amount between two accounts set through setters, sent under the keys
 * from and to. Nothing here checks that the accounts differ or that the amount is valid.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransferRequest extends FormRequest implements Serializable {
    @SerializedName("amount")
    String amount;

    @SerializedName("from")
    String fromAccount;

    @SerializedName("to")
    String toAccount;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }
}
