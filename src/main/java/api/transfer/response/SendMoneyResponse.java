/*
 * Gson binds a send-money reply into a top-level message and a nested TransactionDetails object,
 * with every field public and no accessors. Both classes are Serializable so the parsed reply can
 * travel whole through Java serialization; the nested type must stay Serializable or writing the
 * outer object fails.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Transaction detail. Every amount, balance and percentage is a string and needs parsing before
 * math.
 */
public class SendMoneyResponse implements Serializable {

    /**
     * This is null when the reply has no data key, so check it before reading any detail field.
     */
    @SerializedName("data")
    public TransactionDetails data;
    @SerializedName("message")
    public String message;

    /**
     * Each field maps to its own JSON key, and a missing key gives null.
     */
    public static class TransactionDetails implements Serializable {
        /**
         * send_currency and sender_currency further down are separate keys, as are send_amount and
         * sender_amount, and Gson fills each only from its exact name.
         */
        @SerializedName("send_currency")
        public String sendCurrency;
        @SerializedName("transaction_type")
        public String transactionType;
        @SerializedName("customer_card_id")
        public String customerCardId;
        @SerializedName("transaction_no")
        public String transactionNo;
        @SerializedName("receiver_id")
        public String receiverId;
        @SerializedName("sender_id")
        public String senderId;
        @SerializedName("subadmin_id")
        public String subadminId;
        @SerializedName("id")
        public String id;
        @SerializedName("merchant")
        public String merchant;
        /**
         * Kept as the raw text from the server; no date parsing happens here.
         */
        @SerializedName("created")
        public String created;
        @SerializedName("transfer_type")
        public String transferType;
        @SerializedName("description")
        public String description;
        @SerializedName("sender_balance_after_transaction")
        public String senderBalanceAfterTransaction;
        @SerializedName("sender_balance_before_transaction")
        public String senderBalanceBeforeTransaction;
        /**
         * A standalone reward balance next to the before and after pair; any of the three may be
         * null on its own.
         */
        @SerializedName("reward_balance")
        public String rewardBalance;
        @SerializedName("reward_balance_after_transaction")
        public String rewardBalanceAfterTransaction;
        @SerializedName("reward_balance_before_transaction")
        public String rewardBalanceBeforeTransaction;
        @SerializedName("reward_offer_amount")
        public String rewardOfferAmount;
        /**
         * Percentages arrive as text, so a value such as "2.5" needs Double.parseDouble, which
         * throws on a null or blank value before any math runs.
         */
        @SerializedName("reward_offer_percentage")
        public String rewardOfferPercentage;
        @SerializedName("voucher_amount")
        public String voucherAmount;
        @SerializedName("voucher_percentage")
        public String voucherPercentage;
        @SerializedName("voucher_title")
        public String voucherTitle;
        @SerializedName("offer_amount")
        public String offerAmount;
        @SerializedName("offer_percentage")
        public String offerPercentage;
        @SerializedName("offer_name")
        public String offerName;
        @SerializedName("receiver_currency_difference")
        public String receiverCurrencyDifference;
        @SerializedName("sender_currency_difference")
        public String senderCurrencyDifference;
        @SerializedName("tip_amount")
        public String tipAmount;
        @SerializedName("poppay_fee")
        public String poppayFee;
        @SerializedName("sender_amount")
        public String senderAmount;
        @SerializedName("sender_currency")
        public String senderCurrency;
        @SerializedName("receive_amount")
        public String receiveAmount;
        @SerializedName("receive_currency")
        public String receiveCurrency;
        @SerializedName("send_amount")
        public String sendAmount;
    }
}
