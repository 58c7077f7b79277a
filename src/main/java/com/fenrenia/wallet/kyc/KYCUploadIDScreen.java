/*
 * Collects front and back photos of an identity document, uploads each one as soon as it is
 * captured, and returns the updated DocumentUploadRequest to the caller. Tapping either image sets
 * currentSide and calls captureImage; when a captured image arrives through onImageReady,
 * uploadImage saves it to a file and sends it under the form field for that side. On success,
 * onImageUploaded shows the file in the matching image view, records its name in the request, and
 * updates the confirm button. currentSide is shared state that both the start and the end of an
 * upload read. Confirm checks both sides again and finishes with RESULT_OK.
 */
package com.fenrenia.wallet.kyc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.common.UserSession;

import app.api.Callback;
import app.api.Api;
import app.payment.request.DocumentUploadRequest;
import app.payment.request.KycUploadRequest;
import api.transfer.response.EmptyResponse;
import api.transfer.response.ValidationResponse;

import com.squareup.picasso.Picasso;

import java.io.File;

public class KYCUploadIDScreen extends CameraCaptureActivity {
    /**
     * Marks which slot, front or back, the next captured image fills.
     */
    private enum Side {FRONT, BACK}
    Button confirmButton;
    ImageView img_id_1;
    ImageView img_id_2;
    TextView txt_doc_title_1;
    TextView txt_doc_title_2;
    TextView titleIdFront;
    TextView titleIdBack;
    Spinner listIdTypes;
    /**
     * The spinner entries; the selected label is inserted into both side titles.
     */
    private static final String[] DOC_TYPES = {"Passport", "Driving License", "National Identity Card", "Residence Permit Card", "Other"};

    UserSession userSession;
    /**
     * Taken from the intent and dereferenced in onCreate by updateConfirmButton, so the caller
     * must pass a non-null request.
     */
    DocumentUploadRequest kycRequest;

    /**
     * Starts at FRONT and then holds whichever image was tapped last.
     */
    private Side currentSide = Side.FRONT;
    private String selectedDocType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kyc_upload_id_screen);
        setupActionBar();
        hideActionBar();

        if (getIntent() != null) {
            ValidationResponse kycInfo = (ValidationResponse) getIntent().getSerializableExtra("PARAM_KYC_INFO");
            kycRequest = (DocumentUploadRequest) getIntent().getSerializableExtra("PARAM_KYC_REQUEST");
        }

        ButterKnife.bind(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, DOC_TYPES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        listIdTypes.setAdapter(adapter);
        listIdTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is built from DOC_TYPES, so the spinner position indexes it
                // directly.
                selectedDocType = DOC_TYPES[position];
                updateTitles();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        userSession = UserSession.getInstance(this);
        img_id_1.setOnClickListener(view -> {
            currentSide = Side.FRONT;
            captureImage();
        });

        img_id_2.setOnClickListener(view -> {
            currentSide = Side.BACK;
            captureImage();
        });

        // Set before the spinner reports a selection, so updateTitles already has a label to
        // insert.
        selectedDocType = DOC_TYPES[0];
        // Enabled only when the incoming request already has both sides; for example, a front set
        // with a null back keeps it disabled.
        updateConfirmButton();
        updateTitles();
    }

    private void updateConfirmButton() {
        confirmButton.setEnabled(kycRequest.getIdFront() != null && kycRequest.getIdBack() != null);
    }

    private void updateTitles() {
        // Each title formats its string resource with the chosen label, such as "Passport".
        titleIdFront.setText(getString(R.string.kyc_upload_front_side_photo, selectedDocType));
        titleIdBack.setText(getString(R.string.kyc_upload_back_side_photo, selectedDocType));
    }

    private void uploadImage(Bitmap capturedImage, String extension) {
        showProgress();
        // For user id 42 the front name becomes "42_id_front", which goes to saveBitmap along with
        // the extension.
        String fileName = userSession.getUserId() + "_id_";
        String formField;

        if (currentSide == Side.FRONT) {
            fileName += "front";
            // The form field the file is sent under.
            formField = "id_front";
        } else {
            fileName += "back";
            formField = "id_back";
        }

        File imgFile = saveBitmap(fileName, capturedImage, extension);
        KycUploadRequest requestImage = new KycUploadRequest();
        // Each request carries one file, under the field name for the current side.
        requestImage.addFile(formField, imgFile);

        Api.upload(requestImage, new Callback<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse data) {
                // The callback keeps imgFile, so success shows and records the same file that was
                // sent.
                onImageUploaded(imgFile, data);
            }

            @Override
            public void onError(String message) {
                dismissProgress();
                showToast(message);
            }
        });
    }

    private void onImageUploaded(File imgFile, EmptyResponse data)
    {
        dismissProgress();

        // Reads currentSide at the moment the response arrives to pick the image view and the
        // request field.
        if (currentSide == Side.FRONT) {
            Picasso.with(this).load(imgFile).placeholder(R.drawable.img_upload).error(R.drawable.img_upload).into(img_id_1);
            // Only the file name is stored; the intro screen checks these two fields for null to
            // decide whether the ID step is done.
            kycRequest.setIdFront(imgFile.getName());
        } else {
            Picasso.with(this).load(imgFile).placeholder(R.drawable.img_upload).error(R.drawable.img_upload).into(img_id_2);
            kycRequest.setIdBack(imgFile.getName());
        }
        updateConfirmButton();
    }

    public void handleBackPress() {
        onBackPressed();
    }

    @Override
    protected void onImageReady(Bitmap bitmapImage, String extension) {
        super.onImageReady(bitmapImage, extension);
        uploadImage(bitmapImage, extension);
    }

    public void onConfirmClicked() {
        // The front is checked first, so when both sides are missing the toast asks for the front.
        if (kycRequest.getIdFront() == null) {
            showToast(getString(R.string.MsgPlsUploadIdFront));
            return;
        }
        if (kycRequest.getIdBack() == null) {
            showToast(getString(R.string.MsgPlsUploadIdBack));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("PARAM_KYC_REQUEST", kycRequest);
        // The intro screen reads PARAM_KYC_REQUEST from this result under request code 123.
        setResult(RESULT_OK, intent);
        finish();
    }
}
