/*
 * Maps a country list reply: each element of data becomes a CountryItem with name, ISO name,
 * calling codes, currency and flag.
 */
package api.response.topup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CountryListResponse implements Serializable {

    public static class CountryItem implements Serializable {
        @SerializedName(value = "flag")
        public String flag;

        @SerializedName(value = "name")
        public String name;

        @SerializedName(value = "isoName")
        public String isoName;

        /**
         * A single String, so a JSON array under this key would fail to parse, while a plain value
         * such as 44 is stored as "44".
         */
        @SerializedName(value = "callingCodes")
        public String callingCodes;

        @SerializedName(value = "currencyName")
        public String currencyName;

        @SerializedName(value = "currencyCode")
        public String currencyCode;
    }

    @SerializedName(value = "data")
    public ArrayList<CountryItem> countries;

    @SerializedName(value = "message")
    public String message;
}
