/*
 * Maps JSON shaped as data.amount, keeping the amount as a string; data is null when that key is
 * absent.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AmountResponse implements Serializable {

    @SerializedName("data")
    public AmountData data;

    public static class AmountData implements Serializable {
        @SerializedName("amount")
        public String amount;
    }
}
