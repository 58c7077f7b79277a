/*
 * Carries a pass code and a checksum, both fixed by the constructor. The action is optional and
 * stays null until setAction is called.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PassCodeCheckRequest extends FormRequest implements Serializable {

    @SerializedName("pass_code")
    String passCode;

    @SerializedName("checksum")
    String checksum;

    @SerializedName("action")
    String action;

    public PassCodeCheckRequest(String passCode, String checksum) {
        this.passCode = passCode;
        this.checksum =  checksum;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
