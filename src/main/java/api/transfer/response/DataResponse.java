/*
 * Holds a single string from the JSON key data, returned unchanged by getData or null when absent.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DataResponse implements Serializable {

    @SerializedName("data")
    String data;

    public String getData() {
        return data;
    }

}
