/*
 * Declares no fields beyond the inherited file map.
 */
package app.payment.request;

import java.io.Serializable;

public class ServiceGroupsRequest extends FormRequest implements Serializable {
    public ServiceGroupsRequest() {
    }
}
