/*
 * Carries the old password, the new password and a type, all set in the constructor, plus a
 * checksum that stays null until setChecksum runs.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PasswordChangeRequest extends FormRequest implements Serializable {
    @SerializedName("type")
    String type;

    @SerializedName("old_password")
    String oldPassword;
    @SerializedName("checksum")
    String checksum;
    @SerializedName("password")
    String password;

    public PasswordChangeRequest(String type, String oldPassword, String password) {
        this.type = type;
        this.oldPassword = oldPassword;
        this.password = password;
    }


    /**
     * Joins the prefix, old password, new password and type in that order. For prefix k, old a,
     * new b and type t it returns kabt. A null field appears as the text null.
     */
    public String concatFields(String prefix){
        return prefix + oldPassword + password + type;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
