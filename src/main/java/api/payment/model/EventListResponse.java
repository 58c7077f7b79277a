/*
 * Gson target for an event list reply: a data array of summary entries and a message. Each entry
 * has the event's place, dates and coordinates as strings, its category links and the organizing
 * user. It has no ticket, fee or terms data, which appears only in EventDetailResponse.
 */
package api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EventListResponse implements Serializable {
    @SerializedName("data")
    public ArrayList<EventItem> data;

    @SerializedName("message")
    public String message;

    public static class EventItem implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("event_categories")
        public ArrayList<EventCategory> eventCategories;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("event_name")
        public String eventName;

        @SerializedName("event_place")
        public String eventPlace;

        @SerializedName("event_address")
        public String eventAddress;

        @SerializedName("event_image")
        public String eventImage;

        @SerializedName("description")
        public String description;

        @SerializedName("start_date")
        public String startDate;

        @SerializedName("end_date")
        public String endDate;

        @SerializedName("event_latitude")
        public String eventLatitude;

        @SerializedName("event_longitude")
        public String eventLongitude;

        @SerializedName("status")
        public String status;

        @SerializedName("user")
        public EventOrganizer user;
    }

    /**
     * A link row between an event and a category. The readable name sits one level down in
     * businessCategory.categoryName, and the whole businessCategory object is null when it is
     * absent.
     */
    public static class EventCategory implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("event_id")
        public String eventId;

        @SerializedName("category_id")
        public String categoryId;

        @SerializedName("business_category")
        public EventBusinessCategory businessCategory;
    }

    public static class EventBusinessCategory implements Serializable {
        @SerializedName("category_name")
        public String categoryName;
    }

    /**
     * Read straight from the entry's user object. A missing user leaves the whole reference null.
     */
    public static class EventOrganizer implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("business_name")
        public String businessName;
    }
}
