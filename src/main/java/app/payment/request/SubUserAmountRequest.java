/*
 * Names a merchant, a sub-user and an amount, all set in the constructor. The merchant id and the
 * amount have getters, while the sub-user is sent under the key subUser and has no getter.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubUserAmountRequest extends FormRequest implements Serializable {
    @SerializedName("merchant_id")
    String merchantId;
    @SerializedName("subUser")
    String subUser;
    @SerializedName("amount")
    String amount;

    public SubUserAmountRequest(String merchantId, String subUser, String amount) {
        this.merchantId = merchantId;
        this.subUser = subUser;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getMerchantId() {
        return merchantId;
    }
}
