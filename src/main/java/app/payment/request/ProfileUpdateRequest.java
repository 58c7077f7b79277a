/*
 * Collects profile changes: a name, a business name, a profile image, and a phone number change
 * that includes the old number and an otp. Each field is set through its own setter and stays null
 * otherwise. There are no getters, and no check ties the new number, the old number and the otp
 * together.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileUpdateRequest extends FormRequest implements Serializable {
    @SerializedName("phone_number")
    String phoneNumber;
    @SerializedName("profile_image")
    String profileImage;
    @SerializedName("old_phone_number")
    String oldPhoneNumber;
    @SerializedName("otp")
    String otp;

    @SerializedName("business_name")
    String businessName;

    @SerializedName("name")
    String name;

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldPhoneNumber(String oldPhoneNumber) {
        this.oldPhoneNumber = oldPhoneNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

}
