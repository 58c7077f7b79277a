package app.payment.request;

import java.io.Serializable;

/**
 * Has no fields of its own beyond those in FormRequest.
 */
public class EmptyCardRequest0 extends FormRequest implements Serializable {
}
