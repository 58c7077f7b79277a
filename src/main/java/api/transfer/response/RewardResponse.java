/*
 * Carries a message and reward figures for a transaction: rewards spent and earned, the
 * transaction amount and reward balance before and after, and an offer amount and percentage. Only
 * the offer amount and earned rewards have getters.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RewardResponse implements Serializable {

    @SerializedName("data")
    public RewardDetails data;

    @SerializedName("message")
    public String message;

    public class RewardDetails implements Serializable {

        /**
         * Each double stays 0.0 when its key is missing, so a zero cannot be told apart from an
         * absent value.
         */
        @SerializedName("rewards_spent")
        double rewardsSpent;

        @SerializedName("rewards_earned")
        double rewardsEarned;

        @SerializedName("txn_amount_before")
        double txnAmountBefore;

        @SerializedName("txn_amount_after")
        double txnAmountAfter;

        /**
         * The only non-numeric field in this block; kept as raw text.
         */
        @SerializedName("reward_option")
        String rewardOption;

        @SerializedName("reward_balance_before_txn")
        double rewardBalanceBeforeTxn;

        @SerializedName("reward_balance_after_txn")
        double rewardBalanceAfterTxn;

        @SerializedName("reward_offer_amount")
        double rewardOfferAmount;

        @SerializedName("reward_offer_percentage")
        double rewardOfferPercentage;

        public double getRewardOfferAmount() {
            return rewardOfferAmount;
        }

        public double getRewardsEarned() {
            return rewardsEarned;
        }

    }
}
