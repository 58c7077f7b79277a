/*
 * Carries "merchant_id" and "promotion_id" keys filled through two setters. Either one stays null
 * if its setter is never called.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromotionRequest extends FormRequest implements Serializable {

    @SerializedName("merchant_id")
    String merchantId;

    @SerializedName("promotion_id")
    String promotionId;

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }
}
