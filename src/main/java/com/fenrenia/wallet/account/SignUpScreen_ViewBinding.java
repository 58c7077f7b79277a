/*
 * Assigns each view field of SignUpScreen from the given root view and wires three click handlers
 * to its methods. Every lookup is required, so a layout that lacks one of these ids, or has a view
 * of another type under it, makes construction throw instead of leaving a null field. The handlers
 * are DebouncingOnClickListener instances, which drop a click that arrives before the previous one
 * has been handled, so a quick double tap acts once. unbind clears nothing, and the target keeps
 * its view references.
 */
package com.fenrenia.wallet.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.customviews.AliasEditText;
import com.fenrenia.wallet.customviews.DateMaterialEditText;

/**
 * Binds SignUpScreen's @BindView fields.
 */
public class SignUpScreen_ViewBinding implements Unbinder {
    public SignUpScreen_ViewBinding(final SignUpScreen target, View view) {
        // Some field names differ from their ids, for example aliasEditText comes from phoneNumber
        // and backIconImageView from back_icon. Renaming an id in the layout has to be matched
        // here.
        target.firstNameEditText = Utils.findRequiredViewAsType(view, R.id.firstName, "field 'firstNameEditText'", EditText.class);
        target.lastNameEditText = Utils.findRequiredViewAsType(view, R.id.lastName, "field 'lastNameEditText'", EditText.class);
        target.emailEditText = Utils.findRequiredViewAsType(view, R.id.email, "field 'emailEditText'", EditText.class);
        // The view with id phoneNumber must be an AliasEditText, not just an EditText, or the type
        // check throws.
        target.aliasEditText = Utils.findRequiredViewAsType(view, R.id.phoneNumber, "field 'aliasEditText'", AliasEditText.class);
        target.countryEditText = Utils.findRequiredViewAsType(view, R.id.country, "field 'countryEditText'", EditText.class);
        target.referCodeEditText = Utils.findRequiredViewAsType(view, R.id.referCode, "field 'referCodeEditText'", EditText.class);
        // passwordEditText is the input itself, while passwordText, bound further down, is the
        // TextInputLayout that wraps it.
        target.passwordEditText = Utils.findRequiredViewAsType(view, R.id.password, "field 'passwordEditText'", TextInputEditText.class);
        target.continueButton = Utils.findRequiredViewAsType(view, R.id.continueButton, "field 'continueButton'", Button.class);
        target.backIconImageView = Utils.findRequiredViewAsType(view, R.id.back_icon, "field 'backIconImageView'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.errorTextView = Utils.findRequiredViewAsType(view, R.id.text_error, "field 'errorTextView'", TextView.class);
        target.chkTermsConditions = Utils.findRequiredViewAsType(view, R.id.chkTermsConditions, "field 'chkTermsConditions'", CheckBox.class);
        target.edtAddress = Utils.findRequiredViewAsType(view, R.id.edtAddress, "field 'edtAddress'", EditText.class);
        target.editDateOfBirth = Utils.findRequiredViewAsType(view, R.id.edt_dateOfBirth, "field 'editDateOfBirth'", DateMaterialEditText.class);
        target.passwordText = Utils.findRequiredViewAsType(view, R.id.passwordText, "field 'passwordText'", TextInputLayout.class);
        target.radioGroupGender = Utils.findRequiredViewAsType(view, R.id.radioGroupGender, "field 'radioGroupGender'", RadioGroup.class);
        // The country field opens the country list; the two links open the terms and log-in.
        target.countryEditText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCountryRequested();
            }
        });
        // The terms and login links are looked up only to attach listeners and are never stored on
        // the target. view1 is reused for both.
        View view1 = Utils.findRequiredView(view, R.id.txtTermsConditions, "method 'onTermsAndConditionRequested'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTermsAndConditionRequested();
            }
        });
        view1 = Utils.findRequiredView(view, R.id.txtLogin, "method 'onLoginRequested'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginRequested();
            }
        });
    }

    /**
     * Leaves every field and listener in place.
     */
    @Override
    public void unbind() {
    }
}
