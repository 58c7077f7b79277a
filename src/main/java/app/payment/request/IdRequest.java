/*
 * Wraps one id string, set in the constructor and sent under the key id.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdRequest extends FormRequest implements Serializable {
    @SerializedName("id")
    String id;
    public IdRequest(String id){
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
