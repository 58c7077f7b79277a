/*
 * Reports a transaction's id, merchant order id, order token id, pg_checksum value and status, all
 * private and set once in the constructor. No getters exist, so these values are read only through
 * serialization. The checksum is carried exactly as given and is neither computed nor verified
 * here.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionStatusRequest extends FormRequest implements Serializable {
    @SerializedName("transaction_id")
    private String transactionId;
    @SerializedName("merchant_orderid")
    private String merchantOrderId;
    @SerializedName("order_tokenid")
    private String orderTokenId;

    @SerializedName("pg_checksum")
    private String pgChecksum;
    @SerializedName("status")
    private String status;


    public TransactionStatusRequest(String transactionId, String merchantOrderId, String orderTokenId, String pgChecksum, String status) {
        this.transactionId = transactionId;
        this.merchantOrderId = merchantOrderId;
        this.orderTokenId = orderTokenId;
        this.pgChecksum = pgChecksum;
        this.status = status;
    }
}
