/*
 * Fills ProfileScreen's twenty view fields from its layout and clears them again. The constructor
 * looks up each view by id, casts it to the field's declared type and stores it on the target
 * activity. unbind sets the same twenty fields to null.
 */
package com.fenrenia.wallet.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.common.RoundedImageView;

public class ProfileScreen_ViewBinding implements Unbinder {
    private ProfileScreen target;

    /**
     * The view must already contain the layout that ProfileScreen.onCreate sets before calling
     * ButterKnife.bind. Any missing id, or any view of the wrong class, throws an exception whose
     * message names the field.
     */
    public ProfileScreen_ViewBinding(ProfileScreen profileActivity, View view) {
        this.target = profileActivity;
        // The picture view in the layout must be a RoundedImageView or a subclass of it, or the
        // cast check fails.
        profileActivity.profileImageView = Utils.findRequiredViewAsType(view, R.id.profileImageView, "field 'profileImageView'", RoundedImageView.class);
        profileActivity.firstNameEditText = Utils.findRequiredViewAsType(view, R.id.firstNameEditText, "field 'firstNameEditText'", EditText.class);
        profileActivity.numberEditText = Utils.findRequiredViewAsType(view, R.id.numberEditText, "field 'numberEditText'", EditText.class);
        profileActivity.emailEditText = Utils.findRequiredViewAsType(view, R.id.emailEditText, "field 'emailEditText'", EditText.class);
        profileActivity.countryEditText = Utils.findRequiredViewAsType(view, R.id.countryEditText, "field 'countryEditText'", EditText.class);
        profileActivity.backIconImageView = Utils.findRequiredViewAsType(view, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
        profileActivity.changeImageButton = Utils.findRequiredViewAsType(view, R.id.changeImageButton, "field 'changeImageButton'", ImageView.class);
        profileActivity.updateButton = Utils.findRequiredViewAsType(view, R.id.updateButton, "field 'updateButton'", Button.class);
        profileActivity.ccpPicker = Utils.findRequiredViewAsType(view, R.id.ccpPicker, "field 'ccpPicker'", CountryCodePicker.class);
        profileActivity.contactImageView = Utils.findRequiredViewAsType(view, R.id.contactImageView, "field 'contactImageView'", ImageView.class);
        profileActivity.numberCodeSpinner = Utils.findRequiredViewAsType(view, R.id.numberCodeSpinner, "field 'numberCodeSpinner'", Spinner.class);
        profileActivity.errorTextView = Utils.findRequiredViewAsType(view, R.id.errorTextView, "field 'errorTextView'", TextView.class);
        // The last name is bound from lastNameEditText as a plain TextView. ProfileScreen only
        // sets its text and visibility, so no EditText methods are needed.
        profileActivity.edtLastName = Utils.findRequiredViewAsType(view, R.id.lastNameEditText, "field 'edtLastName'", TextView.class);
        profileActivity.radioGroupGender = Utils.findRequiredViewAsType(view, R.id.radio_group_gender, "field 'radioGroupGender'", RadioGroup.class);
        // edt_dob backs the date-of-birth field, which ProfileScreen fills but hides.
        profileActivity.editDateOfBirth = Utils.findRequiredViewAsType(view, R.id.edt_dob, "field 'editDateOfBirth'", EditText.class);
        profileActivity.edtAddress = Utils.findRequiredViewAsType(view, R.id.edt_address, "field 'edtAddress'", EditText.class);
        // ProfileScreen checks exactly one of these three buttons, chosen from the stored gender.
        profileActivity.selectGenderMale = Utils.findRequiredViewAsType(view, R.id.male, "field 'selectGenderMale'", RadioButton.class);
        profileActivity.selectGenderFemale = Utils.findRequiredViewAsType(view, R.id.female, "field 'selectGenderFemale'", RadioButton.class);
        profileActivity.selectGenderOther = Utils.findRequiredViewAsType(view, R.id.other, "field 'selectGenderOther'", RadioButton.class);
        // No cast is applied here because the field is a plain View that ProfileScreen only hides.
        profileActivity.sectionCountryPicker = Utils.findRequiredView(view, R.id.sectionCountryPicker, "field 'sectionCountryPicker'");
    }

    @Override
    public void unbind() {
        // After this every bound field is null, so ProfileScreen must not reach its views through
        // them afterwards.
        target.profileImageView = null;
        target.firstNameEditText = null;
        target.numberEditText = null;
        target.emailEditText = null;
        target.countryEditText = null;
        target.backIconImageView = null;
        target.changeImageButton = null;
        target.updateButton = null;
        target.ccpPicker = null;
        target.contactImageView = null;
        target.numberCodeSpinner = null;
        target.errorTextView = null;
        target.edtLastName = null;
        target.radioGroupGender = null;
        target.editDateOfBirth = null;
        target.edtAddress = null;
        target.selectGenderMale = null;
        target.selectGenderFemale = null;
        target.selectGenderOther = null;
        target.sectionCountryPicker = null;
    }
}
