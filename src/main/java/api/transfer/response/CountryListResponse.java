/*
 * Parses a country list: data holds a total count and an array under the key countryList, and each
 * CountryItem carries one country's codes, currency, phone prefix, time zone, flag and status, all
 * as strings.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * totalCount is a string and is not checked against the size of countries.
 */
public class CountryListResponse implements Serializable {

    /**
     * Null when the JSON lacks data, in which case message may be the only field set.
     */
    @SerializedName("data")
    public CountryListData data;

    @SerializedName("message")
    public String message;

    public static class CountryListData implements Serializable {

        @SerializedName("total_count")
        public String totalCount;

        /**
         * The key is camel-case countryList, unlike the snake_case keys around it, and the
         * annotation must match it exactly or the list stays null.
         */
        @SerializedName("countryList")
        public ArrayList<CountryItem> countries;
    }

    public static class CountryItem implements Serializable {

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

        /**
         * Kept as raw text; nothing here interprets the status value.
         */
        @SerializedName("status")
        public String status;

        @SerializedName("id")
        public String id;

        @SerializedName("iso_code")
        public String isoCode;

        /**
         * country_flag, iso_code and country_code are distinct keys, each filling only its own
         * field.
         */
        @SerializedName("country_flag")
        public String countryFlag;

        @SerializedName("currency_name")
        public String currencyName;
    }
}
