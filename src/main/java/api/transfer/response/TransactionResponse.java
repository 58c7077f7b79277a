/*
 * Maps a transaction history reply. Its "data" object becomes a TransactionList that holds a count
 * and a list of TransactionDetail entries, and each entry may carry a nested RefundInfo.
 * TransactionDetail extends BaseEntity, so id, status and created come from the parent's keys
 * alongside its own. Every amount, percentage, fee and balance is kept as a String, so callers
 * must parse these values before doing arithmetic.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TransactionResponse implements Serializable {

    @SerializedName("data")
    public TransactionList data;

    /**
     * Unlike TransactionDetail, each field here starts as an empty string. Gson builds this class
     * through its no-arg constructor, so a missing key reads as "" rather than null.
     */
    public static class RefundInfo implements Serializable {
        @SerializedName("refund_amount")
        public String refundAmount = "";

        @SerializedName("refund_type")
        public String refundType = "";

        @SerializedName("refund_status")
        public String refundStatus = "";

        @SerializedName("refund_description")
        public String refundDescription = "";
    }

    /**
     * These fields have no initializers, so any key missing from an entry stays null.
     */
    public static class TransactionDetail extends BaseEntity implements Serializable {
        @SerializedName("subadmin_id")
        public String subadminId;

        @SerializedName("transaction_no")
        public String transactionNo;

        @SerializedName("additional_fee_name")
        public String additionalFeeName;

        @SerializedName("description")
        public String description;

        @SerializedName("offer_name")
        public String offerName;

        @SerializedName("offer_amount")
        public String offerAmount;

        @SerializedName("offer_percentage")
        public String offerPercentage;

        @SerializedName("refund_id")
        public String refundId;

        @SerializedName("payment_transaction_id")
        public String paymentTransactionId;

        @SerializedName("tax_percentage")
        public String taxPercentage;

        @SerializedName("tax_amount")
        public String taxAmount;

        @SerializedName("additional_fees")
        public String additionalFees;

        @SerializedName("merchant_fee")
        public String merchantFee;

        @SerializedName("poppay_fee")
        public String poppayFee;

        @SerializedName("voucher_amount")
        public String voucherAmount;

        @SerializedName("voucher_percentage")
        public String voucherPercentage;

        @SerializedName("reward_offer_amount")
        public String rewardOfferAmount;

        @SerializedName("reward_offer_percentage")
        public String rewardOfferPercentage;

        @SerializedName("pop_coin")
        public String popCoin;

        @SerializedName("vat_amount")
        public String vatAmount;

        /**
         * Records the sender's balance before and after the transaction. With "50.00" before and
         * "30.00" after, the parsed difference is 20.00.
         */
        @SerializedName("sender_balance_before_transaction")
        public String senderBalanceBeforeTransaction;

        @SerializedName("sender_balance_after_transaction")
        public String senderBalanceAfterTransaction;

        /**
         * Coin balances use their own before-and-after pair, separate from the money balances
         * above.
         */
        @SerializedName("sender_balance_before_coin")
        public String senderBalanceBeforeCoin;

        @SerializedName("sender_balance_after_coin")
        public String senderBalanceAfterCoin;

        @SerializedName("receiver_balance_before_transaction")
        public String receiverBalanceBeforeTransaction;

        @SerializedName("receiver_balance_after_transaction")
        public String receiverBalanceAfterTransaction;

        @SerializedName("receiver_balance_before_coin")
        public String receiverBalanceBeforeCoin;

        @SerializedName("receiver_balance_after_coin")
        public String receiverBalanceAfterCoin;

        /**
         * The reward balance before and after, kept as strings like the sender and receiver pairs.
         */
        @SerializedName("reward_balance_before_transaction")
        public String rewardBalanceBeforeTransaction;

        @SerializedName("reward_balance_after_transaction")
        public String rewardBalanceAfterTransaction;

        @SerializedName("merchant_business_name")
        public String merchantBusinessName;

        @SerializedName("sender_id")
        public String senderId;

        @SerializedName("sender_userno")
        public String senderUserno;

        @SerializedName("sender_name")
        public String senderName;

        @SerializedName("sender_phonenumber")
        public String senderPhonenumber;

        @SerializedName("receiver_id")
        public String receiverId;

        @SerializedName("receiver_userno")
        public String receiverUserno;

        @SerializedName("receiver_name")
        public String receiverName;

        @SerializedName("receiver_phonenumber")
        public String receiverPhonenumber;

        /**
         * send_amount/send_currency and sender_amount/sender_currency are separate keys, and this
         * class derives neither pair from the other.
         */
        @SerializedName("send_amount")
        public String sendAmount;

        @SerializedName("send_currency")
        public String sendCurrency;

        @SerializedName("sender_amount")
        public String senderAmount;

        @SerializedName("sender_currency")
        public String senderCurrency;

        @SerializedName("receive_amount")
        public String receiveAmount;

        @SerializedName("receive_currency")
        public String receiveCurrency;

        /**
         * The currency difference values arrive already set in the reply, and nothing in this
         * class computes them.
         */
        @SerializedName("sender_currency_difference")
        public String senderCurrencyDifference;

        @SerializedName("receiver_currency_difference")
        public String receiverCurrencyDifference;

        @SerializedName("transfer_type")
        public String transferType;

        @SerializedName("transaction_type")
        public String transactionType;

        /**
         * Null when the entry has no "refund_transaction" object. The RefundInfo defaults apply
         * only once that object is present.
         */
        @SerializedName("refund_transaction")
        public RefundInfo refundTransaction;
    }

    public static class TransactionList implements Serializable {
        /**
         * Null if "transactions" is absent, while an empty JSON array gives an empty list instead.
         */
        @SerializedName("transactions")
        public ArrayList<TransactionDetail> transactions;

        /**
         * The count arrives as a String, and nothing here compares it with the size of the list.
         */
        @SerializedName("count")
        public String count;
    }
}
