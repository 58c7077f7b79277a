/*
 * Shows the support screen: tapping the phone or email line opens the dialer or an email chooser,
 * and a contact form sends a ticket. onCreate binds the views and starts loading the subject list
 * and the country list for the phone field; groupFormItems is shown only to signed-out users.
 * onSubmitClicked checks the inputs, builds a ContactFormRequest, gets a reCAPTCHA token through
 * SafetyNet and only then posts the request, and a success shows the server message and closes the
 * screen. A progress indicator is shown before each network step and dismissed by every success or
 * error handler.
 */
package com.fenrenia.wallet.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.BaseActivity;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.customviews.AliasEditText;
import com.fenrenia.wallet.customviews.SelectMaterialEditText;

import app.api.Api;
import app.api.Callback;
import app.payment.request.ContactFormRequest;
import app.payment.request.SubjectListRequest;
import api.transfer.response.CountryListResponse;
import api.transfer.response.ContactResponse;
import api.transfer.response.SubjectListResponse;
import app.core.Logger;
import app.core.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public class SupportScreen extends BaseActivity {


    /**
     * These views are assigned by SupportScreen_ViewBinding when ButterKnife.bind runs in
     * onCreate, which is why they are package-private; they are null before that.
     */
    TextView txtUrgentSupport1;
    TextView txtUrgentSupport2;
    MaterialEditText txtFirstName;
    MaterialEditText txtLastName;
    MaterialEditText txtEmail;
    AliasEditText txtPhone;
    MaterialEditText edtNote;
    SelectMaterialEditText selectSubject;
    View groupFormItems;

    /**
     * Cached so loadCountries skips the network call once the list is loaded.
     */
    CountryListResponse countryData;
    /**
     * The customer-type subjects in the order shown in selectSubject, so index i matches picker
     * position i; null until the subject list loads.
     */
    private SubjectListResponse.Subject[] subjectCategories;
    private UserSession session;


    /**
     * Loads the country list for the phone field, reusing countryData when present.
     */
    private void loadCountries() {
        if (countryData != null) {
            onCountriesLoaded(countryData);
        } else {
            showProgress();
            Api.getOpenSafe(new Callback<CountryListResponse>() {
                @Override
                public void onSuccess(CountryListResponse response) {
                    onCountriesLoaded(response);
                }

                @Override
                public void onError(String message) {
                    showLoadError(message);
                }
            });
        }
    }

    private void loadSubjects() {
        // The form group is visible only when signed out, matching onSubmitClicked, which checks
        // and sends those fields only for signed-out users.
        setFormVisible(!session.isLoggedIn());

        showProgress();
        Api.getRequest(new SubjectListRequest(), new Callback<SubjectListResponse>() {
            @Override
            public void onSuccess(SubjectListResponse response) {
                applySubjects(response);
            }

            @Override
            public void onError(String message) {
                showSubjectsError(message);
            }
        });
    }




    private void validateCaptcha(final ContactFormRequest request) {
        showProgress();
        // Asks SafetyNet for a reCAPTCHA token with the configured site key; the ticket is sent
        // only from the success listener.
        Task<SafetyNetApi.RecaptchaTokenResponse> task = SafetyNet.getClient(this).verifyWithRecaptcha(MyApplication.getAppConfig().getRecaptchaSiteKey());
        task.addOnSuccessListener(new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
            @Override
            public void onSuccess(SafetyNetApi.RecaptchaTokenResponse result) {
                // An empty token ends the flow silently: progress is dismissed and nothing is
                // posted.
                if (!result.getTokenResult().isEmpty()) {
                    sendTicket(request, result.getTokenResult());
                } else {
                    dismissProgress();
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                dismissProgress();
                showSubmitError("Captcha validation failed");
            }
        });
    }


    /**
     * Attaches the token to the already built request and posts it; the progress shown in
     * validateCaptcha stays up until onTicketSent or showSubmitError.
     */
    private void sendTicket(ContactFormRequest request, String captchaToken) {
        request.setReCaptcha(captchaToken);
        Api.postConditional(request, new Callback<ContactResponse>() {
            @Override
            public void onSuccess(ContactResponse response) {
                onTicketSent(response);
            }

            @Override
            public void onError(String errorMessage) {
                showSubmitError(errorMessage);
            }
        });
    }


    private void onCountriesLoaded(CountryListResponse response) {
        dismissProgress();
        countryData = response;
        // An empty list leaves the phone field's countries as they were, though the response is
        // still cached.
        if (response.data.countries.size() > 0) {
            txtPhone.setCountries(response.data.countries);
        }
    }


    private void onTicketSent(ContactResponse response) {
        dismissProgress();
        // Closing the dialog finishes the screen.
        showMessageDialog(response.getMessage(), di -> finish());
    }


    /**
     * Collects the names of subjects whose type is customer in any letter case, keeping server
     * order.
     */
    private CharSequence[] toSubjectLabels(SubjectListResponse response) {
        List<CharSequence> enquirySubjects = new ArrayList<>();
        for (SubjectListResponse.Subject subject : response.getSubjects()) {
            if (subject.getType().equalsIgnoreCase("customer")) {
                enquirySubjects.add(subject.getSubject());
            }
        }

        CharSequence[] subjects = new CharSequence[enquirySubjects.size()];
        for (int i = 0; i < subjects.length; i++) {
            subjects[i] = enquirySubjects.get(i);
        }

        return subjects;
    }


    /**
     * For example, subjects [A staff, B customer, C Customer] give labels [B, C] and
     * subjectCategories [B, C], so picker position 1 selects C's id.
     */
    private void applySubjects(SubjectListResponse response) {
        // Kept in step with the labels, so the chosen position names the same subject.
        List<SubjectListResponse.Subject> customerSubjects = new ArrayList<>();
        for (SubjectListResponse.Subject subject : response.getSubjects()) {
            if (subject.getType().equalsIgnoreCase("customer")) {
                customerSubjects.add(subject);
            }
        }
        subjectCategories = customerSubjects.toArray(new SubjectListResponse.Subject[0]);
        selectSubject.setValues(toSubjectLabels(response));
        dismissProgress();
    }


    private void setFormVisible(boolean visible) {
        groupFormItems.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    private void showLoadError(String message) {
        dismissProgress();
        // The toast is guarded, so a failure while showing it is only logged.
        try {
            showToast(message);
        } catch (Exception ex) {
            Logger.recordException(ex);
        }
    }


    private void showSubjectsError(String message) {
        dismissProgress();
        showToast(message);
    }


    private void showSubmitError(String message) {
        dismissProgress();
        showToast(message);
    }


    public void handleBackPress() {
        onBackPressed();
    }


    public void onCallClicked() {
        Intent phoneIntent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call,
        // so no call permission is needed.
        phoneIntent.setAction(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse("tel: +6500000000"));
        startActivity(phoneIntent);
    }


    public void onEmailClicked() {
        // SENDTO with a mailto URI limits the choice to email apps, offered through a chooser.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "help@support.example", null));
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }


    public void onSubmitClicked() {
        String message = edtNote.getText().toString();

        // Signed-out users must pass each check in turn; the first failure marks its field and
        // returns, so one tap shows at most one error.
        if (!session.isLoggedIn()) {
            if (!StringFormatter.isValidName(txtFirstName)) {
                txtFirstName.setError(getString(R.string.EnterValidFirstName));
                return;
            } else if (!StringFormatter.isValidName(txtLastName)) {
                txtLastName.setError(getString(R.string.EnterValidLastName));
                return;
            } else if (!StringFormatter.isValidEmailInput(txtEmail)) {
                txtEmail.setError(getString(R.string.EnterValidEmail));
                return;
            } else if (!StringFormatter.isValidPhone(txtPhone.getAlias())) {
                txtPhone.setError(getString(R.string.EnterPhone));
                return;
            } else if (selectSubject.getSelectedPosition() == -1) {
                showToast(getString(R.string.please_choose_a_subject_category));
                return;
            }
        }

        // The note is required whether or not the user is signed in.
        if (message.length() == 0) {
            edtNote.setError(getString(R.string.MsgErrorNote));
            return;
        }

        ContactFormRequest request;
        if (session.isLoggedIn()) {
            // The constructor flag is true only for signed-out senders, who also supply name,
            // email and phone.
            request = new ContactFormRequest(false);
        } else {
            request = new ContactFormRequest(true);
            request.setFirstName(txtFirstName.getText().toString());
            request.setLastName(txtLastName.getText().toString());
            request.setEmail(txtEmail.getText().toString());
            request.setPhone(txtPhone.getFullNumber());
        }

        // The bounds check keeps -1 (nothing chosen) or a position outside the loaded subjects
        // from indexing the array; no subject id is set then.
        if (selectSubject.getSelectedPosition() >= 0 && selectSubject.getSelectedPosition() < subjectCategories.length) {
            request.setSubjectId(subjectCategories[selectSubject.getSelectedPosition()].getId());
        }

        request.setMessage(message);
        request.setType("customer");

        validateCaptcha(request);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_screen);
        hideActionBar();

        session = UserSession.getInstance(this);
        ButterKnife.bind(this);

        txtUrgentSupport1.setText("+6500000000");
        txtUrgentSupport2.setText("help@support.example");

        selectSubject.setEnableSearchInList(false);
        selectSubject.setDefaultSelection(false);
        selectSubject.setHint(R.string.choose_category);

        txtPhone.setRestrictOnlyToPhone(true);
        txtPhone.setHint("");

        // Both loads call showProgress, and each of their success or error handlers dismisses it.
        loadSubjects();
        loadCountries();
    }

}
