/*
 * Maps a withdrawal setup reply: a success flag, a message, the fee settings and a list of saved
 * bank accounts as WithdrawalAccount entries.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WithdrawalResponse implements Serializable {

    @SerializedName("success")
    public int success;

    @SerializedName("message")
    public String message;

    /**
     * The fee, its option and the extra fee all arrive as strings, and no rule combining them is
     * applied here.
     */
    @SerializedName("withdrawal_fee")
    public String withdrawalFee;

    @SerializedName("withdrawal_fee_option")
    public String withdrawalFeeOption;

    @SerializedName("withdrawal_extra_fee")
    public String withdrawalExtraFee;

    @SerializedName("data")
    public ArrayList<WithdrawalAccount> data;

    public static class WithdrawalAccount implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("account_holder_name")
        public String accountHolderName;

        @SerializedName("bank_name")
        public String bankName;

        @SerializedName("account_no")
        public String accountNo;
    }
}
