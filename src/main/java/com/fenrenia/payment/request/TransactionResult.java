/*
 * Immutable outcome of one transaction: the transaction id, merchant order id, order token id,
 * checksum and status. All five are set once through the constructor and exposed only through
 * getters. The annotations give Gson snake_case JSON names that differ from the field names. The
 * class is Serializable so it can be passed in an Intent or Bundle.
 */
package com.fenrenia.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionResult implements Serializable {
    @SerializedName("transaction_id")
    private String transactionId = null;
    @SerializedName("merchant_orderid")
    private String merchantOrderId = null;
    @SerializedName("order_tokenid")
    private String orderTokenId = null;
    @SerializedName("pg_checksum")
    private String pgChecksum = null;
    @SerializedName("status")
    private String status = null;


    /**
     * Stores the five arguments in the order given, without any checks, so any of them may be
     * null.
     */
    public TransactionResult(String transactionId, String merchantOrderId,
                             String orderTokenId, String pgChecksum, String status) {
        this.transactionId = transactionId;
        this.merchantOrderId = merchantOrderId;
        this.orderTokenId = orderTokenId;
        this.pgChecksum = pgChecksum;
        this.status = status;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getOrderTokenId() {
        return orderTokenId;
    }

    public String getPgChecksum() {
        return pgChecksum;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
