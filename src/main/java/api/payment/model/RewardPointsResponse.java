/*
 * Gson target holding the available point balance as text at data.availablePoints. A missing data
 * object leaves data null, so readers check it first.
 */
package api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RewardPointsResponse implements Serializable {

    @SerializedName("data")
    public RewardPointsData data;

    @SerializedName("message")
    public String message;

    public static class RewardPointsData implements Serializable {

        @SerializedName("available_points")
        public String availablePoints;
    }
}
