/*
 * Gson maps a promotions reply into a message and a PromotionList, whose promotions key fills the
 * vouchers list of Promotion entries. Each entry may carry PromoCodeStatus rows under its
 * transaction key. All fields are public and read directly.
 */
package api.transfer.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromotionResponse implements Serializable {

    @com.google.gson.annotations.SerializedName("message")
    public String message;

    /**
     * Null when the reply has no data object.
     */
    @com.google.gson.annotations.SerializedName("data")
    public PromotionList data = null;

    public static class PromotionList implements Serializable {

        /**
         * The count arrives as a string, and this class never checks it against the size of
         * vouchers.
         */
        @com.google.gson.annotations.SerializedName("total_count")
        public String totalCount;

        /**
         * Field name and JSON key differ: the key is promotions, the field vouchers.
         */
        @com.google.gson.annotations.SerializedName("promotions")
        public List<Promotion> vouchers;

    }

    public static class Promotion implements Serializable {

        /**
         * The singular key transaction fills this list; it stays null, not empty, when the key is
         * absent.
         */
        @com.google.gson.annotations.SerializedName("transaction")
        public ArrayList<PromoCodeStatus> transactions = null;

        @com.google.gson.annotations.SerializedName("promotion_no")
        public String promotionNo;

        @com.google.gson.annotations.SerializedName("title")
        public String title;

        @com.google.gson.annotations.SerializedName("description")
        public String description;

        @com.google.gson.annotations.SerializedName("promotion_banner")
        public String promotionBanner;

        @com.google.gson.annotations.SerializedName("redeem_type")
        public String redeemType;

        @com.google.gson.annotations.SerializedName("offer_price")
        public String offerPrice;

        @com.google.gson.annotations.SerializedName("status")
        public String status;

        @com.google.gson.annotations.SerializedName("img_public_id")
        public String imagePublicId;

        @com.google.gson.annotations.SerializedName("user_id")
        public String userId;

        @com.google.gson.annotations.SerializedName("id")
        public String id;

        @com.google.gson.annotations.SerializedName("created")
        public String created;

        @com.google.gson.annotations.SerializedName("modified")
        public String modified;

    }

    /**
     * Built through the implicit no-argument constructor, so a missing status or promo_code key
     * leaves an empty string instead of null; a key sent as JSON null still overwrites it with
     * null.
     */
    public static class PromoCodeStatus implements Serializable {

        @com.google.gson.annotations.SerializedName("status")
        public String status = "";

        @com.google.gson.annotations.SerializedName("promo_code")
        public String promoCode = "";

    }

}
