/*
 * Shows the verification state carried in the launching intent and sets the title, the message,
 * and the single button's label and action from its status string. Pending and failed send the
 * user back to KYCIntroScreen with the same info and request, completed clears the task and opens
 * BaseScreen, and in progress, any unknown status or a null status show the submitted title with a
 * button that only closes. Every button action that leaves this screen also finishes it.
 */
package com.fenrenia.wallet.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.BaseScreen;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.UserSession;

import app.payment.request.DocumentUploadRequest;
import api.transfer.response.ValidationResponse;

public class KYCStatusScreen extends KycGateActivity {
    Button confirmButton;
    TextView txt_kyc_message;
    TextView txt_kyc_title;

    /**
     * Must be present in the intent, because onCreate reads its status right after binding.
     */
    ValidationResponse kycInfo;
    /**
     * Only passed on to the intro screen; it may be null, in which case the intro screen creates a
     * fresh request when start is pressed.
     */
    DocumentUploadRequest kycRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kyc_status_screen);
        setupActionBar();
        hideActionBar();
        if (getIntent() != null) {
            kycInfo = (ValidationResponse) getIntent().getSerializableExtra("PARAM_KYC_INFO");
            kycRequest = (DocumentUploadRequest) getIntent().getSerializableExtra("PARAM_KYC_REQUEST");
        }

        ButterKnife.bind(this);
        UserSession.getInstance(this);
        // A null status goes to the else branch, which uses the stored in-progress text instead of
        // kycInfo's message.
        if (kycInfo.getStatus() != null) {
            switch (kycInfo.getStatus()) {
                case "kyc_pending":
                    txt_kyc_title.setText(R.string.kyc_pending);
                    confirmButton.setText(R.string.kyc_start);
                    confirmButton.setOnClickListener(view -> onStartKYCRequested());
                    break;
                case "kyc_in_progress":
                // Java picks case labels by value wherever default sits, so this branch takes
                // "kyc_in_progress" and any status not matched below.
                default:
                    txt_kyc_title.setText(R.string.kyc_submitted);
                    confirmButton.setText(R.string.ok);
                    confirmButton.setOnClickListener(view -> {
                        closeScreen();
                    });
                    break;
                case "kyc_completed":
                    txt_kyc_title.setText(R.string.kyc_completed);
                    confirmButton.setText(R.string.get_started);
                    confirmButton.setOnClickListener(view -> {
                        openHome();
                    });
                    break;
                case "kyc_failed":
                    txt_kyc_title.setText(R.string.kyc_failed);
                    confirmButton.setText(R.string.kyc_resubmit);
                    confirmButton.setOnClickListener(view -> {
                        // Pending and failed both restart the KYC flow at the intro screen, which
                        // collects each upload's result. This screen finishes, so back does not
                        // return here.
                        onStartKYCRequested();
                    });
                    break;
            }
            // Runs for every non-null status, unknown ones included.
            txt_kyc_message.setText(kycInfo.getMessage());
        } else {
            txt_kyc_title.setText(R.string.kyc_submitted);
            confirmButton.setText(R.string.ok);
            confirmButton.setOnClickListener(view -> {
                closeScreen();
            });
            txt_kyc_message.setText(R.string.msg_kyc_in_progress);
        }
    }

    private void closeScreen() {
        finish();
    }

    private void openHome() {
        Intent intent = new Intent(KYCStatusScreen.this, BaseScreen.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from the home screen cannot
        // reach any KYC screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void onStartKYCRequested() {
        Intent intent = new Intent(KYCStatusScreen.this, KYCIntroScreen.class);
        // The intro screen builds its requirement rows from this info, so they match the current
        // required list.
        intent.putExtra("PARAM_KYC_INFO", kycInfo);
        intent.putExtra("PARAM_KYC_REQUEST", kycRequest);
        startActivity(intent);
        finish();
    }

    public void handleBackPress() {
        onBackPressed();
    }
}
