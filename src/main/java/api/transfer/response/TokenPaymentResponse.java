/*
 * Gson maps the result of a token payment into a message and a TransactionDetail describing the
 * completed transfer. The detail covers both parties, the amounts and currencies on each side,
 * tax, and each side's balance before and after. All values are strings and all fields are public.
 */
package api.transfer.response;

import java.io.Serializable;

public class TokenPaymentResponse implements Serializable {

    @com.google.gson.annotations.SerializedName("message")
    public String message;

    @com.google.gson.annotations.SerializedName("data")
    public TransactionDetail data;

    public static class TransactionDetail implements Serializable {

        @com.google.gson.annotations.SerializedName("created")
        public String created;

        @com.google.gson.annotations.SerializedName("description")
        public String description;

        @com.google.gson.annotations.SerializedName("tax_amount")
        public String taxAmount;

        @com.google.gson.annotations.SerializedName("tax_percentage")
        public String taxPercentage;

        /**
         * Each balance pair comes from separate keys per side; nothing here checks that after
         * equals before plus or minus the amount, and any such check needs these strings parsed
         * first.
         */
        @com.google.gson.annotations.SerializedName("receiver_balance_after_transaction")
        public String receiverBalanceAfterTransaction;

        @com.google.gson.annotations.SerializedName("receiver_balance_before_transaction")
        public String receiverBalanceBeforeTransaction;

        @com.google.gson.annotations.SerializedName("sender_balance_after_transaction")
        public String senderBalanceAfterTransaction;

        /**
         * Each side has its own currency difference key, and both stay strings.
         */
        @com.google.gson.annotations.SerializedName("sender_currency_difference")
        public String senderCurrencyDifference;

        @com.google.gson.annotations.SerializedName("receiver_currency_difference")
        public String receiverCurrencyDifference;

        @com.google.gson.annotations.SerializedName("sender_balance_before_transaction")
        public String senderBalanceBeforeTransaction;

        /**
         * receiveAmount, sendAmount and senderAmount come from three distinct keys; send_amount
         * and sender_amount differ by only two letters, so copy key strings exactly.
         */
        @com.google.gson.annotations.SerializedName("receive_amount")
        public String receiveAmount;

        @com.google.gson.annotations.SerializedName("send_amount")
        public String sendAmount;

        @com.google.gson.annotations.SerializedName("receive_currency")
        public String receiveCurrency;

        @com.google.gson.annotations.SerializedName("send_currency")
        public String sendCurrency;

        @com.google.gson.annotations.SerializedName("sender_amount")
        public String senderAmount;

        @com.google.gson.annotations.SerializedName("sender_currency")
        public String senderCurrency;

        /**
         * Free text from the reply; no set of allowed values is enforced here.
         */
        @com.google.gson.annotations.SerializedName("transaction_type")
        public String transactionType;

        @com.google.gson.annotations.SerializedName("transaction_no")
        public String transactionNo;

        @com.google.gson.annotations.SerializedName("receiver_id")
        public String receiverId;

        @com.google.gson.annotations.SerializedName("sender_id")
        public String senderId;

        @com.google.gson.annotations.SerializedName("id")
        public String id;

    }

}
