/*
 * Holds latitude and longitude strings set in the constructor. With no getters they can only be
 * read from the JSON, where longitude is keyed lang.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LatLangRequest extends FormRequest implements  Serializable {
    @SerializedName("lat")
    String latitude;
    @SerializedName("lang")
    String longitude;

    public LatLangRequest(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }


}
