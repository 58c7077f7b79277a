/*
 * Shows the verification requirements listed in the launching intent and walks the user through
 * uploading each one. The confirm button calls onStartKYCRequested, which reuses or creates a
 * DocumentUploadRequest and calls openNextUpload; that opens the ID or video upload screen for the
 * first requirement still missing, using request code 123. Each upload screen hands back the
 * updated request in its result, and onActivityResult stores it and calls openNextUpload again, so
 * the loop repeats until nothing is missing. At that point the status is set to in progress, saved
 * to the user session, and the status screen replaces this one.
 */
package com.fenrenia.wallet.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.UserSession;

import app.payment.request.DocumentUploadRequest;
import api.transfer.response.ValidationResponse;
import app.core.Logger;

public class KYCIntroScreen extends KycGateActivity {
    /**
     * Filled by the view binding; showRequirements adds one text row per known requirement.
     */
    LinearLayout sectionRequirements;

    /**
     * Read from the intent; its required list sets both the rows shown and the upload order, and
     * markInProgress overwrites its status and message.
     */
    private ValidationResponse kycInfo;
    /**
     * Null until the user presses start or an upload screen returns; it is passed to each upload
     * screen and replaced by the copy that screen returns.
     */
    private DocumentUploadRequest kycRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kyc_intro_screen);
        setupActionBar();
        hideActionBar();
        if (getIntent() != null) {
            // showRequirements and openNextUpload both dereference kycInfo, so the intent must
            // carry this extra.
            kycInfo = (ValidationResponse) getIntent().getSerializableExtra("PARAM_KYC_INFO");
        }
        // Binding must come before showRequirements, because sectionRequirements stays null until
        // it runs.
        ButterKnife.bind(this);
        showRequirements();
    }

    // Opens the upload screen for the first requirement still missing; once all are present the request is marked in progress.
    private void openNextUpload() {
        if (kycInfo.getRequired() != null) {
            // The order of the list sets the order of the screens; with ["verification_video",
            // "id_card"] and nothing uploaded, the video screen opens first.
            for (String chk: kycInfo.getRequired())
            {
                switch (chk)
                {
                    case "id_card": {
                        // A single missing side is enough to reopen the ID screen, so both sides
                        // must be set before the loop moves past this requirement.
                        if (kycRequest.getIdFront() == null || kycRequest.getIdBack() == null) {
                            launchIdUpload();
                            return;
                        }
                        // Break continues with the next requirement; names that match no case are
                        // skipped, so they never hold back markInProgress.
                        break;
                    }

                    case "verification_video": {
                        if (kycRequest.getVideo() == null) {
                            launchVideoUpload();
                            return;
                        }
                        break;
                    }
                }
            }

            // Reached only when the loop finds nothing missing.
            markInProgress(kycRequest);
        }
    }

    private void launchIdUpload() {
        Intent intent = new Intent(this, KYCUploadIDScreen.class);
        intent.putExtra("PARAM_KYC_INFO", kycInfo);
        intent.putExtra("PARAM_KYC_REQUEST", kycRequest);
        // Both upload screens share code 123, so onActivityResult treats their results the same
        // way.
        startActivityForResult(intent, 123);
    }

    private void launchVideoUpload() {
        Intent intent = new Intent(this, KYCUploadVideoScreen.class);
        intent.putExtra("PARAM_KYC_INFO", kycInfo);
        intent.putExtra("PARAM_KYC_REQUEST", kycRequest);
        startActivityForResult(intent, 123);
    }

    private void openStatusScreen() {
        Intent nextScreen = new Intent(this, KYCStatusScreen.class);
        nextScreen.putExtra("PARAM_KYC_INFO", kycInfo);
        nextScreen.putExtra("PARAM_KYC_REQUEST", kycRequest);
        startActivity(nextScreen);
        // Finishing here means back from the status screen does not return to the intro.
        finish();
    }

    private void showRequirements() {
        // Clears any existing rows before the list is rebuilt.
        sectionRequirements.removeAllViews();
        sectionRequirements.removeAllViewsInLayout();
        // A null list shows no rows, as openNextUpload skips it.
        if (kycInfo.getRequired() == null) {
            return;
        }

        // The counter advances for every entry, including ones that add no row, so ["id_card",
        // "x", "verification_video"] produces rows numbered 1 and 3.
        int ctr = 1;
        for (String val: kycInfo.getRequired())
        {
            switch (val)
            {
                case "id_card":
                    addRequirementRow(ctr + ". " + getString(R.string.req_doctype_idcard));
                    break;

                case "verification_video":
                    addRequirementRow(ctr + ". " + getString(R.string.req_doctype_video));
                    break;
            }

            ctr++;
        }
    }

    private void markInProgress(DocumentUploadRequest request) {
        // This status makes KYCStatusScreen show the submitted title and an OK button that just
        // closes.
        kycInfo.setStatus("kyc_in_progress");
        kycInfo.setMessage(getString(R.string.msg_kyc_in_progress));
        // Saved before the status screen opens, so the session already holds the new status.
        UserSession.getInstance(this).saveKycInfo(kycInfo);
        openStatusScreen();
    }

    private void addRequirementRow(String doctype) {
        // Inflated without a parent, then attached by addView below.
        TextView itemView = (TextView) getLayoutInflater().inflate(R.layout.layout_requirement_text, null);
        itemView.setText(doctype);
        sectionRequirements.addView(itemView);
    }

    public void handleBackPress() {
       onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of an upload screen, leaves kycRequest
        // unchanged and opens nothing.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            try {
                // If data is null or the cast fails, the exception is logged and the flow stops
                // without opening another screen.
                kycRequest = (DocumentUploadRequest) data.getSerializableExtra("PARAM_KYC_REQUEST");
                openNextUpload();
            } catch (Exception ex) {
                Logger.recordException(ex);
            }
        }
    }

    public void onStartKYCRequested() {
        // An existing request is kept, so sides or video already uploaded still count when start
        // is pressed again.
        if (kycRequest == null)
            kycRequest = new DocumentUploadRequest();
        openNextUpload();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
