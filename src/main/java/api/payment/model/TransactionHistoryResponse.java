/*
 * Gson target for a transaction history reply: data wraps the transactions list and a count. Each
 * transaction carries amounts and currencies for both sides, before and after balances for sender
 * and receiver, tax figures, and nested sender and receiver accounts. Nearly all values are
 * strings as sent, so any arithmetic parses them first. The one exception is the sender's account
 * balance.
 */
package api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TransactionHistoryResponse implements Serializable {
    @SerializedName("data")
    public TransactionData data;

    /**
     * An inner class, not static, so each instance needs an enclosing TransactionHistoryResponse.
     * Constructing one by hand takes outer.new TransactionData().
     */
    public class TransactionData implements Serializable {
        @SerializedName("transactions")
        public ArrayList<Transaction> transactions;

        /**
         * Held as a string, so comparing it with transactions.size() needs it parsed first.
         */
        @SerializedName("count")
        public String count; // transaction count
    }

    public static class Transaction implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("sender_id")
        public String senderId;

        @SerializedName("receiver_id")
        public String receiverId;

        @SerializedName("transaction_no")
        public String transactionNo;

        @SerializedName("transaction_type")
        public String transactionType;

        @SerializedName("send_currency")
        public String sendCurrency;

        @SerializedName("send_amount")
        public String sendAmount;

        @SerializedName("receive_currency")
        public String receiveCurrency;

        @SerializedName("receive_amount")
        public String receiveAmount;

        @SerializedName("sender_currency")
        public String senderCurrency;

        @SerializedName("sender_amount")
        public String senderAmount;

        @SerializedName("sender_currency_difference")
        public String senderCurrencyDifference;

        @SerializedName("receiver_currency_difference")
        public String receiverCurrencyDifference;

        /**
         * Balances are carried exactly as the server reported them. Nothing here recomputes them
         * or checks them against the amounts.
         */
        @SerializedName("sender_balance_before_transaction")
        public String senderBalanceBeforeTransaction;

        @SerializedName("sender_balance_after_transaction")
        public String senderBalanceAfterTransaction;

        @SerializedName("receiver_balance_before_transaction")
        public String receiverBalanceBeforeTransaction;

        @SerializedName("receiver_balance_after_transaction")
        public String receiverBalanceAfterTransaction;

        /**
         * The JSON key differs from the field name, so searching the source for the field name
         * misses the key. The same holds for coinBalance in both account classes.
         */
        @SerializedName("pop_coin")
        public String coin;

        @SerializedName("tax_percentage")
        public String taxPercentage;

        @SerializedName("tax_amount")
        public String taxAmount;

        @SerializedName("description")
        public String description;

        @SerializedName("transfer_type")
        public String transferType;

        @SerializedName("status")
        public String status;

        @SerializedName("created")
        public String created;

        @SerializedName("receiver")
        public ReceiverInfo receiver;

        @SerializedName("sender")
        public SenderInfo sender;
    }

    /**
     * Has the same keys as ReceiverInfo, but accountBalance is typed differently. The two classes
     * cannot be swapped or merged without changing how they parse.
     */
    public static class SenderInfo implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("role_id")
        public String roleId;

        @SerializedName("account_type")
        public String accountType;

        @SerializedName("country_id")
        public String countryId;

        @SerializedName("name")
        public String name;

        @SerializedName("email")
        public String email;

        @SerializedName("address")
        public String address;

        @SerializedName("phone_number")
        public String phoneNumber;

        @SerializedName("status")
        public String status;

        @SerializedName("business_name")
        public String businessName;

        @SerializedName("invoice_period")
        public String invoicePeriod;

        @SerializedName("commission")
        public String commission;

        @SerializedName("deposit_amount")
        public String depositAmount;

        /**
         * A double, unlike the receiver's String. An absent or null value leaves 0.0, a quoted
         * number still parses, and a non-numeric string makes Gson throw.
         */
        @SerializedName("account_balance")
        public double accountBalance;

        @SerializedName("popcoin_balance")
        public String coinBalance;
    }

    /**
     * Each transaction's receiver account. An absent receiver key leaves the reference null, so
     * readers check it first.
     */
    public static class ReceiverInfo implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("role_id")
        public String roleId;

        @SerializedName("account_type")
        public String accountType;

        @SerializedName("country_id")
        public String countryId;

        @SerializedName("name")
        public String name;

        @SerializedName("email")
        public String email;

        @SerializedName("address")
        public String address;

        @SerializedName("phone_number")
        public String phoneNumber;

        @SerializedName("status")
        public String status;

        @SerializedName("business_name")
        public String businessName;

        @SerializedName("invoice_period")
        public String invoicePeriod;

        @SerializedName("commission")
        public String commission;

        @SerializedName("deposit_amount")
        public String depositAmount;

        @SerializedName("account_balance")
        public String accountBalance;

        @SerializedName("popcoin_balance")
        public String coinBalance;
    }
}
