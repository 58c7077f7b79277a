/*
 * Maps a nearby-merchants reply: Gson turns each element of the data array into a NearbyMerchant
 * and the success flag into an int.
 */
package api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NearbyMerchantResponse implements Serializable {

    public static class NearbyMerchant implements Serializable {

        @SerializedName(value = "id")
        public int id;

        @SerializedName(value = "business_name")
        public String businessName;

        @SerializedName(value = "address")
        public String address;

        /**
         * Coordinates arrive and stay as text, so callers must parse them; for example "12.5"
         * through Double.parseDouble gives 12.5, and an absent key leaves null.
         */
        @SerializedName(value = "latitude")
        public String latitude;

        @SerializedName(value = "longitude")
        public String longitude;

        @SerializedName(value = "profile_image")
        public String profileImage;

        @SerializedName(value = "distance")
        public String distance;

        /**
         * The getters return the raw fields unchanged; id and profileImage have no getter and are
         * read directly.
         */
        public String getAddress() {
            return this.address;
        }

        public String getBusinessName() {
            return this.businessName;
        }

        public String getDistance() {
            return this.distance;
        }

        public String getLatitude() {
            return this.latitude;
        }

        public String getLongitude() {
            return this.longitude;
        }
    }

    @SerializedName(value = "data")
    public ArrayList<NearbyMerchant> merchants;

    @SerializedName(value = "success")
    public int success;
}
