/*
 * Wraps one phone number under the "phone_number" key, set by the constructor.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhoneLookupRequest extends FormRequest implements Serializable {

    @SerializedName("phone_number")
    String phoneNumber;

    public PhoneLookupRequest(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
