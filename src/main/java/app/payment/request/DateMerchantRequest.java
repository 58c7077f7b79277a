/*
 * Pairs a date id with a merchant id, both fixed in the constructor and exposed by getters. The
 * JSON keys keep the camel-case names dateId and merchantId.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DateMerchantRequest extends FormRequest implements Serializable {
    @SerializedName("dateId")
    String dateId;
    @SerializedName("merchantId")
    String merchantId;

    public DateMerchantRequest(String dateId, String merchantId) {
        this.dateId = dateId;
        this.merchantId = merchantId;
    }

    public String getDateId() {
        return dateId;
    }

    public String getMerchantId() {
        return merchantId;
    }
}
