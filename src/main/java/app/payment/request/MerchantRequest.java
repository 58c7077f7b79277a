/*
 * Wraps one merchant id fixed at construction. The field is private with no getter, so only
 * serialization reads it.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MerchantRequest extends FormRequest implements Serializable {
    @SerializedName("merchant_id")
    private String merchantId;

    public MerchantRequest(String merchantId) {
        this.merchantId = merchantId;
    }

}
