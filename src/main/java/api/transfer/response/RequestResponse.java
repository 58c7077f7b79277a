/*
 * Holds the number, id and creation time of a request under the JSON key data, all as strings.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RequestResponse implements Serializable {
    @SerializedName("data")
    public RequestData data;

    public static class RequestData implements Serializable {
        @SerializedName("request_no")
        public String requestNo;

        @SerializedName("request_id")
        public String requestId;

        /**
         * Raw text; not parsed into a date.
         */
        @SerializedName("created")
        public String created;
    }
}
