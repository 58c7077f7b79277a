/*
 * Declares no fields; its body serializes as an empty object.
 */
package app.payment.request;

import java.io.Serializable;

public class WithdrawalAccountsRequest extends FormRequest implements Serializable {
    public WithdrawalAccountsRequest() {
    }
}
