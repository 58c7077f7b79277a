/*
 * Carries a latitude and a longitude as strings fixed at construction. Longitude is written under
 * the key lang, and no numeric format or range is checked.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeoCoordinatesRequest extends FormRequest implements Serializable {
    @SerializedName("lat")
    String latitude;
    @SerializedName("lang")
    String longitude;

    public GeoCoordinatesRequest(String latitude, String longitude) {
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
