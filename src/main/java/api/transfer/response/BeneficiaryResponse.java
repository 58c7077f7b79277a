/*
 * Parses a list of beneficiary records alongside a numeric success flag. Each Beneficiary carries
 * the linked user's details in BeneficiaryUser and reaches a country code through UserCountry and
 * CountryCodeInfo, so reading it walks beneficiary.user.country.countryCode, where any link may be
 * null.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class BeneficiaryResponse implements Serializable {

    /**
     * Read as a JSON number; an absent key leaves 0.
     */
    @SerializedName("success")
    public int success;
    /**
     * Filled from the JSON key data and left null when that key is missing, so check it before
     * iterating.
     */
    @SerializedName("data")
    public ArrayList<Beneficiary> beneficiaries = null;

    public static class Beneficiary implements Serializable {

        @SerializedName("id")
        public String id;
        @SerializedName("user_id")
        public String userId;
        @SerializedName("bene_id")
        public String beneId;
        @SerializedName("beneficiary_name")
        public String beneficiaryName;
        @SerializedName("beneficiary_user")
        public BeneficiaryUser beneficiaryUser;

        /**
         * Comes from the JSON key user, a separate object from beneficiaryUser above.
         */
        @SerializedName("user")
        public UserCountry user;
    }

    public static class UserCountry implements Serializable {

        @SerializedName("country")
        public CountryCodeInfo country;
    }

    public static class CountryCodeInfo implements Serializable {


        @SerializedName("country_code")
        public String countryCode;


    }

    public static class BeneficiaryUser implements Serializable {

        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("profile_image")
        public String profileImage;
        @SerializedName("phone_number")
        public String phoneNumber;
        // "2" for a merchant, "3" for a customer.
        @SerializedName("role_id")
        public String roleId;

    }

}
