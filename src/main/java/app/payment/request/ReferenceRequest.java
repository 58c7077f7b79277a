/*
 * Holds one reference string. It has no @SerializedName, so Gson uses the field name "reference"
 * as its key.
 */
package app.payment.request;

import java.io.Serializable;

public class ReferenceRequest extends FormRequest implements Serializable {

    String reference;

    public ReferenceRequest(String reference) {
        this.reference = reference;
    }

    public String getReference(){
        return reference;
    }
}
