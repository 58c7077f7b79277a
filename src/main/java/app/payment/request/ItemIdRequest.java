/*
 * Wraps one identifier under the "id" key, set once by the constructor.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemIdRequest extends FormRequest implements Serializable {

    @SerializedName("id")
    String id;

    public ItemIdRequest(String id) {
        this.id = id;
    }
}
