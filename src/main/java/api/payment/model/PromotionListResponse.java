/*
 * Gson target for a promotion-code list reply. Each entry in data is one code with its own status
 * and its own nested copy of the promotion it belongs to.
 */
package api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PromotionListResponse implements Serializable {

    @SerializedName("data")
    public ArrayList<PromotionCode> data;

    @SerializedName("message")
    public String message;

    public static class PromotionCode implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("promotion_id")
        public String promotionId;

        @SerializedName("promo_code")
        public String promoCode;

        @SerializedName("status")
        public String status;

        /**
         * Stays null until a promotion object arrives. An absent key leaves it null, so read the
         * title or banner only after checking.
         */
        @SerializedName("promotion")
        public PromotionDetail promotion = null;
    }

    /**
     * The offer price and redeem type are strings as sent; the code here neither parses nor
     * restricts them.
     */
    public static class PromotionDetail implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;

        @SerializedName("promotion_no")
        public String promotionNo;

        @SerializedName("img_public_id")
        public String imgPublicId;

        @SerializedName("promotion_banner")
        public String promotionBanner;

        @SerializedName("description")
        public String description;

        @SerializedName("offer_price")
        public String offerPrice;

        @SerializedName("redeem_type")
        public String redeemType;

        @SerializedName("status")
        public String status;

        @SerializedName("created")
        public String created;

        @SerializedName("modified")
        public String modified;
    }
}
