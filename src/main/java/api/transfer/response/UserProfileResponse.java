/*
 * Parses a message plus a profile at data.user with name, profile image, role id and the country's
 * phone code, so reading the code walks data.user.country.phoneCode, where each step may be null.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserProfileResponse implements Serializable {

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public UserData data;

    public class UserData implements Serializable {

        @SerializedName("user")
        public UserDetail user;
    }

    public class UserDetail implements Serializable {

        @SerializedName("name")
        public String name;

        @SerializedName("profile_image")
        public String profileImage;

        /**
         * Raw role id text; nothing here maps it to a role.
         */
        @SerializedName("role_id")
        public String roleId;

        @SerializedName("country")
        public UserCountryCode country;
    }

    public class UserCountryCode implements Serializable {

        @SerializedName("phone_code")
        public String phoneCode;

    }
}
