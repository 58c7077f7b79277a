/*
 * Connects BaseSecurityPinCheckScreen to its layout: each view field is looked up by id and cast,
 * and the back icon and forget button get click handlers that call the screen's onBackIconClicked
 * and onForgotPinClicked. It runs inside ButterKnife.bind in onCreate, so the fields are usable
 * only after that call.
 */
package com.fenrenia.wallet.otp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.customviews.NumericKeyPadView;
import com.fenrenia.wallet.customviews.PinInputView;

public class BaseSecurityPinCheckScreen_ViewBinding implements Unbinder {
    public BaseSecurityPinCheckScreen_ViewBinding(BaseSecurityPinCheckScreen target, View view) {
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // string names the field in that error.
        target.homeTextView = Utils.findRequiredViewAsType(view, R.id.homeTextView, "field 'homeTextView'", TextView.class);
        target.secondTextView = Utils.findRequiredViewAsType(view, R.id.secondTextView, "field 'secondTextView'", TextView.class);
        target.numericKeyPadView = Utils.findRequiredViewAsType(view, R.id.numericKeyPadView, "field 'numericKeyPadView'", NumericKeyPadView.class);
        target.pinInputView = Utils.findRequiredViewAsType(view, R.id.pinInputView, "field 'pinInputView'", PinInputView.class);


        View viewSource;
        viewSource = Utils.findRequiredView(view, R.id.backIconImageView, "field 'backIconImageView' and method 'onBackIconClicked'");
        target.backIconImageView = viewSource;
        // The debouncing listener filters rapid repeat clicks, so one tap triggers at most one
        // reset.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackIconClicked();
            }
        });



        viewSource = Utils.findRequiredView(view, R.id.forgetButton, "field 'forgetButton' and method 'onForgotPinClicked'");
        // castView turns the found view into a Button, so forgetButton can be enabled and disabled
        // by updateForgetButton.
        target.forgetButton = Utils.castView(viewSource, R.id.forgetButton, "field 'forgetButton'", Button.class);
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Debouncing keeps a double tap from sending two OTP requests.
                target.onForgotPinClicked();
            }
        });



    }

    /**
     * Nothing is released here; the fields keep their view references.
     */
    @Override
    public void unbind() {
    }
}
