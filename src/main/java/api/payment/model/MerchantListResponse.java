/*
 * Gson target for a merchant list reply: a success string and a data array of merchants. Each
 * merchant carries its coordinates and distance as strings, plus three nested lists for offers,
 * category links and reward settings. Field initializers here take effect because Gson builds
 * these static classes through their implicit no-argument constructors.
 */
package api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchantListResponse implements Serializable {
    @SerializedName("success")
    public String success;

    @SerializedName("data")
    public ArrayList<Merchant> data;

    public static class Merchant implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("business_name")
        public String businessName;

        @SerializedName("address")
        public String address;

        @SerializedName("latitude")
        public String latitude;

        @SerializedName("longitude")
        public String longitude;

        @SerializedName("profile_image")
        public String profileImage;

        @SerializedName("banner_image")
        public String bannerImage;

        @SerializedName("distance")
        public String distance;

        @SerializedName("offers")
        public ArrayList<MerchantOffer> offers;

        @SerializedName("merchant_categories")
        public ArrayList<MerchantCategory> merchantCategories;

        /**
         * The null initializer matches the default. An absent key leaves the list null rather than
         * empty, so callers check it before iterating.
         */
        @SerializedName("merchant_reward_settings")
        public ArrayList<MerchantRewardSetting> merchantRewardSettings = null;
    }

    public static class MerchantOffer implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("offer_name")
        public String offerName;

        @SerializedName("percentage")
        public String percentage;

        /**
         * An absent key keeps this empty string, but an explicit JSON null still overwrites it
         * with null.
         */
        @SerializedName("description")
        public String description = "";
    }

    public static class MerchantCategory implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("merchant_id")
        public String merchantId;

        @SerializedName("category_id")
        public String categoryId;

        @SerializedName("created")
        public String created;

        @SerializedName("modified")
        public String modified;

        /**
         * The category's display name is one level down, in businessCategory.categoryName.
         */
        @SerializedName("business_category")
        public BusinessCategory businessCategory;
    }

    public static class BusinessCategory implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("category_name")
        public String categoryName;
    }

    /**
     * The percentage and option are strings as sent. Nothing here validates their range or values.
     */
    public static class MerchantRewardSetting implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("redeem_reward_percentage")
        public String redeemRewardPercentage;

        @SerializedName("reward_option")
        public String rewardOption;
    }
}
