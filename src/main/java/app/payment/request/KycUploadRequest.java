/*
 * Defines no fields, so only what FormRequest declares is serialized with it.
 */
package app.payment.request;

import java.io.Serializable;

public class KycUploadRequest extends FormRequest implements Serializable {
}
