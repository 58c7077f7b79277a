/*
 * Adds nothing to FormRequest, so any serialized keys come from that parent.
 */
package app.payment.request;

import java.io.Serializable;

public class BookingListRequest extends FormRequest implements Serializable {
}
