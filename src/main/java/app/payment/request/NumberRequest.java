/*
 * Wraps a single value under the "number" key, fixed at construction and readable through
 * getNumber.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NumberRequest extends FormRequest implements Serializable {

    @SerializedName("number")
    private String number;

    public NumberRequest(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

}
