/*
 * Gson maps a token reply whose data object holds a checksum, a creation time and a token, exposed
 * through three getters on the outer class.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenResponse implements Serializable {

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    TokenData data;

    /**
     * Each getter dereferences data directly, so it throws NullPointerException when the reply had
     * no data object.
     */
    public String getChecksum() {
        return data.checksum;
    }

    public String getCreated() {
        return data.created;
    }

    public String getToken() {
        return data.token;
    }

    private static class TokenData implements Serializable {

        @SerializedName("checksum")
        String checksum;

        @SerializedName("created")
        String created;

        @SerializedName("token")
        String token;

    }

}
