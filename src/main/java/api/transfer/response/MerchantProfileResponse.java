/*
 * Gson maps a merchant profile reply into a message and a MerchantProfile, which nests an optional
 * SubUserProfile, a list of additional fees, PoppayFeeSettings and RewardSettings. Every amount,
 * percentage and identifier arrives as a string, so callers parse numbers before any arithmetic.
 * All fields are public and read directly.
 */
package api.transfer.response;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchantProfileResponse implements Serializable {

    @com.google.gson.annotations.SerializedName("message")
    public String message;

    @com.google.gson.annotations.SerializedName("data")
    public MerchantProfile data;

    /**
     * Holds one sub user's contact details and identifiers, all as strings.
     */
    public static class SubUserProfile implements Serializable {

        @com.google.gson.annotations.SerializedName("name")
        public String name;

        @com.google.gson.annotations.SerializedName("phone_number")
        public String phoneNumber;

        @com.google.gson.annotations.SerializedName("email")
        public String email;

        @com.google.gson.annotations.SerializedName("profile_image")
        public String profileImage;

        @com.google.gson.annotations.SerializedName("role_id")
        public String roleId;

        @com.google.gson.annotations.SerializedName("user_no")
        public String userNo;

        @com.google.gson.annotations.SerializedName("parent_id")
        public String parentId;

        @com.google.gson.annotations.SerializedName("id")
        public String id;

    }

    public static class MerchantProfile implements Serializable {

        @com.google.gson.annotations.SerializedName("user_id")
        public String userId;

        @com.google.gson.annotations.SerializedName("business_name")
        public String businessName;

        @com.google.gson.annotations.SerializedName("name")
        public String name;

        @com.google.gson.annotations.SerializedName("phone_number")
        public String phoneNumber;

        @com.google.gson.annotations.SerializedName("currency_code")
        public String currencyCode;

        @com.google.gson.annotations.SerializedName("profile_image")
        public String profileImage;

        /**
         * Null when sub_user is absent; subUserId below comes from a separate key and is not
         * checked against subUser.id here.
         */
        @com.google.gson.annotations.SerializedName("sub_user")
        public SubUserProfile subUser;

        @com.google.gson.annotations.SerializedName("sender_currency_difference")
        public String senderCurrencyDifference;

        @com.google.gson.annotations.SerializedName("sub_user_id")
        public String subUserId;

        @com.google.gson.annotations.SerializedName("role")
        public String role;

        /**
         * The JSON key is camel case, unlike its neighbours, and must stay spelled exactly so for
         * Gson to fill the list; it stays null when the key is absent.
         */
        @com.google.gson.annotations.SerializedName("merchantAdditionalFee")
        public ArrayList<FeeItem> merchantAdditionalFees = null;

        /**
         * Null unless the reply includes poppay_fee; the explicit null initializers here match the
         * field default.
         */
        @com.google.gson.annotations.SerializedName("poppay_fee")
        public PoppayFeeSettings poppayFee = null;

        @com.google.gson.annotations.SerializedName("reward_settings")
        public RewardSettings rewardSettings = null;

    }

    /**
     * Gson builds this through the implicit no-argument constructor, so the initial values stand
     * whenever a key is missing: an absent fee_amount reads as "0", not null. A key sent as JSON
     * null still overwrites them with null.
     */
    public static class PoppayFeeSettings implements Serializable {

        @com.google.gson.annotations.SerializedName("fee_option")
        public String feeOption = "";

        @com.google.gson.annotations.SerializedName("fee_amount")
        public String feeAmount = "0";

        @com.google.gson.annotations.SerializedName("extra_fees")
        public String extraFees = "0";

        @com.google.gson.annotations.SerializedName("deduction_type")
        public String deductionType = "";

    }

    /**
     * Figures such as redeemRewardPercentage stay strings, for example "10" rather than 10, and
     * must be parsed before use in arithmetic.
     */
    public static class RewardSettings implements Serializable {

        @com.google.gson.annotations.SerializedName("user_id")
        public String userId;

        @com.google.gson.annotations.SerializedName("offer_type")
        public String offerType;

        @com.google.gson.annotations.SerializedName("redeem_reward")
        public String redeemReward;

        @com.google.gson.annotations.SerializedName("redeem_reward_percentage")
        public String redeemRewardPercentage;

        @com.google.gson.annotations.SerializedName("reward_option")
        public String rewardOption;

        @com.google.gson.annotations.SerializedName("id")
        public String id;

        @com.google.gson.annotations.SerializedName("reward_balance")
        public String rewardBalance;

        @com.google.gson.annotations.SerializedName("rewards")
        public String rewards;

    }

}
