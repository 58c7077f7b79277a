/*
 * Parses a ticket booking reply: a message plus a BookingSummary holding an ascii string, a
 * remaining count and the BookingDetails. The details carry the event's name, place, address,
 * coordinates, date, time and image, the money figures (sub total, service tax, fee, currency
 * difference, grand total and coin total) and the booking's ids. The booking user sits in
 * UserProfile with its country in CountryInfo, and the tickets in a list of BookingCart entries.
 * Every value is a string, so arithmetic and date handling fall to the code reading it, and each
 * nested object or list is null when its key is absent.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class TicketBookingResponse implements Serializable {

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public BookingSummary data;

    public static class BookingSummary implements Serializable {
        @SerializedName("ascii")
        public String ascii;

        /**
         * Read as a string, so a JSON number such as 5 arrives as the text "5" and must be parsed
         * before comparing.
         */
        @SerializedName("remainingCount")
        public String remainingCount;

        @SerializedName("booking_details")
        public BookingDetails bookingDetails;
    }

    public static class BookingDetails implements Serializable {

        @SerializedName("event_name")
        public String eventName;

        @SerializedName("booking_date")
        public String bookingDate;

        @SerializedName("merchant_id")
        public String merchantId;

        /**
         * A JSON boolean or number sent here arrives as its text, such as "true" or "1", because
         * Gson's string adapter accepts both.
         */
        @SerializedName("verified")
        public String verified;

        @SerializedName("transaction_poppayfee")
        public String transactionPoppayfee;

        @SerializedName("transaction_sender_currency_difference")
        public String transactionSenderCurrencyDifference;

        @SerializedName("event_place")
        public String eventPlace;

        @SerializedName("transaction_id")
        public String transactionId;

        /**
         * Coordinates stay strings; Double.parseDouble turns them into numbers but throws on empty
         * or non-numeric text.
         */
        @SerializedName("event_latitude")
        public String eventLatitude;

        @SerializedName("service_tax_amount")
        public String serviceTaxAmount;

        @SerializedName("total_coin")
        public String totalCoin;

        @SerializedName("event_time")
        public String eventTime;

        @SerializedName("currency_code")
        public String currencyCode;

        @SerializedName("scanned_count")
        public String scannedCount;

        /**
         * Taken as sent; nothing here checks it against sub_total, service tax and fees.
         */
        @SerializedName("grand_total")
        public String grandTotal;

        @SerializedName("event_image_url")
        public String eventImageUrl;

        @SerializedName("id")
        public String id;

        @SerializedName("event_image")
        public String eventImage;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("user")
        public UserProfile user;

        @SerializedName("booking_no")
        public String bookingNo;

        /**
         * Null when booking_carts is missing; an empty JSON array gives an empty list.
         */
        @SerializedName("booking_carts")
        public ArrayList<BookingCart> bookingCarts;

        @SerializedName("service_tax")
        public String serviceTax;

        @SerializedName("event_longitude")
        public String eventLongitude;

        @SerializedName("event_address")
        public String eventAddress;

        @SerializedName("sub_total")
        public String subTotal;

    }

    /**
     * The booking user's profile; permissions arrive as a list of plain strings.
     */
    public static class UserProfile implements Serializable {

        @SerializedName("email")
        public String email;

        @SerializedName("address")
        public String address;

        /**
         * A CountryInfo, a separate type from CountryListResponse.CountryItem even though many
         * keys are the same.
         */
        @SerializedName("country")
        public CountryInfo country;

        @SerializedName("id")
        public String id;

        @SerializedName("account_type")
        public String accountType;

        @SerializedName("phone_number")
        public String phoneNumber;

        @SerializedName("role_id")
        public String roleId;

        @SerializedName("user_no")
        public String userNo;

        @SerializedName("name")
        public String name;

        @SerializedName("country_id")
        public String countryId;

        @SerializedName("permissions")
        public ArrayList<String> permissions;

    }

    /**
     * Maps the country keys that appear inside the booking user's profile, all as strings.
     */
    public static class CountryInfo implements Serializable {

        @SerializedName("time_zone")
        public String timeZone;

        @SerializedName("currency_symbol")
        public String currencySymbol;

        @SerializedName("currency_code")
        public String currencyCode;

        @SerializedName("phone_code")
        public String phoneCode;

        @SerializedName("country_code")
        public String countryCode;

        @SerializedName("country_name")
        public String countryName;

    }

    /**
     * One cart entry, tied to the booking by booking_id and to an event detail by
     * event_details_id; prices, quantities and coins are strings.
     */
    public static class BookingCart implements Serializable {
        @SerializedName("ticket_price")
        public String ticketPrice;

        @SerializedName("ticket_quantity")
        public String ticketQuantity;

        @SerializedName("ticket_coin")
        public String ticketCoin;

        @SerializedName("total_price")
        public String totalPrice;

        /**
         * The JSON key is spelled totalTickent, and the annotation must match it exactly for the
         * value to be read.
         */
        @SerializedName("totalTickent")
        public String totalTickets;

        @SerializedName("total_coin")
        public String totalCoin;

        @SerializedName("id")
        public String id;

        @SerializedName("booking_id")
        public String bookingId;

        @SerializedName("event_details_id")
        public String eventDetailsId;

        @SerializedName("ticket_title")
        public String ticketTitle;
    }
}
