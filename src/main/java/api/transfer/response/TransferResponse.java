/*
 * Carries the result of a transfer as Gson reads it. It holds a message and a data object listing
 * the sender and receiver, amounts and currencies on both sides, fees, tax, voucher, offer and
 * reward details, and balances before and after the transaction and the coin step. Fields are
 * private or package-private and Gson fills them by reflection. Outside code reaches the data
 * through getData, and inside it only the sender's post-transaction balance has a getter.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransferResponse implements Serializable {

    @SerializedName("data")
    private TransferData data;
    @SerializedName("message")
    private String message;

    public TransferData getData() {
        return data;
    }

    public static class TransferData implements Serializable {
        /**
         * Every field is a String, including amounts, percentages, ids and balances. Any
         * arithmetic therefore needs parsing by the caller, and a missing key leaves null.
         */
        @SerializedName("voucher_amount")
        String voucherAmount;

        @SerializedName("voucher_percentage")
        String voucherPercentage;

        @SerializedName("voucher_title")
        String voucherTitle;

        @SerializedName("offer_amount")
        String offerAmount;

        @SerializedName("offer_percentage")
        String offerPercentage;

        @SerializedName("offer_name")
        String offerName;

        @SerializedName("receiver_currency_difference")
        String receiverCurrencyDifference;

        @SerializedName("sender_currency_difference")
        String senderCurrencyDifference;

        @SerializedName("sender_amount")
        String senderAmount;

        @SerializedName("sender_currency")
        String senderCurrency;

        @SerializedName("receive_amount")
        String receiveAmount;

        @SerializedName("receive_currency")
        String receiveCurrency;

        @SerializedName("tip_amount")
        String tipAmount;

        @SerializedName("receiver_phonenumber")
        String receiverPhonenumber;

        @SerializedName("sender_phonenumber")
        String senderPhonenumber;

        @SerializedName("merchant_business_name")
        String merchantBusinessName;

        @SerializedName("receiver_name")
        String receiverName;

        @SerializedName("sender_email")
        String senderEmail;

        @SerializedName("sender_name")
        String senderName;

        @SerializedName("send_amount")
        String sendAmount;

        @SerializedName("send_currency")
        String sendCurrency;

        @SerializedName("transaction_type")
        String transactionType;

        @SerializedName("transaction_no")
        String transactionNo;

        @SerializedName("payment_transaction_id")
        String paymentTransactionId;

        @SerializedName("receiver_userno")
        String receiverUserno;

        @SerializedName("sender_userno")
        String senderUserno;

        @SerializedName("refund_option")
        String refundOption;

        @SerializedName("subadmin_id")
        String subadminId;

        @SerializedName("created")
        String created;

        @SerializedName("receiver_id")
        String receiverId;

        @SerializedName("status")
        String status;

        @SerializedName("sender_id")
        String senderId;

        @SerializedName("transfer_type")
        String transferType;

        @SerializedName("id")
        String id;

        @SerializedName("description")
        String description;

        @SerializedName("merchant_fee")
        String merchantFee;

        @SerializedName("refund_id")
        String refundId;

        @SerializedName("poppay_fee")
        String poppayFee;

        @SerializedName("tax_amount")
        String taxAmount;

        @SerializedName("tax_percentage")
        String taxPercentage;

        @SerializedName("pop_coin")
        String popCoin;

        @SerializedName("additional_fees")
        String additionalFees;

        @SerializedName("additional_fee_name")
        String additionalFeeName;

        @SerializedName("receiver_balance_after_coin")
        String receiverBalanceAfterCoin;

        @SerializedName("receiver_balance_before_coin")
        String receiverBalanceBeforeCoin;

        @SerializedName("sender_balance_after_coin")
        String senderBalanceAfterCoin;

        @SerializedName("sender_balance_before_coin")
        String senderBalanceBeforeCoin;

        @SerializedName("receiver_balance_after_transaction")
        String receiverBalanceAfterTransaction;

        @SerializedName("receiver_balance_before_transaction")
        String receiverBalanceBeforeTransaction;

        @SerializedName("sender_balance_after_transaction")
        String senderBalanceAfterTransaction;

        @SerializedName("sender_balance_before_transaction")
        String senderBalanceBeforeTransaction;

        @SerializedName("reward_balance_after_transaction")
        String rewardBalanceAfterTransaction;

        @SerializedName("reward_balance_before_transaction")
        String rewardBalanceBeforeTransaction;

        @SerializedName("reward_offer_amount")
        String rewardOfferAmount;

        @SerializedName("reward_offer_percentage")
        String rewardOfferPercentage;

        @SerializedName("vat_amount")
        String vatAmount;

        /**
         * Returns the raw string from sender_balance_after_transaction, or null if the reply
         * lacked it.
         */
        public String getSenderBalanceAfterTransaction() {
            return senderBalanceAfterTransaction;
        }
    }
}
