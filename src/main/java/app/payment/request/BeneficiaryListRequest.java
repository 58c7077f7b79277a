/*
 * Declares no fields, so Gson writes it as an empty object.
 */
package app.payment.request;

import java.io.Serializable;

public class BeneficiaryListRequest extends FormRequest implements Serializable {
    public BeneficiaryListRequest() {
    }
}
