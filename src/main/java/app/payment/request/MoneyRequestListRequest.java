/*
 * Adds no keys of its own on top of FormRequest.
 */
package app.payment.request;

import java.io.Serializable;

public class MoneyRequestListRequest extends FormRequest implements Serializable {
}
