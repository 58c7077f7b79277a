package android.helper.utils;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The spinner form of the framework date picker dialog.
 */
public class DatePickerDialog2 extends DatePickerDialog {

    public interface OnDateSetListener extends DatePickerDialog.OnDateSetListener {
    }

    public DatePickerDialog2(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, android.R.style.Theme_Holo_Light_Dialog, listener, year, month, dayOfMonth);
    }
}
