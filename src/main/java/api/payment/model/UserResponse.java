/*
 * Maps a user reply: a message and a data envelope holding a user flag and a profile with name,
 * image and country phone code.
 */
package api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserResponse implements Serializable {

    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public UserEnvelope data;

    public static class UserEnvelope implements Serializable {
        @SerializedName("user")
        public boolean user = true;

        @SerializedName("userDetails")
        public UserProfile userDetails;
    }

    public static class UserProfile implements Serializable {
        @SerializedName("name")
        public String name;

        @SerializedName("country")
        public CountryInfo country;

        @SerializedName("profile_image")
        public String profileImage;
        public UserProfile() {
            // Gives an empty string when profile_image is missing, but an explicit JSON null still
            // overwrites it with null.
            this.profileImage = "";
        }
    }

    public static class CountryInfo implements Serializable {
        @SerializedName("phone_code")
        public String phoneCode;
    }
}
