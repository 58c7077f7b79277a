package app.payment.request;

import java.io.Serializable;

/**
 * Declares no fields, so the body holds only what FormRequest itself declares.
 */
public class EmptyRequest extends FormRequest implements Serializable {
}
