/*
 * Passes the listener and date straight to the framework dialog, fixing only the theme to the Holo
 * Light dialog style.
 */
package android.helper.utils;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The spinner form of the framework date picker dialog.
 */
public class SpinnerDatePickerDialog extends DatePickerDialog {

    /**
     * Extends the framework listener, so an instance can go to the superclass unchanged.
     */
    public interface OnDateSetListener extends DatePickerDialog.OnDateSetListener {
    }

    public SpinnerDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, android.R.style.Theme_Holo_Light_Dialog, listener, year, month, dayOfMonth);
    }
}
