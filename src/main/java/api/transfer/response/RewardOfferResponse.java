/*
 * Gson maps a reward-offer reply into a message and a RewardOffer. The RewardOffer holds the
 * merchant, the send and receive amounts with currencies and symbols, offer, voucher and reward
 * figures, fees and an optional SubUserInfo. Every figure is a string, so callers parse them
 * before arithmetic. All fields are public and read directly.
 */
package api.transfer.response;

import java.io.Serializable;
import java.util.ArrayList;

public class RewardOfferResponse implements Serializable {

    @com.google.gson.annotations.SerializedName("message")
    public String message;

    @com.google.gson.annotations.SerializedName("data")
    public RewardOffer data;

    public static class RewardOffer implements Serializable {

        @com.google.gson.annotations.SerializedName("merchant_name")
        public String merchantName;

        @com.google.gson.annotations.SerializedName("merchant_profile")
        public String merchantProfile;

        @com.google.gson.annotations.SerializedName("send_currency")
        public String sendCurrency;

        @com.google.gson.annotations.SerializedName("send_currency_symbol")
        public String sendCurrencySymbol;

        @com.google.gson.annotations.SerializedName("send_amount")
        public String sendAmount;

        /**
         * The same key appears in MerchantProfileResponse.MerchantProfile and
         * TokenPaymentResponse.TransactionDetail, each storing it as a string.
         */
        @com.google.gson.annotations.SerializedName("sender_currency_difference")
        public String senderCurrencyDifference;

        @com.google.gson.annotations.SerializedName("amount")
        public String amount;

        /**
         * Uses the camel-case key merchantAdditionalFee and the same FeeItem element type as
         * MerchantProfileResponse.MerchantProfile, so both replies share one fee shape.
         */
        @com.google.gson.annotations.SerializedName("merchantAdditionalFee")
        public ArrayList<FeeItem> merchantAdditionalFees;

        @com.google.gson.annotations.SerializedName("description")
        public String description;

        @com.google.gson.annotations.SerializedName("receive_currency")
        public String receiveCurrency;

        @com.google.gson.annotations.SerializedName("receive_currency_symbol")
        public String receiveCurrencySymbol;

        @com.google.gson.annotations.SerializedName("receive_amount")
        public String receiveAmount;

        @com.google.gson.annotations.SerializedName("offer_amount")
        public String offerAmount;

        @com.google.gson.annotations.SerializedName("offer_percentage")
        public String offerPercentage;

        @com.google.gson.annotations.SerializedName("offer_name")
        public String offerName;

        /**
         * Two keys differ only in style: sub_user fills this object, while subUser below fills the
         * plain string subUserLabel. Swapping either key string would make Gson read an object
         * into a String or the reverse, and parsing would fail.
         */
        @com.google.gson.annotations.SerializedName("sub_user")
        public SubUserInfo subUser;

        /**
         * The id key fills offerId, not a field named id.
         */
        @com.google.gson.annotations.SerializedName("id")
        public String offerId;

        @com.google.gson.annotations.SerializedName("spent_reward")
        public String spentReward;

        @com.google.gson.annotations.SerializedName("voucher_id")
        public String voucherId;

        @com.google.gson.annotations.SerializedName("voucher_title")
        public String voucherTitle;

        @com.google.gson.annotations.SerializedName("voucher_description")
        public String voucherDescription;

        @com.google.gson.annotations.SerializedName("voucher_percentage")
        public String voucherPercentage;

        @com.google.gson.annotations.SerializedName("voucher_amount")
        public String voucherAmount;

        /**
         * A plain string here, unlike the PoppayFeeSettings object that MerchantProfileResponse
         * maps from the same key name.
         */
        @com.google.gson.annotations.SerializedName("poppay_fee")
        public String poppayFee;

        @com.google.gson.annotations.SerializedName("balance")
        public String balance;

        @com.google.gson.annotations.SerializedName("future_reward")
        public String futureReward;

        @com.google.gson.annotations.SerializedName("reward_offer_amount")
        public String rewardOfferAmount;

        @com.google.gson.annotations.SerializedName("reward_offer_percentage")
        public String rewardOfferPercentage;

        @com.google.gson.annotations.SerializedName("sender_reward_balance")
        public String senderRewardBalance;

        @com.google.gson.annotations.SerializedName("subUser")
        public String subUserLabel;

    }

    /**
     * Identifies the sub user tied to the offer; null when the reply lacks sub_user.
     */
    public static class SubUserInfo implements Serializable {

        @com.google.gson.annotations.SerializedName("id")
        public String id;

        @com.google.gson.annotations.SerializedName("name")
        public String name;

        @com.google.gson.annotations.SerializedName("business_name")
        public String businessName;

        @com.google.gson.annotations.SerializedName("profile_image")
        public String profileImage;

    }

}
