/*
 * Wraps one operator id, set in the constructor, readable through its getter and sent as
 * operator_id.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OperatorRequest extends FormRequest implements Serializable {
    @SerializedName("operator_id")
    String operatorId;
    public OperatorRequest(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorId() {
        return operatorId;
    }
}
