/*
 * Gson maps a bank-list reply into an outer message plus a BankList, which carries a plain array
 * of bank names and a list of detailed BankInfo records. Callers reach both through getData, then
 * getBankItems or getBankNames.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BankListResponse implements Serializable {

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private BankList data;

    public BankList getData() {
        return data;
    }

    public static class BankInfo implements Serializable {

        @SerializedName("code")
        private String code;

        @SerializedName("name")
        private String name;

        /**
         * Filled from the JSON key brstn; the field can be renamed freely, but the key string must
         * stay as is.
         */
        @SerializedName("brstn")
        private String routingNumber;

        @SerializedName("suffix")
        private String suffix;

        @SerializedName("prefix")
        private String prefix;

        @SerializedName("address")
        private String address;

        /**
         * Primitive int, so a reply without country_id reads as 0 rather than null.
         */
        @SerializedName("country_id")
        private int countryId;

        public BankInfo() {
        }

        public String getAddress() {
            return address;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getSuffix() {
            return suffix;
        }

    }

    public static class BankList implements Serializable {

        @SerializedName("message")
        private String message;

        /**
         * Nothing here ties this array to bankDetails, so the two may differ in length and order.
         */
        @SerializedName("bank_list")
        private String[] bankNames;

        @SerializedName("bank_detail_list")
        private List<BankInfo> bankDetails;

        /**
         * Returns the list itself and is null when bank_detail_list is absent.
         */
        public List<BankInfo> getBankItems() {
            return bankDetails;
        }

        public String[] getBankNames() {
            return bankNames;
        }

    }

}
