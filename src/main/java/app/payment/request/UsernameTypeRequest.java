/*
 * Carries a username and a type fixed in the constructor, plus a checksum that is set later.
 * getTypeAndUsername builds a joined string from the first two.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UsernameTypeRequest extends FormRequest implements Serializable {
    @SerializedName("username")
    private String username;
    @SerializedName("type")
    private String type;

    @SerializedName("checksum")
    String checksum;

    public UsernameTypeRequest(String username, String type) {
        this.username = username;
        this.type = type;
    }

    private static String orEmpty(String s) {
        if (s != null) return s;
        return "";
    }



    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The type comes first, and a null part counts as empty. Type phone with username 555 gives
     * phone555, and a null type with username 555 gives 555.
     */
    public String getTypeAndUsername() {
        return orEmpty(type) + orEmpty(username);
    }


    public String getType() {
        return type;
    }
}
