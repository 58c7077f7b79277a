/*
 * Holds a fee quote as Gson reads it: an int success flag next to a customer fee block and a tax
 * block, whose amounts and percentages stay Strings for the caller to parse.
 */
package api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeesResponse implements Serializable {

    @SerializedName("success")
    public int success;

    @SerializedName("customerFees")
    public CustomerFees customerFees;

    @SerializedName("tax")
    public TaxInfo tax;

    public static class CustomerFees implements Serializable {
        @SerializedName("fee_option")
        public String feeOption;

        @SerializedName("fee_amount")
        public String feeAmount;

        @SerializedName("extra_fees")
        public String extraFees;
    }

    public static class TaxInfo implements Serializable {
        @SerializedName("taxAmount")
        public String taxAmount;

        @SerializedName("taxPercentage")
        public String taxPercentage;
    }

}
