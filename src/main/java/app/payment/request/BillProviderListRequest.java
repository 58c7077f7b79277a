/*
 * Declares no fields of its own, so its body comes wholly from FormRequest.
 */
package app.payment.request;

import java.io.Serializable;

public class BillProviderListRequest extends FormRequest implements Serializable {
}
