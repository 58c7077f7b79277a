/*
 * Wraps one refresh token under the "refresh_token" key, set only through the constructor.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RefreshTokenRequest extends FormRequest implements Serializable {

    @SerializedName("refresh_token")
    String refreshToken;

    public RefreshTokenRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
