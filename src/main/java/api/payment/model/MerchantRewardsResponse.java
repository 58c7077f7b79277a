/*
 * Holds the parsed reply to a merchant rewards request: Gson fills a list of MerchantItem rows,
 * each nesting one MerchantDetail, plus a message and a numeric success flag. Every class is
 * Serializable so the whole tree can be written by Java serialization, which needs each nested
 * type to implement it too.
 */
package api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchantRewardsResponse implements Serializable {
    @SerializedName(value = "data")
    public ArrayList<MerchantItem> merchants;
    @SerializedName(value = "message")
    public String message;
    /**
     * Primitive int, so a reply without the key leaves 0 rather than null.
     */
    @SerializedName(value = "success")
    public int success;

    public static class MerchantDetail implements Serializable {
        @SerializedName(value = "profile_image")
        public String profileImage;
        @SerializedName(value = "phone_number")
        public String phoneNumber;
        @SerializedName(value = "address")
        public String address;
        @SerializedName(value = "business_name")
        public String businessName;
        @SerializedName(value = "id")
        public String id;
        @SerializedName(value = "email")
        public String email;
    }

    public static class MerchantItem implements Serializable {
        @SerializedName(value = "reward_balance")
        public String rewardBalance;
        @SerializedName(value = "rewards_earned")
        public int rewardsEarned;
        @SerializedName(value = "logo_url")
        public String logoUrl;
        @SerializedName(value = "total_orders")
        public String totalOrders;
        @SerializedName(value = "merchant_detail")
        public MerchantDetail merchantDetail;
        /**
         * Primitive int, whereas merchant_detail's id is kept as a String, so comparing them needs
         * a conversion; a missing key reads as 0.
         */
        @SerializedName(value = "merchant_id")
        public int merchantId;
        @SerializedName(value = "customer_id")
        public int customerId;
        @SerializedName(value = "id")
        public int id;
    }
}
