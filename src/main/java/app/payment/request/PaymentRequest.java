/*
 * Holds a phone number, an amount, a description and a token through setters, each null until set.
 * The amount is a string sent unchanged, and the JSON keys match TokenPaymentRequest key for key.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentRequest extends FormRequest implements  Serializable {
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
