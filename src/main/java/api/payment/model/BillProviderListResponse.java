/*
 * Gson target for a bill-provider list reply: a data array of provider entries and a message
 * string. Every field carries @Expose, so a Gson set to skip unexposed fields still fills them
 * all. An absent key leaves its field null.
 */
package api.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BillProviderListResponse implements Serializable {

    @Expose
    @SerializedName("data")
    public ArrayList<BillProvider> data;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * One provider entry. Every value, including the amount and the image reference, is kept as
     * the text the server sent.
     */
    public static class BillProvider implements Serializable {

        @Expose
        @SerializedName("id")
        public String id;

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("country_code")
        public String countryCode;

        @Expose
        @SerializedName("mobile_no")
        public String mobileNo;

        @Expose
        @SerializedName("service_type")
        public String serviceType;

        @Expose
        @SerializedName("provider_name")
        public String providerName;

        @Expose
        @SerializedName("provider_image")
        public String providerImage;

        /**
         * Kept as text: Gson reads a JSON number here as its string form, so any arithmetic must
         * parse it first.
         */
        @Expose
        @SerializedName("amount")
        public String amount;

        @Expose
        @SerializedName("callingCodes")
        public String callingCodes;

        @Expose
        @SerializedName("flag")
        public String flag;

        @Expose
        @SerializedName("created")
        public String created;
    }
}
