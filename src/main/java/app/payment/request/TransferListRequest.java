/*
 * Carries the same four query values as the history request, status, transfer type, limit and
 * page, fixed in the constructor as strings, with no parsing, bounds or getters.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransferListRequest extends FormRequest implements Serializable {
    @SerializedName("status")
    String status;
    @SerializedName("transfer_type")
    String transferType;
    @SerializedName("limit")
    String limit;
    @SerializedName("page")
    String page;

    public TransferListRequest(String status, String transferType, String limit, String page) {
        this.status = status;
        this.transferType = transferType;
        this.limit = limit;
        this.page = page;
    }
}
