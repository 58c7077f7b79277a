package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Carries one identifier under the same "id" key used by EventIdRequest and ItemIdRequest.
 */
public class RecordIdRequest extends FormRequest implements Serializable {

    @SerializedName("id")
    String id;

    public RecordIdRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
