/*
 * Gson target for one event's detail reply: data holds a single event object and the requesting
 * customer. The event nests its ticket dates, and each date nests its times and its ticket tiers;
 * both of those repeat event_id and date_id as plain strings. Every value, prices and coordinates
 * included, stays a String, so callers parse numbers themselves. No field carries @Expose, so
 * these classes are filled only by a Gson that is not set to require it. An absent key leaves its
 * field null.
 */
package api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EventDetailResponse implements Serializable {

    @SerializedName("data")
    public EventData data;

    @SerializedName("success")
    public String success;

    public static class EventData implements Serializable {

        /**
         * A single object, not a list: a JSON array under this key makes Gson throw a
         * JsonSyntaxException.
         */
        @SerializedName("events")
        public EventDetails events;

        @SerializedName("customer")
        public CustomerDetail customer;
    }

    public static class EventDetails implements Serializable {

        @SerializedName("id")
        public String id;

        /**
         * Elements are left untyped, so Gson fills them with its generic forms: maps for objects,
         * Double for numbers, and String and Boolean for the rest.
         */
        @SerializedName("event_categories")
        public ArrayList<Object> eventCategories;

        @SerializedName("event_terms")
        public ArrayList<EventTerm> eventTerms;

        @SerializedName("event_ticket_dates")
        public ArrayList<EventTicketDate> eventTicketDates;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("merchant_name")
        public String merchantName;

        /**
         * The JSON key differs from the field name. Renaming the field is harmless, but editing
         * the key string breaks the mapping.
         */
        @SerializedName("poppay_fee_apply")
        public String feeApply;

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

        /**
         * The key string is matched exactly as written, so it must stay spelled as the server
         * sends it, even though the field name differs.
         */
        @SerializedName("additioanlFees")
        public ArrayList<AdditionalFee> additionalFees;

        @SerializedName("service_tax")
        public String serviceTax;

        @SerializedName("status")
        public String status;

        @SerializedName("merchant_business_name")
        public String merchantBusinessName;

        @SerializedName("sender_currency_difference")
        public String senderCurrencyDifference;

        @SerializedName("youtube_url")
        public String youtubeUrl;

        /**
         * The event owner's country, reached as events.user.country. It is a separate object from
         * the customer's country in EventData.
         */
        @SerializedName("user")
        public UserInfo user;
    }

    public static class EventTerm implements Serializable {

        @SerializedName("event_id")
        public String eventId;

        @SerializedName("terms")
        public String terms;
    }

    /**
     * One calendar date of the event. Its times and ticket tiers are nested lists, so a date with
     * no tiers has an empty or a null list, depending on what the server sends.
     */
    public static class EventTicketDate implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("modified")
        public String modified;

        @SerializedName("created")
        public String created;

        @SerializedName("event_times")
        public ArrayList<EventTime> eventTimes;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("status")
        public String status;

        @SerializedName("event_date")
        public String eventDate;

        @SerializedName("event_ticket_details")
        public ArrayList<EventTicketDetail> eventTicketDetails;

        @SerializedName("event_id")
        public String eventId;
    }

    public static class EventTime implements Serializable {

        @SerializedName("status")
        public String status;

        @SerializedName("modified")
        public String modified;

        @SerializedName("created")
        public String created;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("event_time")
        public String eventTime;

        @SerializedName("date_id")
        public String dateId;

        @SerializedName("event_id")
        public String eventId;

        @SerializedName("id")
        public String id;
    }

    /**
     * One ticket tier on a date. The price, booked and quantity values are strings, so comparing
     * booked against quantity needs both parsed first.
     */
    public static class EventTicketDetail implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("status")
        public String status;

        @SerializedName("currency_code")
        public String currencyCode;

        @SerializedName("ticket_price")
        public String ticketPrice;

        @SerializedName("ticket_coin")
        public String ticketCoin;

        @SerializedName("ticket_booked")
        public String ticketBooked;

        @SerializedName("ticket_quantity")
        public String ticketQuantity;

        @SerializedName("ticket_description")
        public String ticketDescription;

        @SerializedName("ticket_title")
        public String ticketTitle;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("date_id")
        public String dateId;

        @SerializedName("event_id")
        public String eventId;
    }

    public static class AdditionalFee implements Serializable {

        @SerializedName("fees")
        public String fees;

        @SerializedName("fee_name")
        public String feeName;
    }

    /**
     * Reaching the customer's fee takes customer.country.fee.feeAmount. Any link in that chain is
     * null when its key is absent, so each step needs a check.
     */
    public static class CustomerDetail implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("country")
        public CustomerCountry country;
    }

    public static class CustomerCountry implements Serializable {

        @SerializedName("poppay_fee")
        public FeeAmount fee;
    }

    public static class FeeAmount implements Serializable {

        @SerializedName("fee_amount")
        public String feeAmount;
    }

    public static class UserInfo implements Serializable {

        @SerializedName("country")
        public CountryInfo country;
    }

    public static class CountryInfo implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("currency_symbol")
        public String currencySymbol;

        @SerializedName("currency_code")
        public String currencyCode;

        @SerializedName("time_zone")
        public String timeZone;
    }
}
