/*
 * Gates features on the KYC status stored in UserSession: a pending or failed status opens
 * KYCIntroScreen, an in-progress one opens KYCStatusScreen, and in those cases, and when no KYC
 * info is stored, the caller gets false and should not go on.
 */
package com.fenrenia.wallet.base;

import android.content.Intent;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.kyc.KYCIntroScreen;
import com.fenrenia.wallet.kyc.KYCStatusScreen;

import app.payment.request.DocumentUploadRequest;
import api.transfer.response.ValidationResponse;

public class KycGateActivity extends BaseActivity {

    /**
     * Any status other than the three listed, including an unrecognised one, counts as complete
     * and returns true. Missing KYC info shows msg_error_missing_kyc and returns false.
     */
    public boolean isKycComplete() {
        ValidationResponse userInfo = UserSession.getInstance(this).getKycInfo();
        if (userInfo != null) {
            String status = userInfo.getStatus();
            byte statusIndex = -1;
            // Each case also checks equals, so only those exact strings set statusIndex; anything
            // else keeps -1 and reaches default.
            switch (status.hashCode()) {
                case -1339708665:
                    if (status.equals("kyc_failed")) {
                        statusIndex = 1;
                    }
                    break;
                case 993490813:
                    if (status.equals("kyc_in_progress")) {
                        statusIndex = 2;
                    }
                    break;
                case 1822706701:
                    if (status.equals("kyc_pending")) {
                        statusIndex = 0;
                    }
            }

            switch (statusIndex) {
                case 0:
                case 1:
                    this.openKycIntro(userInfo);
                    return false;
                case 2:
                    this.openKycStatus(userInfo);
                    return false;
                default:
                    return true;
            }
        } else {
            this.showToast(this.getString(R.string.msg_error_missing_kyc));
            return false;
        }
    }

    /**
     * Sends a new, empty DocumentUploadRequest along with the KYC info.
     */
    private void openKycStatus(ValidationResponse userInfo) {
        Intent intent = new Intent(this, KYCStatusScreen.class);
        intent.putExtra("PARAM_KYC_INFO", userInfo);
        intent.putExtra("PARAM_KYC_REQUEST", new DocumentUploadRequest());
        this.startActivity(intent);
    }

    private void openKycIntro(ValidationResponse userInfo) {
        Intent intent = new Intent(this, KYCIntroScreen.class);
        intent.putExtra("PARAM_KYC_INFO", userInfo);
        this.startActivity(intent);
    }
}
