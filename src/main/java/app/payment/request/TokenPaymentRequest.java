/*
 * Holds a phone number, an amount, a description and a token through setters, each null until set,
 * using the same JSON keys as PaymentRequest. There are no getters, and the amount string is sent
 * exactly as given.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenPaymentRequest extends FormRequest implements Serializable {
    @SerializedName("phone_number")
    String phoneNumber;

    @SerializedName("amount")
    String amount;

    @SerializedName("description")
    String description;

    @SerializedName("token")
    String token;


    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
