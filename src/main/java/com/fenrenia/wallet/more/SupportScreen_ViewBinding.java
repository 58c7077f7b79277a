/*
 * Connects SupportScreen to its layout for ButterKnife: the constructor, reached from
 * ButterKnife.bind in SupportScreen.onCreate, finds each required view by id, stores it in the
 * screen's fields and wires click listeners to the screen's handlers. The two contact lines open
 * the dialer and the email chooser, the submit button starts the form check, and the back icon
 * calls handleBackPress. Each listener is a DebouncingOnClickListener, so a rapid second tap is
 * dropped instead of starting another submission.
 */
package com.fenrenia.wallet.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.customviews.AliasEditText;
import com.fenrenia.wallet.customviews.SelectMaterialEditText;

public class SupportScreen_ViewBinding implements Unbinder {
    public SupportScreen_ViewBinding(final SupportScreen target, View source) {
        // findRequiredViewAsType fails with the quoted field description when the view is missing
        // or of another type, so a layout mismatch shows up as soon as the screen opens.
        target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.txt_first_name, "field 'txtFirstName'", MaterialEditText.class);
        target.txtLastName = Utils.findRequiredViewAsType(source, R.id.txt_last_name, "field 'txtLastName'", MaterialEditText.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", MaterialEditText.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", AliasEditText.class);
        target.selectSubject = Utils.findRequiredViewAsType(source, R.id.select_subject, "field 'selectSubject'", SelectMaterialEditText.class);
        target.edtNote = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edtNote'", MaterialEditText.class);
        // This view is both stored in a field and given a click handler, and the description names
        // both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.txt_urgent_support_1, "field 'txtUrgentSupport1' and method 'onCallClicked'");
        target.txtUrgentSupport1 = Utils.castView(view, R.id.txt_urgent_support_1, "field 'txtUrgentSupport1'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCallClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_urgent_support_2, "field 'txtUrgentSupport2' and method 'onEmailClicked'");
        target.txtUrgentSupport2 = Utils.castView(view, R.id.txt_urgent_support_2, "field 'txtUrgentSupport2'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmailClicked();
            }
        });
        // Kept as a plain View, since only its visibility is changed.
        target.groupFormItems = Utils.findRequiredView(source, R.id.group_form_items, "field 'groupFormItems'");
        // The submit button and the back icon are not stored in fields; they only get listeners.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.backIconImageView, "method 'handleBackPress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleBackPress();
            }
        });
    }

    /**
     * Does nothing: the fields and listeners set in the constructor stay in place after unbind.
     */
    @Override
    public void unbind() {

    }
}
