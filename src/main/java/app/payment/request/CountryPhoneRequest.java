/*
 * Carries "country_code" and "phone_number" keys, each set through its own setter. Any setter left
 * uncalled leaves its field null.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountryPhoneRequest extends FormRequest implements Serializable {

    @SerializedName("country_code")
    String countryCode;

    @SerializedName("phone_number")
    String phoneNumber;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
