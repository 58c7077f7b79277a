/*
 * Wraps one country code, set at construction, readable through its getter and sent as
 * country_code.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountryRequest extends FormRequest implements Serializable {
    @SerializedName("country_code")
    String countryCode;

    public CountryRequest(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

}
