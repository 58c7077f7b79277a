/*
 * Carries a user id, an amount and a currency, all set through setters before sending.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopUpOrderRequest extends FormRequest implements Serializable {

    @SerializedName("user_id")
    String userId;

    @SerializedName("amount")
    int amount;

    @SerializedName("currency")
    String currency;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
