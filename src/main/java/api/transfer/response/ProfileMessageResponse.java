/*
 * Maps the "message" and "profile_image" keys of a reply into private fields that only the two
 * getters expose.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileMessageResponse implements Serializable {

    @SerializedName("message")
    private String message;

    @SerializedName("profile_image")
    private String profileImage;

    public String getMessage() {
        return message;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
