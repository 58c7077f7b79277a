/*
 * Wraps one identifier under the "id" key, which the constructor sets and getId returns.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventIdRequest extends FormRequest implements Serializable {

    @SerializedName("id")
    String id;

    public EventIdRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
