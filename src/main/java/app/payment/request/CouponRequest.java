/*
 * Wraps a single coupon id fixed at construction; its JSON key matches the camel-case field name.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponRequest extends FormRequest implements Serializable {
    @SerializedName("couponId")
    String couponId;
    public CouponRequest(String couponId){
        this.couponId = couponId;
    }

    public String getCouponId() {
        return couponId;
    }
}
