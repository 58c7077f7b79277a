/*
 * Filters a transfer history by status and transfer type and pages it by limit and page, all
 * strings set in the constructor. The limit and page numbers are not parsed or bounded here.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransferHistoryRequest extends FormRequest implements Serializable {
    @SerializedName("status")
    String status;
    @SerializedName("transfer_type")
    String transferType;
    @SerializedName("limit")
    String limit;
    @SerializedName("page")
    String page;

    public TransferHistoryRequest(String status, String transferType, String limit, String page) {
        this.status = status;
        this.transferType = transferType;
        this.limit = limit;
        this.page = page;
    }
}
