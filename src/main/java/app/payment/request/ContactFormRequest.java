/*
 * Holds a contact form's sender names, email, phone, subject, type, message and captcha value,
 * filled through setters after construction, for JSON submission. Alongside these it keeps a
 * validated flag that is left out of serialization and can only be read through isValidated.
 */
package app.payment.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactFormRequest extends FormRequest implements  Serializable {
    @SerializedName("last_name")
    String  lastName;
    @SerializedName("email")
    String email;
    @SerializedName("phone")
    String phone;
    /**
     * The JSON key is spelled reCapcha, unlike the field name, so the receiving side must use that
     * exact key.
     */
    @SerializedName("reCapcha")
    String reCaptcha;

    /**
     * A primitive, so it defaults to 0 and is always written, even if setSubjectId is never
     * called.
     */
    @SerializedName("subject_id")
    int subjectId;

    @SerializedName("type")
    String type;

    @SerializedName("message")
    String message;

    @SerializedName("first_name")
    String firstName;

    /**
     * transient keeps this out of both Gson and Java serialization. Only the one-argument
     * constructor sets it, so the no-argument constructor leaves it false.
     */
    @Expose(serialize = false, deserialize = false)
    private transient boolean validated;

    public ContactFormRequest() {
    }

    public ContactFormRequest(boolean validated) {
        this.validated = validated;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReCaptcha(String reCaptcha) {
        this.reCaptcha = reCaptcha;
    }

    public void setType(String type) {
        this.type = type;
    }
}
