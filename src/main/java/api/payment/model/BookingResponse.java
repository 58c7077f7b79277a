/*
 * Describes the JSON of a booking listing so Gson can build it in one pass. The top-level data
 * object holds a count, an ascii string and a list of bookings. Each booking embeds its merchant,
 * and the merchant embeds a country record with a time zone. Every value, including counts,
 * amounts and flags, is kept as a String, so callers must parse numbers themselves.
 */
package api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BookingResponse implements Serializable {

    @SerializedName("data")
    public BookingList data = null;

    public static class BookingList implements Serializable {
        @SerializedName("count")
        public String count;

        @SerializedName("ascii")
        public String ascii;

        @SerializedName("booking")
        public ArrayList<Booking> booking;
    }

    public static class Booking implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("booking_no")
        public String bookingNo;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("merchant_id")
        public String merchantId;

        @SerializedName("transaction_id")
        public String transactionId;

        @SerializedName("event_name")
        public String eventName;

        @SerializedName("event_place")
        public String eventPlace;

        @SerializedName("event_address")
        public String eventAddress;

        @SerializedName("event_image")
        public String eventImage;

        @SerializedName("event_time")
        public String eventTime;

        @SerializedName("booking_date")
        public String bookingDate;

        /**
         * Sub total, service tax, tax amount and grand total arrive as separate strings, and
         * nothing here checks that they add up.
         */
        @SerializedName("sub_total")
        public String subTotal;

        @SerializedName("service_tax")
        public String serviceTax;

        @SerializedName("service_tax_amount")
        public String serviceTaxAmount;

        @SerializedName("grand_total")
        public String grandTotal;

        @SerializedName("currency_code")
        public String currencyCode;

        @SerializedName("verified")
        public String verified;

        @SerializedName("created")
        public String created;

        @SerializedName("merchant")
        public Merchant merchant;

        @SerializedName("date_id")
        public String dateId;

        @SerializedName("event_tab")
        public String eventTab;
    }

    public static class Merchant implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("email")
        public String email;

        @SerializedName("phone_number")
        public String phoneNumber;

        @SerializedName("country")
        public TimeZoneInfo country;
    }

    public static class TimeZoneInfo implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("time_zone")
        public String timeZone;
    }
}
