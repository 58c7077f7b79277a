/*
 * Gson maps a media-list reply into a success flag, a url string and a list of MediaItem entries,
 * each nesting one MediaUser that describes its owner. All fields are public and read directly,
 * with no getters.
 */
package api.transfer.response;

import java.io.Serializable;
import java.util.ArrayList;

public class MediaListResponse implements Serializable {

    /**
     * Primitive int, so a reply without success reads as 0.
     */
    @com.google.gson.annotations.SerializedName("success")
    public int success;

    @com.google.gson.annotations.SerializedName("url")
    public String url;

    @com.google.gson.annotations.SerializedName("data")
    public ArrayList<MediaItem> data;

    public static class MediaItem implements Serializable {

        @com.google.gson.annotations.SerializedName("id")
        public String id;

        /**
         * Read from its own key; nothing here checks it against user.id.
         */
        @com.google.gson.annotations.SerializedName("user_id")
        public String userId;

        @com.google.gson.annotations.SerializedName("media")
        public String media;

        @com.google.gson.annotations.SerializedName("media_type")
        public String mediaType;

        @com.google.gson.annotations.SerializedName("description")
        public String description;

        @com.google.gson.annotations.SerializedName("status")
        public String status;

        @com.google.gson.annotations.SerializedName("created")
        public String created;

        /**
         * Null when an item arrives without a user object, so check it before reading its fields.
         */
        @com.google.gson.annotations.SerializedName("user")
        public MediaUser user;

    }

    public static class MediaUser implements Serializable {

        @com.google.gson.annotations.SerializedName("business_name")
        public String businessName;

        @com.google.gson.annotations.SerializedName("name")
        public String name;

        @com.google.gson.annotations.SerializedName("id")
        public String id;

    }

}
