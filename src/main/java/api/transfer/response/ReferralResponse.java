/*
 * Parses referral data in nested levels: ReferralData holds bonus amounts, a link and a
 * ReferralDetail; the detail holds the user's code, who referred them and a list of
 * ReferralHistory entries; each entry names the other user through ReferralUser. Amounts and dates
 * stay strings, and any nested object or list is null when its key is absent.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ReferralResponse implements Serializable {

    @SerializedName("data")
    public ReferralData data;

    public static class ReferralData implements Serializable {

        @SerializedName("referral_detail")
        public ReferralDetail referralDetail;

        @SerializedName("referral_bonus")
        public String referralBonus;

        @SerializedName("welcome_bonus")
        public String welcomeBonus;

        @SerializedName("refer_link")
        public String referLink;
    }

    public static class ReferralDetail implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("referred_by")
        public String referredBy;

        /**
         * Defaults to an empty string, unlike the other fields, so a missing code reads as empty
         * rather than null.
         */
        @SerializedName("referral_code")
        public String referralCode = "";

        @SerializedName("referral_histories")
        public ArrayList<ReferralHistory> referralHistories;
    }

    public static class ReferralHistory implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("status")
        public String status;

        @SerializedName("referral_bonus")
        public String referralBonus;

        /**
         * Kept in whatever text form the server sends; no date parsing happens here.
         */
        @SerializedName("created")
        public String created;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("referral_user_id")
        public String referralUserId;

        @SerializedName("user")
        public ReferralUser user;
    }

    public static class ReferralUser implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("phone_number")
        public String phoneNumber;
    }
}
