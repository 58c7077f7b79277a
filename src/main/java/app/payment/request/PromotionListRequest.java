/*
 * Declares no fields, so only the inherited file map can carry data.
 */
package app.payment.request;

import java.io.Serializable;

public class PromotionListRequest extends FormRequest implements Serializable {
    public PromotionListRequest() {
    }
}
