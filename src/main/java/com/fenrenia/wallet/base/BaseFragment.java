/*
 * Fragment base offering OK-only alert dialogs, centred toasts, a non-cancelable progress dialog,
 * UTC date conversion and amount formatting. Dialogs and toasts are built on getActivity(), so
 * these calls need the fragment to be attached to its host.
 */
package com.fenrenia.wallet.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenrenia.wallet.R;

import app.core.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Fragment counterpart of BaseActivity's dialogs and progress. The object from getActivity() must be a
 * BaseActivity for formatAmountForUser.
 */
public class BaseFragment extends Fragment {
    /**
     * Built lazily by showProgress and reused afterwards; it is separate from any dialog the host
     * activity shows.
     */
    Dialog progressDialog;

    /**
     * Unlike BaseActivity's version, the title is set even when null or blank, and no dismiss
     * listener can be given.
     */
    public void showMessageDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(this.getResources().getString(R.string.Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Formats through the host activity, so the result follows that activity's session currency
     * symbol.
     */
    protected final String formatAmountForUser(String amount) {
        return this.getBaseActivity().formatAmountForUser(amount);
    }

    /**
     * Same conversion as BaseActivity.formatDateInTimeZone: text ending in the literal +00:00 is
     * read as UTC and shown in timezoneName, and a parse failure gives an empty string.
     */
    public String formatDateInTimeZone(String dateString, String timezoneName) {
        String outputString = "";

        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00:00'", Locale.ENGLISH);
            originalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date originalDate = originalFormat.parse(dateString);
            TimeZone timezone = TimeZone.getTimeZone(timezoneName);
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy h:mm a", Locale.ENGLISH);
            outputFormat.setTimeZone(timezone);
            outputString = outputFormat.format(originalDate);
        } catch (Exception e) {
            ;
        }

        return outputString;
    }

    private BaseActivity getBaseActivity() {
        return (BaseActivity) this.getActivity();
    }

    /**
     * The message becomes the dialog's title; there is no body text.
     */
    public void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());

        builder.setTitle(message);
        builder.setPositiveButton(this.getResources().getString(R.string.Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(this.getActivity(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Acts only while the dialog is showing. Before the first showProgress progressDialog is null,
     * and the exception that follows is caught and logged.
     */
    public void dismissProgress() {
        try {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.recordException(e);
        }

    }

    /**
     * Unlike BaseActivity.showProgress, exceptions from building or showing the dialog propagate
     * to the caller.
     */
    public void showProgress() {
        if (this.progressDialog == null) {
            this.progressDialog = new Dialog(this.getActivity());
            this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.progressDialog.setContentView(R.layout.custom_progressbar);
            this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.progressDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }
}
