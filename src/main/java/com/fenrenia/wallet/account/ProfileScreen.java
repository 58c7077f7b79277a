/*
 * Shows the signed-in user's profile from UserSession, with phone, date of birth and country
 * read-only, and lets the user replace the profile picture with a camera shot or a gallery image.
 * onCreate fills the fields, loads the country list from AppCache or the network, and attaches a
 * lazily built chooser dialog to the picture. Each choice records pendingPermissionAction and
 * starts the camera or gallery, and onRequestPermissionsResult can start that same action again.
 * onActivityResult routes results by request code to handleCameraResult or handleGalleryResult,
 * which show a square crop, turn the picture into a File and upload it. handleUpdateResult then
 * stores the returned image URL in the session.
 */
package com.fenrenia.wallet.account;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.hbb20.CountryCodePicker;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.AppCache;
import com.fenrenia.wallet.common.CircleBitmapTransformation;
import com.fenrenia.wallet.common.FileCopier;
import com.fenrenia.wallet.common.RoundedImageView;
import com.fenrenia.wallet.common.UserSession;

import app.api.Api;
import app.api.Callback;
import app.payment.request.ProfilePictureRequest;
import api.transfer.response.CountryListResponse;
import api.transfer.response.ProfileMessageResponse;
import app.core.Logger;
import app.core.StringFormatter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfileScreen extends KycGateActivity {

    RoundedImageView profileImageView;

    EditText firstNameEditText;

    TextView edtLastName;

    EditText emailEditText;

    EditText numberEditText;

    EditText countryEditText;

    ImageView backIconImageView;

    ImageView changeImageButton;

    Button updateButton;

    CountryCodePicker ccpPicker;

    ImageView contactImageView;

    Spinner numberCodeSpinner;

    TextView errorTextView;

    RadioGroup radioGroupGender;

    EditText editDateOfBirth;

    EditText edtAddress;

    RadioButton selectGenderMale;

    RadioButton selectGenderFemale;

    RadioButton selectGenderOther;

    View sectionCountryPicker;

    /**
     * Built on the first tap on the picture and reused on later taps, so its two button listeners
     * are attached only once.
     */
    Dialog chooserDialog;
    /**
     * Holds "Take Photo" or "Choose from Library" from the last chooser tap.
     * onRequestPermissionsResult compares against these exact strings to decide what to reopen.
     */
    private String pendingPermissionAction;

    /**
     * Tracks the country picker's latest validity verdict for the registered phone field.
     */
    private boolean phoneNumberValid;
    private UserSession userSession;
    /**
     * Request codes for startActivityForResult. onActivityResult tells camera results (0) from
     * gallery results (1) by them, so the two values must differ.
     */
    private int takePhotoRequestCode = 0;

    private int pickImageRequestCode = 1;

    public ProfileScreen() {
        // allocated but never stored
        new HashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_screen);
        hideActionBar();
        // Binding must come before setupCountryPicker, which registers numberEditText with
        // ccpPicker and so needs that field already filled.
        ButterKnife.bind(this);
        setupCountryPicker();
        userSession = UserSession.getInstance(this);

        /* Check Permissions */
        requestMissingPermissions();
        // loadCountries also installs the gender group's listener, so the listener is already in
        // place when the stored gender is checked further down.
        loadCountries();

        // contact image
        contactImageView.setVisibility(View.GONE);
        sectionCountryPicker.setVisibility(View.GONE);

        firstNameEditText.setText(userSession.getFirstName());
        edtLastName.setText(userSession.getLastName());
        edtLastName.setVisibility(View.VISIBLE);

        // A stored phone with no "+" gets one added in front, so "441234" shows as "+441234". A
        // phone with "+" anywhere in it is shown unchanged.
        String userPhone = userSession.getPhone();
        if (userPhone.contains("+")) {
            numberEditText.setText(userPhone);
        } else {
            numberEditText.setText("+" + userPhone);
        }
        // The phone number and its code spinner are locked here, so the picture is the only thing
        // the shown code changes.
        numberEditText.setFocusable(false);
        numberEditText.setEnabled(false);
        numberCodeSpinner.setEnabled(false);

        editDateOfBirth.setFocusable(false);
        editDateOfBirth.setOnClickListener(null);

        String country = userSession.getCountry();

        // A blank country hides its field rather than showing it empty.
        if (StringFormatter.isNotBlank(country)) {
            countryEditText.setVisibility(View.VISIBLE);
            countryEditText.setText(country);
        } else {
            countryEditText.setVisibility(View.GONE);
        }

        editDateOfBirth.setText(userSession.getDateOfBirth());
        // The date of birth is filled in but kept hidden, and it has no click handler.
        editDateOfBirth.setVisibility(View.GONE);

        edtAddress.setText(userSession.getAddress());
        RadioButton selectedGender;
        // Gender is matched by its lowercase first letter. "Male" selects male, "Female" selects
        // female, and any other value selects other.
        if (userSession.getGender().toLowerCase().startsWith("m")) {
            selectedGender = selectGenderMale;
        } else if (userSession.getGender().toLowerCase().startsWith("f")) {
            selectedGender = selectGenderFemale;
        } else {
            selectedGender = selectGenderOther;
        }
        selectedGender.setChecked(true);

        emailEditText.setText(userSession.getEmail());
        // Loads the thumbnail URL that StringFormatter derives from the stored image URL, shows
        // the default avatar while loading and on error, and draws the result as a circle.
        RequestCreator requestCreator = Picasso.with(this).load(StringFormatter.toThumbnailUrl(userSession.getProfileImageUrl()));
        requestCreator.placeholder(R.drawable.img_user_default);
        requestCreator.error(R.drawable.img_user_default);

        requestCreator.transform(new CircleBitmapTransformation());
        requestCreator.into(profileImageView);

        changeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change icon forwards its tap to the picture, so both open the same chooser.
                profileImageView.performClick();
            }
        });

        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == chooserDialog) {
                    chooserDialog = new Dialog(ProfileScreen.this);
                    chooserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    chooserDialog.setContentView(R.layout.dialog_for_chooseimage);
                    chooserDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    chooserDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

                    TextView buttonTakePicture = chooserDialog.findViewById(R.id.buttonTakePicture);
                    TextView buttonSelectImage = chooserDialog.findViewById(R.id.buttonChooseImage);

                    buttonTakePicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes first. The permission check only decides whether
                            // the "Loading..." toast appears, and openCamera runs either way.
                            chooserDialog.cancel();
                            boolean permissionAccepted = checkCameraPermission(ProfileScreen.this);
                            pendingPermissionAction = "Take Photo";
                            if (permissionAccepted) {
                                showToast("Loading...");
                            }
                            openCamera();
                        }
                    });
                    buttonSelectImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chooserDialog.cancel();
                            boolean permissionAccepted = checkStoragePermission(ProfileScreen.this);
                            pendingPermissionAction = "Choose from Library";
                            if (permissionAccepted) {
                                showToast("Loading...");
                            }
                            openGallery();
                        }
                    });
                }
                // The dialog is marked cancelable on every show, so back can dismiss it.
                chooserDialog.setCancelable(true);
                chooserDialog.show();
            }
        });

        backIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 123 and 321 are handled the same way. If the first result is granted, the action
        // saved in pendingPermissionAction is started again. A denial or an empty (cancelled)
        // result does nothing, and any other code is ignored.
        switch (requestCode) {
            case 123: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingPermissionAction.equals("Take Photo")) {
                        openCamera();
                    } else if (pendingPermissionAction.equals("Choose from Library")) {
                        openGallery();
                    }
                }
                break;
            }
            case 321: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingPermissionAction.equals("Take Photo")) {
                        openCamera();
                    } else if (pendingPermissionAction.equals("Choose from Library")) {
                        openGallery();
                    }
                }
                break;
            }
        }
    }

    /* *** Camera */
    private void openCamera() {
        try {
            // ACTION_IMAGE_CAPTURE is sent without an output URI, so the camera app returns a
            // small bitmap in the "data" extra, which handleCameraResult reads. If no app can take
            // the intent, the exception is logged and a toast is shown.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), takePhotoRequestCode);
        } catch (Exception e) {
            Logger.recordException(e);
            showToast("Permission canceled, now your application cannot access CAMERA.");
        }
    }

    /**
     * Requests, in one call under request code 1, whichever of write storage, read storage and
     * camera are not yet granted. Returns true only when all three were already granted. onCreate
     * ignores the returned value.
     */
    private boolean requestMissingPermissions() {
        // Check if we have camera and storage permissions
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        List<String> permissionsRequest = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            permissionsRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            permissionsRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionsRequest.add(Manifest.permission.CAMERA);
        }
        if (!permissionsRequest.isEmpty()) {
            androidx.core.app.ActivityCompat.requestPermissions(this, permissionsRequest.toArray(new String[permissionsRequest.size()]), 1);
            return false;
        }
        return true;
    }

    /* *** Gallery */
    private void openGallery() {
        try {
            // Asks for content of any image type through GET_CONTENT, wrapped in a system chooser
            // titled "Select File". The pick comes back under pickImageRequestCode.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select File"), pickImageRequestCode);
        } catch (Exception e) {
            Logger.recordException(e);

            showToast("Permission canceled, now your application cannot access CAMERA.");
        }
    }

    private void loadCountries() {

        // A cached list whose toString is non-empty is reused. Otherwise the list is fetched, and
        // the progress shown here is dismissed by onCountriesLoaded or showLoadError.
        if (!AppCache.countryList.toString().isEmpty()) {
            onCountriesLoaded((CountryListResponse) AppCache.countryList);
        } else {
            showProgress();
            /* Get country list */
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

        /* set RadioButtonChangeListener */
        radioGroupGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                RadioButton radioButton = group.findViewById(checkedId);
                radioButton.isChecked();
            }

        });

    }

    private void setupCountryPicker() {
        /* Country Picker */
        ccpPicker.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                phoneNumberValid = isValidNumber;
            }
        });
        ccpPicker.registerCarrierNumberEditText(numberEditText);
    }

    /**
     * Cuts the largest centred square out of the bitmap. The side is the shorter dimension, and
     * the longer one is trimmed equally at both ends. For 400x300 the side is 300, the x offset is
     * (400-300)/2 = 50 and the y offset is 0. For 300x500 the side is 300 and the y offset is 100.
     * With an odd difference, integer division leaves the extra pixel at the far edge.
     */
    private Bitmap cropToSquare(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = (height > width) ? width : height;
        int newHeight = (height > width) ? height - (height - width) : height;
        int cropW = (width - height) / 2;
        cropW = (cropW < 0) ? 0 : cropW;
        int cropH = (height - width) / 2;
        cropH = (cropH < 0) ? 0 : cropH;
        return Bitmap.createBitmap(bitmap, cropW, cropH, newWidth, newHeight);
    }

    /**
     * Handles a successful upload: it stores the returned image URL only when it is non-empty,
     * shows the server's message and dismisses the progress that uploadProfileImage started.
     */
    private void handleUpdateResult(ProfileMessageResponse data) {
        // save new profile picture
        if (!data.getProfileImage().isEmpty()) {
            userSession.setProfileImage(data.getProfileImage());
        }
        // The first name is copied from the screen field, trimmed, not taken from the response.
        userSession.setFirstName(firstNameEditText.getText().toString().trim());
        showToast(data.getMessage());
        dismissProgress();
    }

    private void onCountriesLoaded(CountryListResponse data) {
        // This runs on both the cached and the fetched path. On the cached path no progress was
        // shown before it.
        dismissProgress();
        // Later loadCountries calls reuse this and skip the network request.
        AppCache.countryList = data;
    }

    /* upload profile image */

    private void uploadProfileImage(File file) {
        showProgress();

        ProfilePictureRequest request = new ProfilePictureRequest();
        // The picture goes out under the form field name "profile_image".
        request.putFile("profile_image", file);

        // On success handleUpdateResult dismisses the progress. On failure it is dismissed here
        // and the error text is shown.
        Api.uploadFile(request, new Callback<ProfileMessageResponse>() {
            @Override
            public void onSuccess(ProfileMessageResponse data) {
                handleUpdateResult(data);
            }

            @Override
            public void onError(String errorMessage) {
                dismissProgress();
                showToast(errorMessage);
            }
        });
    }

    private void handleCameraResult(Intent data) {
        File profileImageFile = null;
        // The uncropped thumbnail is what gets saved and uploaded. Only the copy shown on screen
        // is cropped square.
        Bitmap profileImage = (Bitmap) data.getExtras().get("data");
        profileImageView.setImageBitmap(cropToSquare(profileImage));
        // The bitmap is inserted into MediaStore so it can be resolved to a file path and uploaded
        // as a File.
        Uri uri = saveBitmapToUri(getApplicationContext(), profileImage);
        // A failed insert gives no URI, and the DATA column may hold no path.
        String path = uri == null ? null : toFilePath(uri);
        if (path == null || path.isEmpty()) {
            showToast("Failed to read picture data!");
            return;
        }
        profileImageFile = new File(path);
        uploadProfileImage(profileImageFile);
    }

    private void handleGalleryResult(Intent data) {
        Bitmap bitmap = null;
        File profileImageFile = null;
        if (data != null) {
            try {
                // A read failure is logged, and the bitmap stays null.
                bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                Logger.recordException(e);
            }
        }
        // Without a result or a readable picture there is nothing to show or upload.
        if (bitmap == null) {
            showToast("Failed to read picture data!");
            return;
        }
        profileImageView.setImageBitmap(cropToSquare(bitmap));
        try {
            // The displayed bitmap is not what gets uploaded. FileCopier produces a File from the
            // picked URI, and that File is sent. An IOException here shows the same failure toast
            // as an unreadable picture.
            profileImageFile = FileCopier.copyFromUri(this, data.getData());
            uploadProfileImage(profileImageFile);
        } catch (IOException e) {
            showToast("Failed to read picture data!");
            Logger.recordException(e);
        }
    }

    /**
     * Failure path of the country fetch: it ends the progress started in loadCountries and shows
     * the error message.
     */
    private void showLoadError(String message) {
        dismissProgress();
        showToast(message);
    }

    public Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Inserts the bitmap into MediaStore titled "Title" and returns its content URI, or null
        // when the insert fails.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    /***
     * Content://image --> path --> file
     ***/

    public String toFilePath(Uri imageUri) {
        // Stays empty when there is no content resolver or the query returns no cursor.
        // handleCameraResult treats an empty path the same as null.
        String contentPath = "";
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(imageUri, null, null, null, null);
            if (null != cursor) {
                cursor.moveToFirst();
                // Reads the DATA column of the first row, which for MediaStore image rows holds a
                // file path.
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                contentPath = cursor.getString(columnIndex);
                cursor.close();
            }
        }
        return contentPath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, and so is a request code that matches
        // neither picker.
        if (resultCode == RESULT_OK) {
            if (requestCode == pickImageRequestCode) {
                handleGalleryResult(data);
            } else if (requestCode == takePhotoRequestCode) {
                handleCameraResult(data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
