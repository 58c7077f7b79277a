/*
 * Maps a promotions reply whose data object carries a list of promotion terms.
 */
package api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PromotionResponse implements Serializable {

    public static class PromotionData implements Serializable {
        @SerializedName(value = "promotion_terms")
        public ArrayList<PromotionTerm> promotionTerms = null;
    }

    public static class PromotionTerm implements Serializable {
        /**
         * Initialized to empty text so a term whose detail key is absent reads as "" instead of
         * null.
         */
        @SerializedName(value = "promotion_detail")
        public String promotionDetail = "";
    }

    @SerializedName(value = "data")
    public PromotionData data = null;

    @SerializedName(value = "message")
    public String message;
}
