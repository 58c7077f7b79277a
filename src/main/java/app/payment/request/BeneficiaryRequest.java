/*
 * Builds a beneficiary payload from a phone number and a name, both fixed at construction because
 * no setters or getters exist.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeneficiaryRequest extends FormRequest implements Serializable {
    @SerializedName("phone_number")
    String phoneNumber;
    @SerializedName("beneficiary_name")
    String beneficiaryName;

    public BeneficiaryRequest(String phoneNumber, String beneficiaryName) {
        this.phoneNumber = phoneNumber;
        this.beneficiaryName = beneficiaryName;
    }
}
