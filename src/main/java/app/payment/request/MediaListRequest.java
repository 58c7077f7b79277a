/*
 * Holds no fields beyond those inherited from FormRequest.
 */
package app.payment.request;

import java.io.Serializable;

public class MediaListRequest extends FormRequest implements Serializable {
}
