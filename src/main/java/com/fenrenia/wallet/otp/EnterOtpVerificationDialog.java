/*
 * Full-screen dialog that checks a six-digit OTP with the server and reports the outcome to an
 * ActionListener when it closes. A Builder carries the activity, user id, verification type,
 * channel, contact text and listener; build attaches it to a new dialog and showInActivity shows
 * it. Entering six digits sends a verification request, success sets otpVerified and dismisses,
 * and onDismiss then calls onVerified or onIgnored. Resend sends a new OTP request and keeps the
 * resend button disabled for ten seconds after each press.
 */
package com.fenrenia.wallet.otp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.poovam.pinedittextfield.SquarePinField;
import com.fenrenia.wallet.R;

import app.api.Api;
import app.api.Callback;
import app.payment.request.OtpRequest;
import app.payment.request.VerificationRequest;
import api.transfer.response.CodeVerificationResponse;
import api.transfer.response.VerificationResponse;
import app.core.StringFormatter;

public class EnterOtpVerificationDialog extends DialogFragment {
    /**
     * Set only by Builder.build; a dialog created any other way has it null and closes itself in
     * onCreateView.
     */
    private Builder builder;
    ImageView imgAction;

    TextView txtUserEmail;

    TextView resendOtpButton;

    View continueButton;

    SquarePinField pinLayout;
    View progress;
    /**
     * Set only after the server accepts the code; onDismiss reads it to pick onVerified over
     * onIgnored.
     */
    boolean otpVerified = false;


    /**
     * Holds the last complete six-digit code, or null once the field is no longer complete;
     * onContinueClicked resends it.
     */
    private String currentOtp;

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void verifyOtp(String code) {
        progress.setVisibility(View.VISIBLE);
        VerificationRequest request = new VerificationRequest(
                this.builder.userId,
                this.builder.verificationType,
                this.builder.channel,
                code
        );
        Api.sendRequest(request, new Callback<CodeVerificationResponse>() {
            @Override
            public void onSuccess(CodeVerificationResponse data) {
                // No context means the dialog was already detached, so the views must not be
                // touched.
                if (getContext() == null) {
                    return;
                }
                progress.setVisibility(View.GONE);
                otpVerified = true;
                // Dismissing here leads to onDismiss, which calls listener.onVerified because
                // otpVerified is now true.
                dismiss();
            }

            @Override
            public void onError(String message) {
                if (getContext() != null) {
                    // A rejected code empties the field so the user can type a new one.
                    pinLayout.getText().clear();
                    progress.setVisibility(View.GONE);
                    showToast(message);
                }
            }
        });
    }

    private void startResendCountdown() {
        this.resendOtpButton.setEnabled(false);
        // The Handler uses the current thread's looper; 10000 ms is the wait before resend is
        // allowed again.
        new Handler().postDelayed(() -> enableResend(), 10000);
    }

    private void enableResend() {
        this.resendOtpButton.setEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A dialog the system recreates (rotation, restored process) has lost its builder and
        // listener, so it closes without telling anyone.
        if (builder == null) {
            // Returning a null view leaves no UI, and onDismiss returns early because builder is
            // null.
            dismiss();
            return null;
        }
        View root = inflater.inflate(R.layout.fragment_enter_otp_dialog, container, false);
        ButterKnife.bind(this, root);

        imgAction.setImageResource(getChannelIcon());
        // Continue starts disabled and is enabled only when the pin field reports a six-digit
        // code.
        continueButton.setEnabled(false);
        return root;
    }

    private int getChannelIcon() {
        // Channels other than "phone" and "email" fall back to the app logo.
        switch (this.builder.channel) {
            case "phone":
                return R.drawable.img_enter_pin;
            case "email":
                return R.drawable.img_otp_verification;
        }
        return R.drawable.app_logo_color;
    }

    private String getChannelHint() {
        switch (this.builder.channel) {
            case "phone":
                return getString(R.string.otp_channel_hint_phone);
            case "email":
                return getString(R.string.otp_channel_hint_email);
        }
        // Unknown channels get an empty hint.
        return "";
    }

    private boolean isContactValid() {
        // True only when type and channel are the same value, e.g. type "phone" with channel
        // "phone"; any other type gives false.
        switch (this.builder.verificationType) {
            case "phone":
                return "phone".equals(this.builder.channel);
            case "email":
                return "email".equals(this.builder.channel);
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resend is locked for ten seconds from the moment the dialog appears.
        startResendCountdown();
        // When type and channel match the user id is shown; otherwise the builder's email if not
        // empty; otherwise the channel hint.
        if (isContactValid()) {
            txtUserEmail.setText(builder.userId);
        } else if (StringFormatter.isNotEmpty(builder.email)) {
            txtUserEmail.setText(builder.email);
        } else {
            txtUserEmail.setText(getChannelHint());
        }
        pinLayout.setOnTextCompleteListener(code -> {
            // A complete code of length 6 is stored and verified at once; any other length
            // disables Continue and clears the stored code.
            if (code.length() == 6) {
                continueButton.setEnabled(true);
                currentOtp = code;
                verifyOtp(code);
                return true;
            }
            continueButton.setEnabled(false);
            currentOtp = null;
            return false;
        });
        this.progress.setVisibility(View.GONE);
        this.resendOtpButton.setOnClickListener(v -> {
            // Each resend press locks the button again before the request goes out.
            startResendCountdown();
            resendOtp();
        });
    }

    private void resendOtp() {
        OtpRequest request = new OtpRequest(
                builder.userId,
                builder.verificationType,
                builder.channel
        );
        progress.setVisibility(View.VISIBLE);
        Api.sendRequest(request, new Callback<VerificationResponse>() {
            @Override
            public void onSuccess(VerificationResponse verificationResponse) {
                if (getContext() == null) {
                    return;
                }
                // The result is applied on the UI thread through the host activity.
                getActivity().runOnUiThread(() -> {
                    progress.setVisibility(View.GONE);
                    showToast(getString(R.string.otp_resent));
                });
            }

            @Override
            public void onError(String message) {
                if (getContext() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    // A failed resend unlocks the button at once instead of waiting out the
                    // countdown.
                    enableResend();
                    progress.setVisibility(View.GONE);
                    showToast(message);
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Back and outside taps cannot close it, so the only exits are the dismiss calls in this
        // class.
        setCancelable(false);
    }

    public void onContinueClicked() {
        if (currentOtp != null) {
            verifyOtp(currentOtp);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (builder == null) {
            return;
        }
        // Any dismissal without a verified code, including the one in onCreateView, is reported as
        // ignored.
        if (otpVerified) {
            if (builder.listener != null)
                builder.listener.onVerified();
        } else {
            if (builder.listener != null)
                builder.listener.onIgnored();
        }
    }

    public void showInActivity() {
        // The class name is the fragment tag; builder.activity supplies the fragment manager.
        show(this.builder.activity.getSupportFragmentManager(), EnterOtpVerificationDialog.class.getName());
    }

    /**
     * show and showDialog both just call showInActivity.
     */
    public void show() { showInActivity(); }

    public void showDialog() { showInActivity(); }

    public static class Builder {
        private AppCompatActivity activity;
        private ActionListener listener;
        private String userId;
        private String verificationType;
        private String channel;
        private String email;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
        }

        public Builder setListener(ActionListener listener) {
            this.listener = listener;
            return this;
        }


        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setUserAndType(String userId, String verificationType) {
            this.userId = userId;
            this.verificationType = verificationType;
            return this;
        }

        /**
         * setUser and setAlias set the same two fields as setUserAndType.
         */
        public Builder setUser(String userId, String verificationType) { return setUserAndType(userId, verificationType); }

        public Builder setAlias(String userId, String verificationType) { return setUserAndType(userId, verificationType); }

        /**
         * Despite its name this sets the channel, not the verification type.
         */
        public Builder setVerificationType(String channel) { return setChannel(channel); }

        public Builder setActionListener(ActionListener listener) { return setListener(listener); }

        /**
         * setReceiver and setDisplayAlias both set the email shown as contact text.
         */
        public Builder setReceiver(String email) { return setEmail(email); }

        public Builder setDisplayAlias(String email) { return setEmail(email); }

        public EnterOtpVerificationDialog build() {
            EnterOtpVerificationDialog target = new EnterOtpVerificationDialog();
            // The dialog keeps this builder, so later setter calls on it still change the shown
            // dialog.
            target.builder = this;
            return target;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }
    }

    public interface ActionListener {
        void onVerified();

        void onIgnored();
    }


}
