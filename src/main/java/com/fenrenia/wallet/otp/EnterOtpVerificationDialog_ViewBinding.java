/*
 * Connects EnterOtpVerificationDialog to its inflated view: the icon, contact text, resend button,
 * pin field and progress view are looked up by id, and the Continue view gets a debounced click
 * handler that calls onContinueClicked. It runs from ButterKnife.bind in onCreateView, before
 * onViewCreated uses these fields.
 */
package com.fenrenia.wallet.otp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.poovam.pinedittextfield.SquarePinField;
import com.fenrenia.wallet.R;

public class EnterOtpVerificationDialog_ViewBinding implements Unbinder {
    public EnterOtpVerificationDialog_ViewBinding(EnterOtpVerificationDialog target, View view) {
        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must contain all of them.
        target.imgAction = Utils.findRequiredViewAsType(view, R.id.img_action, "field 'imgAction'", ImageView.class);
        target.txtUserEmail = Utils.findRequiredViewAsType(view, R.id.txtUserEmail, "field 'txtUserEmail'", TextView.class);
        target.resendOtpButton = Utils.findRequiredViewAsType(view, R.id.resendOtpButton, "field 'resendOtpButton'", TextView.class);
        target.pinLayout = Utils.findRequiredViewAsType(view, R.id.pin_layout, "field 'pinLayout'", SquarePinField.class);


        // continueButton stays a plain View; only its enabled state and click handler are used.
        View viewSource = Utils.findRequiredView(view, R.id.continueButton, "field 'continueButton' and method 'onContinueClicked'");
        target.continueButton = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClicked();
            }
        });


        // The progress view is not cast, because the dialog only changes its visibility.
        target.progress = Utils.findRequiredView(view, R.id.progress, "field 'progress'");
    }

    /**
     * Nothing is released here; the fields keep their view references.
     */
    @Override
    public void unbind() {
    }
}
