/*
 * Holds a token set under data plus a message; TokenData keeps access, id and refresh tokens as
 * strings and an expiry as a long.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LoginResponse implements Serializable {

    /**
     * Stays null when the JSON has no data, so check getData before reading tokens.
     */
    @SerializedName("data")
    TokenData data = null;

    @SerializedName("message")
    String message = "";

    public TokenData getData() {
        return data;
    }

    public static class TokenData implements Serializable {

        /**
         * Defaults to an empty string when the key is missing from the JSON.
         */
        @SerializedName("accessToken")
        String accessToken = "";

        @SerializedName("idToken")
        String idToken = "";

        @SerializedName("refreshToken")
        String refreshToken = "";

        /**
         * A primitive, so an absent key leaves 0, which cannot be told apart from a zero sent by
         * the server.
         */
        @SerializedName("expireIn")
        long expireIn;

        public String getAccessToken() {
            return accessToken;
        }

        public String getIdToken() {
            return idToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
