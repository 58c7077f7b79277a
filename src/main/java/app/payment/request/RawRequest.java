/*
 * Wraps an arbitrary string under the request key; its content is neither parsed nor checked.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RawRequest extends FormRequest implements Serializable {
    @SerializedName("request")
    String request;

    public RawRequest(String request) {
        this.request = request;
    }
}
