/*
 * Maps one transaction reply: Gson fills a TransactionDetail from data, which in turn nests an
 * optional RefundTransaction and a list of RewardTransaction entries. Amounts, percentages,
 * balances and ids are all kept as the text the server sent, with merchantFee the only numeric
 * field, so any arithmetic needs an explicit parse. Gson's String adapter also accepts JSON
 * numbers, so 12.5 arrives as "12.5" without failing.
 */
package api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TransactionResponse implements Serializable {
    /**
     * Left null when the reply has no data key, so check it before reading any detail.
     */
    @SerializedName(value = "data")
    public TransactionDetail data;

    @SerializedName(value = "message")
    public String message;

    public static class TransactionDetail implements Serializable {
        @SerializedName(value = "transaction_type")
        public String transactionType;

        /**
         * Null when the key is absent, not an empty list; each element carries its own rewards and
         * discount figures.
         */
        @SerializedName(value = "reward_transactions")
        public ArrayList<RewardTransaction> rewardTransactions;

        @SerializedName(value = "description")
        public String description;

        @SerializedName(value = "status")
        public String status;

        /**
         * Unlike its neighbours this is a primitive double: JSON 2.5 becomes 2.5, a missing key
         * gives 0.0, and text that cannot be read as a number makes parsing fail.
         */
        @SerializedName(value = "merchant_fee")
        public double merchantFee;

        @SerializedName(value = "pop_coin")
        public String popCoin;

        @SerializedName(value = "vat_amount")
        public String vatAmount;

        @SerializedName(value = "tip_amount")
        public String tipAmount;

        @SerializedName(value = "reward_offer_percentage")
        public String rewardOfferPercentage;

        @SerializedName(value = "poppay_fee")
        public String poppayFee;

        @SerializedName(value = "tax_percentage")
        public String taxPercentage;

        @SerializedName(value = "tax_amount")
        public String taxAmount;

        @SerializedName(value = "reward_offer_amount")
        public String rewardOfferAmount;

        /**
         * Sender, receiver and reward balances come in before and after pairs, for the transaction
         * and for the coin; each is copied as sent and none is derived from the others here.
         */
        @SerializedName(value = "sender_balance_before_coin")
        public String senderBalanceBeforeCoin;

        @SerializedName(value = "reward_balance_after_transaction")
        public String rewardBalanceAfterTransaction;

        @SerializedName(value = "sender_balance_before_transaction")
        public String senderBalanceBeforeTransaction;

        @SerializedName(value = "additional_fees")
        public String additionalFees;

        @SerializedName(value = "send_amount")
        public String sendAmount;

        @SerializedName(value = "receiver_balance_after_transaction")
        public String receiverBalanceAfterTransaction;

        @SerializedName(value = "receiver_balance_after_coin")
        public String receiverBalanceAfterCoin;

        @SerializedName(value = "reward_balance_before_transaction")
        public String rewardBalanceBeforeTransaction;

        /**
         * Kept as text beside the send and receive currencies; nothing here converts between them.
         */
        @SerializedName(value = "receiver_currency_difference")
        public String receiverCurrencyDifference;

        @SerializedName(value = "sender_amount")
        public String senderAmount;

        @SerializedName(value = "transfer_type")
        public String transferType;

        @SerializedName(value = "receiver_phonenumber")
        public String receiverPhonenumber;

        @SerializedName(value = "sender_currency_difference")
        public String senderCurrencyDifference;

        @SerializedName(value = "sender_currency")
        public String senderCurrency;

        @SerializedName(value = "merchant_business_name")
        public String merchantBusinessName;

        @SerializedName(value = "sender_phonenumber")
        public String senderPhonenumber;

        @SerializedName(value = "receiver_name")
        public String receiverName;

        @SerializedName(value = "sender_name")
        public String senderName;

        @SerializedName(value = "additional_fee_name")
        public String additionalFeeName;

        @SerializedName(value = "transaction_no")
        public String transactionNo;

        @SerializedName(value = "created")
        public String created;

        @SerializedName(value = "payment_transaction_id")
        public String paymentTransactionId;

        @SerializedName(value = "receive_amount")
        public String receiveAmount;

        @SerializedName(value = "receiver_id")
        public String receiverId;

        @SerializedName(value = "receiver_userno")
        public String receiverUserno;

        @SerializedName(value = "sender_userno")
        public String senderUserno;

        @SerializedName(value = "receive_currency")
        public String receiveCurrency;

        /**
         * Stays null when the reply carries no refund object; when present, its own fields default
         * to empty text.
         */
        @SerializedName(value = "refund_transaction")
        public RefundTransaction refundTransaction;

        @SerializedName(value = "refund_option")
        public String refundOption;

        @SerializedName(value = "sender_id")
        public String senderId;

        @SerializedName(value = "refund_id")
        public String refundId;

        @SerializedName(value = "send_currency")
        public String sendCurrency;

        @SerializedName(value = "offer_percentage")
        public String offerPercentage;

        @SerializedName(value = "offer_amount")
        public String offerAmount;

        @SerializedName(value = "subadmin_id")
        public String subadminId;

        /**
         * Kept as a String, unlike the int ids in the merchant models; transactionNo and
         * paymentTransactionId are separate keys that Gson fills independently.
         */
        @SerializedName(value = "id")
        public String id;

        @SerializedName(value = "sender_balance_after_transaction")
        public String senderBalanceAfterTransaction;

        @SerializedName(value = "sender_balance_after_coin")
        public String senderBalanceAfterCoin;

        @SerializedName(value = "offer_name")
        public String offerName;

        @SerializedName(value = "receiver_balance_before_coin")
        public String receiverBalanceBeforeCoin;

        @SerializedName(value = "receiver_balance_before_transaction")
        public String receiverBalanceBeforeTransaction;

        /**
         * Voucher and offer figures follow the same pattern, a title or name plus an amount and a
         * percentage, each left null when its key is missing.
         */
        @SerializedName(value = "voucher_amount")
        public String voucherAmount;

        @SerializedName(value = "voucher_percentage")
        public String voucherPercentage;

        @SerializedName(value = "voucher_title")
        public String voucherTitle;
    }

    /**
     * Defaults of empty text mean a refund object that omits a key still yields "" for it, since
     * Gson keeps the initializer value for absent keys.
     */
    public static class RefundTransaction implements Serializable {
        @SerializedName(value = "refund_amount")
        public String refundAmount = "";

        @SerializedName(value = "refund_type")
        public String refundType = "";

        @SerializedName(value = "refund_status")
        public String refundStatus = "";
    }

    /**
     * Both figures default to "0", so an entry missing a key still parses as zero with Integer or
     * Double parsing rather than failing on null.
     */
    public static class RewardTransaction implements Serializable {
        @SerializedName(value = "rewards_earned")
        public String rewardsEarned = "0";

        @SerializedName(value = "discount_amount")
        public String discountAmount = "0";
    }
}
