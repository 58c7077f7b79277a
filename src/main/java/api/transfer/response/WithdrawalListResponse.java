/*
 * Maps a withdrawal history reply, which holds an integer success flag and a list of
 * WithdrawalItem entries. Each item inherits id, status and created from BaseEntity and holds a
 * nested WithdrawalUser. Amounts and fees stay strings.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WithdrawalListResponse implements Serializable {

    @SerializedName("success")
    public int success;

    @SerializedName("data")
    public ArrayList<WithdrawalItem> data;

    public static class WithdrawalItem extends BaseEntity implements Serializable {
        @SerializedName("withdrawal_amount")
        public String withdrawalAmount;

        @SerializedName("withdrawal_fee")
        public String withdrawalFee;

        /**
         * Stored as received, and nothing here checks it against withdrawal_amount plus
         * withdrawal_fee.
         */
        @SerializedName("total_amount")
        public String totalAmount;

        @SerializedName("account_holder_name")
        public String accountHolderName;

        @SerializedName("bank_name")
        public String bankName;

        @SerializedName("account_no")
        public String accountNo;

        @SerializedName("reference_no")
        public String referenceNo;

        @SerializedName("currency_code")
        public String currencyCode;

        @SerializedName("user")
        public WithdrawalUser user;
    }

    public static class WithdrawalUser implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("email")
        public String email;

        @SerializedName("phone_number")
        public String phoneNumber;
    }
}
