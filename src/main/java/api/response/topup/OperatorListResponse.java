/*
 * Maps an operator list reply into OperatorItem entries with id, name, logo, ISO name,
 * denomination type and popular amount.
 */
package api.response.topup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OperatorListResponse implements Serializable {

    public static class OperatorItem implements Serializable {

        @Expose
        @SerializedName(value = "denominationType")
        public String denominationType;

        @Expose
        @SerializedName(value = "isoName")
        public String isoName;

        @Expose
        @SerializedName(value = "logo")
        public String logo;

        @Expose
        @SerializedName(value = "mostPopularAmount")
        public String mostPopularAmount;

        @Expose
        @SerializedName(value = "name")
        public String name;

        @Expose
        @SerializedName(value = "operatorId")
        public String operatorId;
    }

    @Expose
    @SerializedName(value = "data")
    public ArrayList<OperatorItem> operators;

    @Expose
    @SerializedName(value = "message")
    public String message;
}
