/*
 * Gson maps an order-history reply into a success flag, a message and a MerchantOrderSummary
 * holding the order list, the merchant's details and summary totals. Each OrderItem wraps one
 * TransactionRecord, and MerchantDetail carries a list of RewardSettingEntry rows. Every field is
 * marked @Expose, so a Gson instance set to skip unexposed fields still reads all of them.
 */
package api.transfer.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderResponse implements Serializable {

    /**
     * Null when the reply has no data object, so check it before reading orderList.
     */
    @Expose
    @SerializedName("data")
    public MerchantOrderSummary data;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Primitive int, so a reply without success reads as 0.
     */
    @Expose
    @SerializedName("success")
    public int success;

    public static class MerchantOrderSummary implements Serializable {

        @Expose
        @SerializedName("orderList")
        public ArrayList<OrderItem> orderList;

        @Expose
        @SerializedName("logo_url")
        public String logoUrl;

        @Expose
        @SerializedName("merchant_detail")
        public MerchantDetail merchantDetail;

        /**
         * A string count from the server; nothing here checks it against orderList.size().
         */
        @Expose
        @SerializedName("total_orders")
        public String totalOrders;

        @Expose
        @SerializedName("reward_balance")
        public String rewardBalance;

        @Expose
        @SerializedName("transaction_id")
        public String transactionId;

        @Expose
        @SerializedName("merchant_id")
        public String merchantId;

        @Expose
        @SerializedName("customer_id")
        public String customerId;

        @Expose
        @SerializedName("id")
        public String id;

    }

    /**
     * transactionId and the nested transaction come from separate keys and are not reconciled
     * here.
     */
    public static class OrderItem implements Serializable {

        @Expose
        @SerializedName("transaction")
        public TransactionRecord transaction;

        @Expose
        @SerializedName("rewards_earned")
        public String rewardsEarned;

        @Expose
        @SerializedName("transaction_id")
        public String transactionId;

        @Expose
        @SerializedName("merchant_id")
        public String merchantId;

        @Expose
        @SerializedName("customer_id")
        public String customerId;

        @Expose
        @SerializedName("id")
        public String id;

    }

    /**
     * senderAmount and sendAmount come from the distinct keys sender_amount and send_amount, so a
     * renamed field must keep its own key string.
     */
    public static class TransactionRecord implements Serializable {

        @Expose
        @SerializedName("offer_amount")
        public String offerAmount;

        @Expose
        @SerializedName("tip_amount")
        public String tipAmount;

        @Expose
        @SerializedName("sender_currency")
        public String senderCurrency;

        @Expose
        @SerializedName("sender_amount")
        public String senderAmount;

        @Expose
        @SerializedName("send_amount")
        public String sendAmount;

        @Expose
        @SerializedName("transaction_no")
        public String transactionNo;

        @Expose
        @SerializedName("created")
        public String created;

        @Expose
        @SerializedName("id")
        public String id;

    }

    /**
     * Merchant contact details plus its reward settings list, which is null rather than empty when
     * the key is absent.
     */
    public static class MerchantDetail implements Serializable {

        @Expose
        @SerializedName("email")
        public String email;

        @Expose
        @SerializedName("phone_number")
        public String phoneNumber;

        @Expose
        @SerializedName("business_name")
        public String businessName;

        @Expose
        @SerializedName("id")
        public String id;

        @Expose
        @SerializedName("address")
        public String address;

        @Expose
        @SerializedName("profile_image")
        public String profileImage;

        @Expose
        @SerializedName("merchant_reward_settings")
        public ArrayList<RewardSettingEntry> merchantRewardSettings;

    }

    /**
     * Has the same six keys as the first six fields of MerchantProfileResponse.RewardSettings but
     * lacks its balance and rewards fields; the two are separate types, so a new key must be added
     * to each one that needs it.
     */
    public static class RewardSettingEntry implements Serializable {

        @Expose
        @SerializedName("user_id")
        public String userId;

        @Expose
        @SerializedName("offer_type")
        public String offerType;

        @Expose
        @SerializedName("redeem_reward")
        public String redeemReward;

        @Expose
        @SerializedName("redeem_reward_percentage")
        public String redeemRewardPercentage;

        @Expose
        @SerializedName("reward_option")
        public String rewardOption;

        @Expose
        @SerializedName("id")
        public String id;

    }

}
