/*
 * Builds a sign-up payload from personal details, credentials, a country id, a referral code and
 * device identifiers, all passed to one constructor, plus a platform value that is always android.
 * Only the email, the phone number and the password can be read back through getters.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * User Registration Request
 */
public class RegistrationRequest extends FormRequest implements Serializable {
    @SerializedName("platform")
    private String platform = "android";
    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("name")
    private String name;

    @SerializedName("family_name")
    private String familyName;
    @SerializedName("referral_code")
    private String referralCode;
    @SerializedName("fcm")
    private String fcm;

    @SerializedName("mac_id")
    private String macId;

    @SerializedName("country_id")
    private String countryId;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("address")
    private String address;

    @SerializedName("birth_day")
    private String birthDay;

    @SerializedName("gender")
    private String gender;




    /**
     * The argument order is name, family name, email, phone, password, country id, referral code,
     * fcm, device id, mac id, address, birth day, gender, which differs from the field order.
     * Because every argument is a String, swapping two of them still compiles and silently sends
     * the wrong values under the wrong keys.
     */
    public RegistrationRequest(String name, String familyName, String email, String phoneNumber, String password, String countryId, String referralCode, String fcm, String deviceId, String macId, String address, String birthDay, String gender) {
        this.deviceId = deviceId;
        this.email = email;
        this.password = password;
        this.name = name;
        this.familyName = familyName;
        this.referralCode = referralCode;
        this.fcm = fcm;
        this.macId = macId;
        this.countryId = countryId;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.birthDay = birthDay;
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }


    public String getPassword() {
        return password;
    }

}
