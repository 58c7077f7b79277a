/*
 * Parses a list of service groups, each with a title, image URL and list of operators; every
 * ServiceOperator holds descriptive and contact strings such as website, address, email and
 * category.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ServiceGroupsResponse implements Serializable {

    /**
     * Null when the JSON has no groups key; an empty JSON array gives an empty list.
     */
    @SerializedName("groups")
    public List<ServiceGroup> groups;

    public static class ServiceGroup implements Serializable {

        @SerializedName("title")
        public String title;
        @SerializedName("imageUrl")
        public String imageUrl;
        /**
         * May be null for one group while others have operators.
         */
        @SerializedName("operators")
        public List<ServiceOperator> operators;
    }

    public static class ServiceOperator implements Serializable {

        @SerializedName("website")
        public String website;
        @SerializedName("address")
        public String address;
        @SerializedName("title")
        public String title;
        @SerializedName("category")
        public String category;
        @SerializedName("description")
        public String description;
        @SerializedName("contact")
        public String contact;
        @SerializedName("email")
        public String email;
    }
}
