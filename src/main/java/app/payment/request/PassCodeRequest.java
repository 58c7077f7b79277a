/*
 * Sends a pass code together with a checksum, both set once in the constructor with no accessors.
 * The checksum is taken as given and is not computed here.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PassCodeRequest extends FormRequest implements Serializable {
    @SerializedName("pass_code")
    private String passCode;

    @SerializedName("checksum")
    String checksum;


    public PassCodeRequest(String passCode, String checksum) {
        this.passCode = passCode;
        this.checksum = checksum;
    }


}
