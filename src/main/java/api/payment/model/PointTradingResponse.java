/*
 * Gson target for a point-trading reply: data wraps a point_tradings array of entries. Each entry
 * has its redeem cost as a string, along with a title, banner and status.
 */
package api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PointTradingResponse implements Serializable {

    @SerializedName("data")
    public PointTradingData data;

    @SerializedName("message")
    public String message;

    /**
     * An extra object level sits between data and the list, so the entries are found at
     * data.pointTradings.
     */
    public static class PointTradingData implements Serializable {
        @SerializedName("point_tradings")
        public ArrayList<PointTrading> pointTradings;
    }

    public static class PointTrading implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("trading_no")
        public String tradingNo;

        @SerializedName("title")
        public String title;

        @SerializedName("img_public_id")
        public String imgPublicId;

        @SerializedName("trade_banner")
        public String tradeBanner;

        @SerializedName("description")
        public String description;

        @SerializedName("redeem_points")
        public String redeemPoints;

        @SerializedName("status")
        public String status;

        @SerializedName("created")
        public String created;

        /**
         * Elements are untyped, so Gson fills them with generic maps and values. With the null
         * initializer, an absent key leaves no list at all.
         */
        @SerializedName("transaction")
        public ArrayList<Object> transaction = null;
    }
}
