/*
 * Holds latitude and longitude strings set once in the constructor, with longitude written under
 * lang and no parsing or range check.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeoPointRequest extends FormRequest implements Serializable {
    @SerializedName("lat")
    String latitude;
    @SerializedName("lang")
    String longitude;

    public GeoPointRequest(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
