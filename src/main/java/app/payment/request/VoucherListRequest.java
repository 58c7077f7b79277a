/*
 * Declares no fields, so serializing it yields only FormRequest's keys.
 */
package app.payment.request;

import java.io.Serializable;

public class VoucherListRequest extends FormRequest implements Serializable {
}
