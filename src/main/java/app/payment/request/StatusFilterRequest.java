/*
 * Builds a list request filtered by status and split into pages, all taken from constructor
 * values. The limit and page numbers are kept as strings.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusFilterRequest extends FormRequest implements Serializable {
    @SerializedName("status")
    String status;

    @SerializedName("limit")
    String limit;

    @SerializedName("transfer_type")
    String transferType = "coin";

    @SerializedName("page")
    String page;

    public StatusFilterRequest(String status, String limit, String page) {
        this.status = status;
        this.limit = limit;
        this.page = page;
    }
}
