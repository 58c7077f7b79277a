/*
 * Collects the country, amount, operator, phone and display details for a service provider, with
 * one setter per field. Any field left unset stays null.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceProviderRequest extends FormRequest implements Serializable {

    @SerializedName("country_code")
    String countryCode;

    /**
     * The amount is kept as a String here, whereas TopUpOrderRequest holds its amount as an int.
     */
    @SerializedName("amount")
    String amount;

    @SerializedName("operator_id")
    String operatorId;

    @SerializedName("phone_number")
    String phoneNumber;

    /**
     * The keys "serviceImage", "serviceProvider" and "callingCodes" are camelCase, unlike
     * "country_code" and "operator_id". Changing any annotation value changes the key that is
     * sent.
     */
    @SerializedName("serviceImage")
    String serviceImage;

    @SerializedName("serviceProvider")
    String serviceProvider;

    /**
     * The flag and callingCodes are passed through as given, and nothing here derives them from
     * countryCode.
     */
    @SerializedName("flag")
    String flag;

    @SerializedName("callingCodes")
    String callingCodes;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCallingCodes(String callingCodes) {
        this.callingCodes = callingCodes;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setServiceImage(String serviceImage) {
        this.serviceImage = serviceImage;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }
}
