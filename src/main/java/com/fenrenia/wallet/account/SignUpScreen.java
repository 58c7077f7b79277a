/*
 * Handles account registration. A Continue click validates the form in a fixed order, fetches a
 * Firebase instance token and posts a RegistrationRequest. On success it runs an email OTP dialog,
 * a phone OTP request and dialog, and then a device login built from the registered email and
 * password. That login either asks for confirmation when the server reports isClearSession, or
 * stores the session tokens and replaces the task with the security PIN screen. The country list
 * comes from AppCache or the API, feeds the phone field's country picker and keeps countryId in
 * step with the selected dial code, while input listeners recheck whether Continue is enabled
 * after every edit.
 */
package com.fenrenia.wallet.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.hbb20.CountryCodePicker;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.common.AppCache;
import com.fenrenia.wallet.customviews.AliasEditText;
import com.fenrenia.wallet.customviews.DateMaterialEditText;
import com.fenrenia.wallet.otp.EnterOtpVerificationDialog;
import com.fenrenia.wallet.otp.SetSecurityPinScreen;

import app.api.Callback;
import app.api.Api;
import app.payment.request.OtpRequest;
import app.payment.request.RegistrationRequest;
import app.payment.request.LoginDeviceRequest;
import api.transfer.response.AuthResponse;
import api.transfer.response.CountryListResponse;
import api.transfer.response.VerificationResponse;
import api.transfer.response.RegistrationResponse;
import app.core.Logger;
import app.core.StringFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers itself as the text watcher for the form fields, the check listener for the terms box
 * and the alias field's change listener, so one instance routes all those events to
 * updateContinueButton.
 */
public class  SignUpScreen extends KycGateActivity implements  TextWatcher, CompoundButton.OnCheckedChangeListener, AliasEditText.TextChangeListener{
    @BindView(R.id.firstName)
    EditText firstNameEditText;
    @BindView(R.id.lastName)
    EditText lastNameEditText;
    @BindView(R.id.email)
    EditText emailEditText;
    /**
     * Phone entry with a country picker: getFullNumber gives the submitted number, getAlias is
     * checked for emptiness on submit, and getSelectedCountryCode gives the dial code used to
     * match a country.
     */
    @BindView(R.id.phoneNumber)
    AliasEditText aliasEditText;
    @BindView(R.id.country)
    EditText countryEditText;
    @BindView(R.id.referCode)
    EditText referCodeEditText;
    @BindView(R.id.password)
    TextInputEditText passwordEditText;
    @BindView(R.id.continueButton)
    Button continueButton;
    @BindView(R.id.back_icon)
    ImageView backIconImageView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.text_error)
    TextView errorTextView;
    @BindView(R.id.chkTermsConditions)
    CheckBox chkTermsConditions;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.edt_dateOfBirth)
    DateMaterialEditText editDateOfBirth;



    /**
     * Prefill values read from the launching intent in onCreate; a missing extra leaves the field
     * null.
     */
    private  String intentFirstName,intentLastName;

    /**
     * Non-null email or mobile extras lock their fields against editing; a non-null
     * intentPhoneCode preselects that dial code once countries load.
     */
    private  String intentEmail=null;
    private  String intentMobileNumber=null;
    private  String intentPhoneCode= null;
    /**
     * Written only by the validity listener set in setupPhoneValidation; it stays false until that
     * listener reports a valid number, so submit rejects the phone until then.
     */
    private boolean phoneNumberValid;
    private UserSession userSession;
    /**
     * countryId stays empty until a country is matched by dial code or picked in
     * CountrySelectScreen, and is sent as-is in the registration request; fcmToken is filled when
     * the token task succeeds and is reused for the later login request.
     */
    private String countryId = "", fcmToken = "";
    /**
     * Null until onCountriesLoaded runs; selectCountryByCode returns early while it is null.
     */
    private CountryListResponse countryData;
    @BindView(R.id.passwordText)
    TextInputLayout passwordText;


    @BindView(R.id.radioGroupGender)
    RadioGroup radioGroupGender;
    /**
     * Label text of the checked gender radio button, empty when none is chosen; it is sent in the
     * request but no validation requires it.
     */
    private String gender = "";
    /**
     * Created lazily by showConfirmationDialog and reused for later confirmations.
     */
    Dialog alertDialog;


    /**
     * Every text field except the referral code, plus the terms box and the gender group, funnels
     * into updateContinueButton. Runs at the end of onCreate, after prefilling, so the setText
     * calls there do not fire these watchers.
     */
    private void addInputListeners() {

        firstNameEditText.addTextChangedListener(this);
        lastNameEditText.addTextChangedListener(this);
        emailEditText.addTextChangedListener(this);
        aliasEditText.setTextChangeListener(this);
        countryEditText.addTextChangedListener(this);
        passwordEditText.addTextChangedListener(this);
        edtAddress.addTextChangedListener(this);
        editDateOfBirth.addTextChangedListener(this);
        chkTermsConditions.setOnCheckedChangeListener(this);
        radioGroupGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button, and that button's label becomes gender.
                RadioButton rb = radioGroup.findViewById(i);
                if (rb.isChecked())
                    gender = rb.getText().toString();

                updateContinueButton();
            }
        });



    }

    // Requests every runtime permission not yet granted; returns true when all are already granted.
    private boolean requestMissingPermissions() {

        int locationPermissionCoarsePermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int locationPermissionFinePermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int contactsPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int cameraStoragePermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readStoragePermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStoragePermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Each permission whose check is not PERMISSION_GRANTED is collected, so one system
        // request with request code 1 asks for all of them together.
        final List<String> permissionsList = new ArrayList<>();
        if (locationPermissionCoarsePermissionState != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        };
        if (locationPermissionFinePermissionState != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }



        if (contactsPermissionState != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.READ_CONTACTS);
        }
        if (cameraStoragePermissionState != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.CAMERA);
        }
        if (readStoragePermissionState != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (writeStoragePermissionState != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionsList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), 1);
            return false;
        }
         return true;

    }




    /**
     * When the cached list's string form is non-empty, it is cast to CountryListResponse and used;
     * otherwise progress is shown and the list is fetched through Api.getOpenSafe. Both paths end
     * in onCountriesLoaded, and a fetch error goes to showLoadError, which dismisses the progress.
     */
    private void fetchCountryList() {
        if (!AppCache.countryList.toString().isEmpty()) {
            onCountriesLoaded((CountryListResponse) AppCache.countryList);
        } else {
            showProgress();

            Api.getOpenSafe(new Callback<CountryListResponse>() {
                @Override
                public void onSuccess(CountryListResponse data) {
                    onCountriesLoaded(data);
                }

                @Override
                public void onError(String errorMessage) {
                    showLoadError(errorMessage);
                }
            });
        }
    }

    /**
     * Marks the session as registered and logged in, but with no PIN set or verified, before
     * opening the PIN screen. NEW_TASK with CLEAR_TASK removes every earlier screen of the task
     * from the back stack, and finish() closes this one as well.
     */
    private void navigateToSecurityPin() {
        showToast(getString(R.string.user_registered_successfully));
        userSession.setSecurityPinSet(false);
        userSession.setLoggedIn(true);
        userSession.setRegistered(true);
        userSession.setPinVerified(false);
        Intent intent = new Intent(SignUpScreen.this, SetSecurityPinScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.signup_screen);
        hideActionBar();
        // The returned flag is not used here; the form is built while the system permission dialog
        // is pending.
        requestMissingPermissions();

        // Views must be bound after setContentView and before any field is used;
        // setupPhoneValidation and the prefill below both rely on the bound fields.
        ButterKnife.bind(this);
        setupPhoneValidation();
        userSession = UserSession.getInstance(this);


        Intent intent = getIntent();
        // Restricts the alias field to phone entry before any number is written into it.
        aliasEditText.setRestrictOnlyToPhone(true);
        if (intent != null) {
            intentFirstName = intent.getStringExtra("PARAM_FIRST_NAME");
            intentLastName = intent.getStringExtra("PARAM_LAST_NAME");
            intentEmail = intent.getStringExtra("PARAM_EMAIL");
            intentMobileNumber = intent.getStringExtra("PARAM_MOBILE_NUMBER");
            intentPhoneCode = intent.getStringExtra("PARAM_PHONE_CODE");
            String username=intent.getStringExtra("PARAM_USERNAME");

            // A supplied mobile number is shown and locked so the user cannot change it.
            if (intentMobileNumber != null) {
                aliasEditText.setText(intentMobileNumber);
                aliasEditText.setEditable(false);
            }
            firstNameEditText.setText(intentFirstName);
            lastNameEditText.setText(intentLastName);
            // Removing the key listener keeps the email visible but blocks typing into it.
            if (intentEmail != null) {
                emailEditText.setText(intentEmail);
                emailEditText.setKeyListener(null);

            }
            // Countries are loaded only when a launching intent is present.
            fetchCountryList();

        }

        // Validates in a fixed order and stops at the first failing check, so each click sets one
        // error or shows one toast. Only when every check passes does it request the instance
        // token and register.
        continueButton.setOnClickListener(v -> {
            final String firstName = firstNameEditText.getText().toString().trim();
            final String lastName = lastNameEditText.getText().toString().trim();
            final String email = emailEditText.getText().toString().trim();
            final String phoneNumber = aliasEditText.getFullNumber();
            final String country = countryEditText.getText().toString().trim();
            final String referCode = referCodeEditText.getText().toString().trim();
            final String password = passwordEditText.getText().toString().trim();
            final String address = edtAddress.getText().toString();

            // age stays -1 when no birth date was chosen, and -1 passes the age check, so the date
            // is optional.
            int age = -1;

            if (editDateOfBirth.getDate() != null)
                age = calculateAge(editDateOfBirth.getDate(), new Date());
            else
                age = -1;

            //Clear everything

            errorTextView.setText("");

            if (firstName.isEmpty()) {
                firstNameEditText.setError(getResources().getString(R.string.EnterFirstName));
                scrollView.scrollTo(0, 0);
            } else if (lastName.isEmpty()) {
                lastNameEditText.setError(getResources().getString(R.string.EnterLastName));
                scrollView.scrollTo(0, 0);
            } else if (!(age == -1 || age >= 13)) {
                showToast(getString(R.string.age_validation, 13));
                scrollView.scrollTo(0, 0);
            } else if (email.isEmpty()) {
                emailEditText.setError(getResources().getString(R.string.EnterEmail));
            } else if (!isValidEmail(email)) {
                emailEditText.setError(getResources().getString(R.string.EnterValidEmail));
            } else if (TextUtils.isEmpty(aliasEditText.getAlias().trim())) {
                errorTextView.setText(R.string.EnterMobileNumber);
            } else if (!phoneNumberValid) {
                errorTextView.setText(getResources().getString(R.string.EnterValidNumber));
            } else if (country.isEmpty()) {
                countryEditText.setError(getResources().getString(R.string.EnterCountry));
            } else if (address.isEmpty()) {
                edtAddress.setError(getString(R.string.enter_address));
            } else if (password.isEmpty()) {
                passwordText.setError(getResources().getString(R.string.EnterPassword));
            } else if (!StringFormatter.isValidPassword(password)) {
                passwordText.setError(getResources().getString(R.string.PasswordCondition));

            }
            else if (!chkTermsConditions.isChecked()) {

                showToast(getString(R.string.MessageMustAgreeTerms));
            }

            else {
                // Clears field errors left from earlier failed clicks before submitting.
                firstNameEditText.setError(null);
                lastNameEditText.setError(null);
                emailEditText.setError(null);
                countryEditText.setError(null);
                passwordText.setError(null);
                edtAddress.setError(null);
                editDateOfBirth.setError(null);

                // The token arrives through an asynchronous Task, and the success and failure
                // listeners are attached separately.
                Task<InstanceIdResult> task = FirebaseInstanceId.getInstance().getInstanceId();

                task
                        .addOnSuccessListener(authResult -> {
                            fcmToken = authResult.getToken();

                            // An empty token is treated like a failed task: the user is offered a
                            // Play services update instead of registering.
                            if(!fcmToken.isEmpty()){
                                // The phone number gets a leading '+' here, the address is read
                                // from its field again, and the birth date is sent as the field's
                                // text.
                                RegistrationRequest request = new RegistrationRequest(firstName, lastName, email, "+" + phoneNumber,
                                        password, countryId, referCode,
                                        fcmToken, userSession.getDeviceId(), userSession.getDeviceName(), edtAddress.getText().toString(),
                                        editDateOfBirth.getText().toString(), gender);
                                submitRegistration(request);
                            }
                            else{
                               showUpdatePlayServicesDialog();
                            }


                        });

                task.addOnFailureListener((new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        showUpdatePlayServicesDialog();
                    }
                }));

            }
        });

        backIconImageView.setOnClickListener(v -> {
            onBackPressed();

        });

        // Listeners are attached only after prefilling, then one explicit update sets the button
        // for the prefilled state.
        addInputListeners();
        updateContinueButton();
    }


    /**
     * Feeds phoneNumberValid from the picker's validity callback; submit reads this flag rather
     * than validating the number again.
     */
    private void setupPhoneValidation() {
        aliasEditText.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                phoneNumberValid = isValidNumber;
            }
        });
    }


    /**
     * Shown when no instance token is available. OK closes the dialog and opens the store page for
     * Google Play services; Cancel only closes it.
     */
    private void showUpdatePlayServicesDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(SignUpScreen.this);
        builder.setTitle(getResources().getString(R.string.UpdatePlayService));
        builder.setPositiveButton(getResources().getString(R.string.Ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
                startActivity(intent);
                return;
            }
        }).setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Acts as a coarse gate: the button is enabled only when all required text fields are
     * non-blank and the terms box is checked. Format, age and phone validity are left to the click
     * handler, and birth date, gender and referral code are not considered.
     */
    private void updateContinueButton() {
        boolean canEnable = true;
        if (firstNameEditText.getText().toString().trim().isEmpty()) {
            canEnable = false;
        } else if (lastNameEditText.getText().toString().trim().isEmpty()) {
            canEnable = false;
        } else if (emailEditText.getText().toString().trim().isEmpty()) {
            canEnable = false;
        } else if (aliasEditText.getFullAlias().trim().isEmpty()) {
            canEnable = false;
        } else if (countryEditText.getText().toString().trim().isEmpty()) {
            canEnable = false;
        } else if (passwordEditText.getText().toString().trim().isEmpty()) {
            canEnable = false;
        } else if (edtAddress.getText().toString().trim().isEmpty()) {
            canEnable = false;
        } else if (!chkTermsConditions.isChecked()) {
            canEnable = false;
        }


        continueButton.setEnabled(canEnable);
    }

    /**
     * The selected dial code and each country's phoneCode are compared with '+' removed on both
     * sides, so "+44" matches "44". The first match sets countryId and the country text. With no
     * match, or before the country list has loaded, both stay unchanged.
     */
    private void selectCountryByCode() {
        if (countryData == null) {
            return;
        }
        String phoneCode = aliasEditText.getSelectedCountryCode().replace("+", "");
        for (CountryListResponse.CountryItem item : countryData.data.countries) {
            if (phoneCode.equals(item.phoneCode.replace("+", ""))) {
                countryId = item.id;
                countryEditText.setText(item.countryName);
                break;
            }
        }
    }


    Calendar myCalendar = Calendar.getInstance();


    /**
     * Subtracts calendar years, then takes one off when this year's birthday has not come yet,
     * comparing the month first and the day of month only when the months match. Example: birth
     * month 9 day 20, current month 9 day 19, and a year difference of 14 gives 13. Returns 0 when
     * either date is null.
     */
    public static int calculateAge(Date birthDate, Date currentDate) {
        if (birthDate == null || currentDate == null)
            return 0;
        Calendar birthCal = getUsCalendar(birthDate);
        Calendar currentCal = getUsCalendar(currentDate);
        //Year
        int age = currentCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);
        if (birthCal.get(Calendar.MONTH) > currentCal.get(Calendar.MONTH)
                ||
                (birthCal.get(Calendar.MONTH) == currentCal.get(Calendar.MONTH)
                        &&
                        birthCal.get(Calendar.DAY_OF_MONTH) > currentCal.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * Returns a US-locale Calendar set to the given instant, so both dates in calculateAge are
     * read through the same kind of calendar.
     */
    public static Calendar getUsCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }


    /**
     * Request code 10 matches onCountryRequested. On RESULT_OK the chosen name and id replace the
     * country text and countryId; any other result leaves both unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("editTextValue");
                countryId = data.getStringExtra("countryID");
                countryEditText.setText(result);
            }
        }
    }

    /**
     * Opens CountrySelectScreen; the choice comes back through onActivityResult with request code
     * 10.
     */
    public void onCountryRequested() {
        startActivityForResult(new Intent(SignUpScreen.this, CountrySelectScreen.class), 10);
    }

    public void onTermsAndConditionRequested() {
        startActivity(new Intent(SignUpScreen.this, TermsAndConditionsScreen.class));
    }


    /**
     * Finishing returns to whichever screen launched sign-up.
     */
    public void onLoginRequested() {
        finish();
    }

    /**
     * On success the progress stays visible while the email OTP dialog opens; it is dismissed only
     * on the referral-code and error paths.
     */
    private void submitRegistration(RegistrationRequest request) {
        showProgress();
        Api.postRegistration(request, new Callback<RegistrationResponse>() {
            @Override
            public void onSuccess(RegistrationResponse data) {
                // A null success field is taken as a completed registration; any non-null value is
                // reported as an invalid referral code, and an error is set on that field.
                if (data.getSuccess() == null) {
                    handleRegistrationSuccess(request, data);
                } else {
                    dismissProgress();
                    showToast(getResources().getString(R.string.Invalidreferralcode));
                    referCodeEditText.setError(getResources().getString(R.string.Pleaseentervalidrefercode));
                }
            }

            @Override
            public void onError(String errorMessage) {
                dismissProgress();

                // Any exception thrown while showing the toast is recorded through Logger instead
                // of escaping the callback.
                try {

                    showToast(errorMessage);
                } catch (Exception e) {
                    Logger.recordException(e);
                }
            }
        });
    }

    /**
     * Passes the original request along, so later steps reuse its email, phone number and
     * password.
     */
    private void handleRegistrationSuccess(RegistrationRequest request, RegistrationResponse data) {
        showToast(getResources().getString(R.string.registration_success));
        showEmailOtpDialog(request, data);
    }

    /**
     * The dialog view is built once, but both button listeners are attached again on every call,
     * so OK always retries with the loginRequest passed this time. Cancel only dismisses it and
     * leaves the user on this screen.
     */
    private void showConfirmationDialog(LoginDeviceRequest loginRequest)
    {
        if (alertDialog == null) {
            alertDialog = new Dialog(this);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.dialog_for_alert);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        Button cancelButton = alertDialog.findViewById(R.id.cancelButton);
        Button okButton = alertDialog.findViewById(R.id.okButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showProgress();
                // The request is marked as confirmed before login is retried. A retry that again
                // reports isClearSession brings this dialog back.
                loginRequest.confirmProceed();
                login(loginRequest);
            }
        });

        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Stores the list both on this screen and in AppCache, so later openings skip the fetch. The
     * phone picker receives countries only when the list is non-empty; a dial code from the intent
     * is then selected and copied into countryId and the country field.
     */
    private void onCountriesLoaded(CountryListResponse data) {
        dismissProgress();

        Map<String, String> idToNameMap = new HashMap<>();
        countryData = data;
        AppCache.countryList = countryData;
        if (countryData.data.countries.size() > 0) {
            aliasEditText.setCountries(countryData.data.countries);

            if (intentPhoneCode != null) {
                aliasEditText.setCountrySelection(intentPhoneCode);
                selectCountryByCode();
            }
        }
    }

    /**
     * First verification step, keyed to the registered email. Verifying moves on to the phone
     * step; ignoring it finishes this screen without logging in.
     */
    private void showEmailOtpDialog(RegistrationRequest request, RegistrationResponse data) {
        EnterOtpVerificationDialog.Builder verificationDialog = new EnterOtpVerificationDialog.Builder(this);
        verificationDialog.setAlias(request.getEmail(), "email");
        verificationDialog.setDisplayAlias(request.getEmail());
        verificationDialog.setVerificationType("email");
        verificationDialog.setActionListener(new EnterOtpVerificationDialog.ActionListener() {
            @Override
            public void onVerified() {
                showToast(getResources().getString(R.string.email_confirmed));
                verifyPhoneNumber(request, data);
            }

            @Override
            public void onIgnored() {
                dismissProgress();

                showToast(getString(R.string.EmailVerificationIgnored));
                finish();
            }
        });
        verificationDialog.build().showDialog();
    }

    /**
     * Asks the server to send a phone OTP for the registered number and opens the phone dialog
     * only after that request succeeds; an error shows a toast and closes this screen.
     */
    private void verifyPhoneNumber(RegistrationRequest request, RegistrationResponse data) {
        showProgress();
        Api.postOpenRequest(new OtpRequest(request.getPhoneNumber(), "phone", "phone"), new Callback<VerificationResponse>() {
            @Override
            public void onSuccess(VerificationResponse response) {
                dismissProgress();
                showPhoneOtpDialog(request, data);
            }

            @Override
            public void onError(String errorMessage) {
                dismissProgress();
                showToast("Unable to verify Phone number. Please login and try again");
                finish();
            }
        });
    }

    /**
     * Second verification step. On success a device login is built from the registered email and
     * password with type "email", marked confirmed up front, and passed to finishSignUp; ignoring
     * the step finishes this screen.
     */
    private void showPhoneOtpDialog(RegistrationRequest request, RegistrationResponse data) {
        EnterOtpVerificationDialog.Builder verificationDialog = new EnterOtpVerificationDialog.Builder(this);
        verificationDialog.setAlias(request.getPhoneNumber(), "phone");
        verificationDialog.setDisplayAlias(request.getPhoneNumber());
        verificationDialog.setVerificationType("phone");
        verificationDialog.setActionListener(new EnterOtpVerificationDialog.ActionListener() {
            @Override
            public void onVerified() {
                showToast(getResources().getString(R.string.registration_completed));
                LoginDeviceRequest loginRequest = new LoginDeviceRequest(request.getEmail(), "email", request.getPassword(),
                        fcmToken, userSession.getDeviceId(), userSession.getDeviceName());
                loginRequest.confirmProceed();
                finishSignUp(loginRequest);
            }

            @Override
            public void onIgnored() {
                dismissProgress();
                showToast(getString(R.string.PhoneVerificateIgnored));
                finish();
            }
        });
        verificationDialog.build().showDialog();
    }

    /**
     * On error the progress is dismissed and the server message shown, leaving the user on this
     * screen.
     */
    private void login(final LoginDeviceRequest loginRequest) {
        showProgress();
        Api.postLoginDevice(loginRequest, new Callback<AuthResponse>() {
            @Override
            public void onSuccess(AuthResponse data) {
                // A true isClearSession asks the user to confirm first. Otherwise the tokens,
                // user id, username and login type are saved before the PIN screen opens.
                if (data.isClearSession()) {
                    showConfirmationDialog(loginRequest);
                }
                else {
                    userSession.setAccessToken(data.getData().getAccessToken());
                    userSession.setUserId(data.getData().getCustomerId());
                    userSession.setRefreshToken(data.getData().getRefreshToken());
                    // Username and login type are taken from the request rather than from the
                    // response.
                    userSession.setUsername(loginRequest.getUsername());
                    userSession.setLoginType(loginRequest.getType());
                    userSession.setTokenType(data.getData().userType);
                    navigateToSecurityPin();
                }
            }

            @Override
            public void onError(String errorMessage) {
                dismissProgress();
                showToast(errorMessage);
            }
        });
    }

    /**
     * Shows progress and starts the login; login then shows progress again itself.
     */
    private void finishSignUp(LoginDeviceRequest loginRequest) {
        showProgress();
        login(loginRequest);
    }

    /**
     * Handles a failed country-list load: it clears the progress and shows the message, and the
     * phone picker gets no countries.
     */
    private void showLoadError(String message) {
        dismissProgress();

        try {

            showToast(message);
        } catch (Exception e) {

            Logger.recordException(e);
        }

    }

    /**
     * Alias field callback that matches the country to the current dial code again and then
     * refreshes the Continue button.
     */
    @Override
    public void onValidityChanged(boolean isValidNumber) {
        selectCountryByCode();
        updateContinueButton();

    }

    /**
     * Only afterTextChanged reacts; the other two TextWatcher methods are required by the
     * interface and left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateContinueButton();
    }

    /**
     * Fired by the terms checkbox; ticking or unticking it rechecks whether Continue is enabled.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateContinueButton();
    }
}
