/*
 * Maps the amount options for one operator: data holds minimum and maximum limits, a popular
 * amount, a denomination type and lists of fixed and suggested amounts.
 */
package api.response.topup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OperatorAmountResponse implements Serializable {

    public static class FixedAmount implements Serializable {
        @SerializedName(value = "amount")
        public String amount;
    }

    public static class OperatorAmountData implements Serializable {
        /**
         * Declared with element type Object, so Gson picks each element's Java type from the JSON:
         * a number such as 10 becomes the Double 10.0, text a String, and an object a map.
         */
        @SerializedName(value = "suggestedAmounts")
        public ArrayList<Object> suggestedAmounts;

        @SerializedName(value = "logo")
        public String logo;

        @SerializedName(value = "maxAmount")
        public String maxAmount;

        @SerializedName(value = "isoName")
        public String isoName;

        @SerializedName(value = "denominationType")
        public String denominationType;

        @SerializedName(value = "operatorId")
        public String operatorId;

        @SerializedName(value = "name")
        public String name;

        @SerializedName(value = "mostPopularAmount")
        public String mostPopularAmount;

        @SerializedName(value = "fixedAmounts")
        public ArrayList<FixedAmount> fixedAmounts;

        @SerializedName(value = "minAmount")
        public String minAmount;
    }

    /**
     * Null until Gson finds a data object, so a reply without one leaves it null.
     */
    @SerializedName(value = "data")
    public OperatorAmountData amountInfo = null;

    @SerializedName(value = "message")
    public String message;
}
