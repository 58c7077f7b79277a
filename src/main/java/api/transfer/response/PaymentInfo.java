/*
 * Holds a payment's identifiers, checksum, amount, currency and notes parsed from JSON, in private
 * fields read through getters.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PaymentInfo implements Serializable {

    /**
     * Mapped from the key txnID, spelled differently from the field name.
     */
    @SerializedName("txnID")
    private String txnId;

    @SerializedName("checksum")
    private String checksum;

    @SerializedName("orderTokenId")
    private String orderTokenId;

    /**
     * An int, so an absent key yields 0 and a fractional JSON number such as 12.5 fails to parse.
     */
    @SerializedName("amount")
    private int amount;

    @SerializedName("currency")
    private String currency;

    @SerializedName("merchantOrderId")
    private String merchantOrderId;

    @SerializedName("merchReceiptId")
    private String merchReceiptId;

    @SerializedName("notes")
    private String notes;

    public int getAmount() {
        return amount;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getOrderTokenId() {
        return orderTokenId;
    }
}
