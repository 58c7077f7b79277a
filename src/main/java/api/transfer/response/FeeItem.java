/*
 * Pairs a fee name with its fee value, both kept as JSON strings without parsing.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FeeItem implements Serializable {

    @SerializedName("fees")
    public String fees;

    @SerializedName("fee_name")
    public String feeName;
}
