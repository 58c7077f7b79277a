/*
 * Sends a single phone number under the "phone_number" key, fixed when the object is built.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhoneNumberRequest extends FormRequest implements Serializable {
    @SerializedName("phone_number")
    String phoneNumber;

    public PhoneNumberRequest(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
