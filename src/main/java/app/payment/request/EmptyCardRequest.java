package app.payment.request;

import java.io.Serializable;

/**
 * Declares no fields; the request carries only FormRequest's content.
 */
public class EmptyCardRequest extends FormRequest implements Serializable {
}
