/*
 * Base activity that screens extend for locale handling, sign-out, progress and message dialogs,
 * amount and date formatting, permission checks and saving a view as an image. The LocaleManager
 * built in the constructor wraps attachBaseContext, getResources and getApplicationContext, and is
 * driven from onCreate and onResume. A sign-out receiver is registered in onResume and removed in
 * onPause, so only a resumed screen reacts to EVENT_SIGNOUT by clearing the session and restarting
 * at SplashScreen. Image saving runs saveWithPermission, then captureAndSave, then openFile or
 * shareImage, with pendingView, openAfterSave and savedImageUri carrying state across the
 * permission prompt and between saves.
 */
package com.fenrenia.wallet.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.common.locale.delegate.ActivityCallbacks;
import com.fenrenia.wallet.common.locale.delegate.LocaleManager;

import app.core.Logger;
import app.core.StringFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BaseActivity extends AppCompatActivity implements ActivityCallbacks {

    /**
     * Created in the constructor, before the framework calls attachBaseContext, because
     * attachBaseContext, getResources and getApplicationContext all go through it and would fail
     * if it were still null.
     */
    private LocaleManager localeManager;
    /**
     * Null until the first showProgress, which builds it once; later calls reuse the same dialog.
     */
    Dialog progressDialog;
    /**
     * Both entries must be granted for hasStoragePermissions to return true.
     */
    private String[] storagePermissions;
    ImageView backIcon;
    TextView titleView;
    /**
     * Holds the view to capture while the storage request with code 128 is pending;
     * onRequestPermissionsResult captures it when the first permission is granted.
     */
    private View pendingView;
    /**
     * Taken from getSupportActionBar in onCreate and used without a null check by setupActionBar
     * and hideActionBar, so those need a theme that supplies a support action bar.
     */
    ActionBar actionBar;
    /**
     * file: URI of the first image captureAndSave writes; once set, later saves skip capturing and
     * reuse this file.
     */
    private Uri savedImageUri;
    /**
     * Set by saveAndOpenImage and cleared by captureAndSave when consumed; while true the saved
     * image is shared instead of offered through a Snackbar.
     */
    private boolean openAfterSave;

    public BaseActivity() {
        this.localeManager = new LocaleManager(this);
        this.storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        // Matches only the EVENT_SIGNOUT action, then calls onSignOut, which subclasses can
        // override.
        this.signOutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("EVENT_SIGNOUT".equals(intent.getAction())) {
                    BaseActivity.this.onSignOut();
                }
            }
        };
        this.savedImageUri = null;
        this.openAfterSave = false;
    }

    /**
     * Stops at the first permission in storagePermissions that is not granted and returns false;
     * returns true only when every entry is granted.
     */
    private boolean hasStoragePermissions() {
        String[] permissions = this.storagePermissions;
        int count = permissions.length;

        for (int i = 0; i < count; ++i) {
            String permission = permissions[i];
            if (this.getPermissionStatus(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    private BroadcastReceiver signOutReceiver;

    /**
     * Hook for the sign-out broadcast; by default it runs navigateToSplash.
     */
    protected void onSignOut() {
        this.navigateToSplash();
    }

    /**
     * The progress dialog is dismissed before this activity finishes, the session is cleared
     * before SplashScreen starts, and every notification is cancelled. NEW_TASK with CLEAR_TASK
     * removes every activity in the task, so Back cannot return to a screen that belonged to the
     * signed-out session.
     */
    private void navigateToSplash() {
        this.dismissProgress();
        UserSession.getInstance(this).clearSession();
        ((NotificationManager) this.getSystemService("notification")).cancelAll();
        Intent intent = new Intent(this, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onBeforeLocaleChanged() {
    }

    @Override
    public void onAfterLocaleChanged() {
    }

    /**
     * The two timestamps use different units: date_added is in seconds and datetaken in
     * milliseconds, e.g. 5,432 ms is stored as date_added 5 and datetaken 5432.
     */
    private ContentValues createImageValues() {
        ContentValues values = new ContentValues();
        values.put("mime_type", "image/png");
        values.put("date_added", System.currentTimeMillis() / 1000L);
        values.put("datetaken", System.currentTimeMillis());
        return values;
    }

    /**
     * Only file: URIs are rewritten, through FileProvider.getUriForFile with the "<package>.provider" authority.
     * Other schemes are returned unchanged, and null or scheme-less input returns null.
     */
    private Uri toContentUri(Uri uri) {
        if (uri != null && uri.getScheme() != null) {
            if (uri.getScheme().equals("file")) {
                Context ctx = this.getApplicationContext();
                File file = new File(uri.getPath());
                uri = FileProvider.getUriForFile(this, ctx.getPackageName() + ".provider", file);
            }

            return uri;
        } else {
            return null;
        }
    }

    /**
     * Writes a lossless PNG and closes the stream. A null stream writes nothing, and any failure
     * is logged rather than thrown, so captureAndSave still goes on to register and keep the file.
     */
    private void writePng(Bitmap bitmap, OutputStream os) {
        try {
            if (os != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.close();
            }
        } catch (Exception e) {
            Logger.recordException(e);
        }

    }

    /**
     * The capture and write happen only while savedImageUri is null; after that every call jumps
     * straight to sharing or the Snackbar with the same file. Any exception, including one from
     * capturing a view of zero size or opening the output file, is logged and no message is shown.
     */
    private void captureAndSave(View captureView) {
        try {
            if (this.savedImageUri == null) {
                Bitmap bitmap = captureView(captureView);
                ContentResolver contentResolver = this.getContentResolver();
                // mkdirs creates the folder and its parents on first use; its result is ignored,
                // so a failure surfaces as the FileOutputStream exception below.
                File Directory = new File(android.os.Environment.getExternalStorageDirectory().toString() + File.separator + "samplepay" + File.separator);
                if (!Directory.exists()) {
                    Directory.mkdirs();
                }
                // Millisecond timestamp as the name, e.g. 1234 ms gives "1234.png", so repeated
                // saves in different milliseconds do not collide.
                String imgId = System.currentTimeMillis() + ".png";
                File imageFullPath = new File(Directory, imgId);
                FileOutputStream outputStream = new FileOutputStream(imageFullPath);
                this.writePng(bitmap, outputStream);
                if (imageFullPath.getAbsoluteFile() != null) {
                    ContentValues values = this.createImageValues();
                    values.put("_data", imageFullPath.getAbsolutePath());
                    try {
                        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } catch (IllegalArgumentException e) {
                        // Android 11 and later refuse "_data" from apps; the file is saved and shared all the same.
                        Logger.recordException(e);
                    }
                }

                // Kept as a file: URI; openFile and shareImage convert it with toContentUri before
                // handing it to other apps.
                this.savedImageUri = Uri.fromFile(imageFullPath);
            }

            // The flag is cleared before sharing, so a later plain saveWithPermission shows the
            // Snackbar instead of sharing again.
            if (this.openAfterSave) {
                this.openAfterSave = false;
                this.shareImage(this.savedImageUri);
            } else {
                Snackbar msg = Snackbar.make(captureView, R.string.msg_image_downloaded, Snackbar.LENGTH_SHORT);
                // The action reads savedImageUri when tapped, not when the Snackbar is built.
                msg.setAction(R.string.action_open, (v) -> {
                    this.openFile(this.savedImageUri);
                });
                msg.show();
            }
        } catch (Exception e) {
            Logger.recordException(e);
        }

    }

    /**
     * Draws the view into an ARGB_8888 bitmap at its current width and height and returns null for
     * a null view. A view that has not been laid out has a zero size, and createBitmap throws for
     * that.
     */
    protected Bitmap captureView(View captureView) {
        Bitmap bitmap = null;
        if (captureView != null) {
            bitmap = Bitmap.createBitmap(captureView.getWidth(), captureView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            captureView.draw(canvas);
        }

        return bitmap;
    }

    /**
     * Converts the stored URI to a content: URI, asks the resolver for its MIME type and starts
     * ACTION_VIEW. If no app handles it, NoAppFoundToOpenFile is shown; a null or scheme-less URI
     * shows InvalidFileToOpen instead.
     */
    private void openFile(Uri savedImageUri) {
        if (savedImageUri != null && savedImageUri.getScheme() != null) {
            Uri tempUri = this.toContentUri(savedImageUri);
            String mimeType = this.getContentResolver().getType(tempUri);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(tempUri, mimeType);
            // setFlags replaces every flag; READ_URI_PERMISSION lets the receiving app read the
            // content: URI, and NEW_TASK starts the viewer in its own task.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            boolean noAppFound = false;
            try {
                this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                noAppFound = true;
            }

            if (noAppFound) {
                Toast.makeText(this, R.string.NoAppFoundToOpenFile, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, R.string.InvalidFileToOpen, Toast.LENGTH_LONG).show();
        }
    }

    private void shareImage(Uri savedImageUri) {
        if (savedImageUri != null && savedImageUri.getScheme() != null) {
            Uri tempUri = this.toContentUri(savedImageUri);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", tempUri);
            boolean noAppFound = false;

            try {
                this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                noAppFound = true;
            }

            if (noAppFound) {
                Toast.makeText(this, R.string.NoAppFoundToOpenFile, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, R.string.InvalidFileToOpen, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The flag is set before the permission check so that it survives an asynchronous permission
     * prompt and is consumed when captureAndSave runs after the grant.
     */
    protected void saveAndOpenImage(View targetView) {
        this.openAfterSave = true;
        this.saveWithPermission(targetView);
    }

    /**
     * Captures at once when both storage permissions are held; otherwise it remembers the view and
     * requests them with code 128, which onRequestPermissionsResult matches to resume the save.
     */
    protected void saveWithPermission(View targetView) {
        if (this.hasStoragePermissions()) {
            this.captureAndSave(targetView);
        } else {
            this.pendingView = targetView;
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 128);
        }

    }

    /**
     * Checked through the LocaleManager-wrapped context returned by this class's
     * getApplicationContext.
     */
    private int getPermissionStatus(String permission) {
        return ContextCompat.checkSelfPermission(this.getApplicationContext(), permission);
    }

    /**
     * Must run after onCreate, since actionBar is assigned there. It swaps the stock title for the
     * custom_actionbar view, looks up backIcon and titleView in it, and wires the back icon to
     * finish; setTitleText writes to the titleView found here.
     */
    public void setupActionBar() {
        this.actionBar.setDisplayShowHomeEnabled(false);
        this.actionBar.setDisplayShowTitleEnabled(false);
        View v = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);
        this.actionBar.setCustomView(v);
        this.actionBar.setDisplayShowCustomEnabled(true);
        this.actionBar.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.actionbar_bg));
        ((Toolbar) v.getParent()).setContentInsetsAbsolute(0, 0);
        this.backIcon = findViewById(R.id.backIconImageView);
        this.titleView = findViewById(R.id.actionBarTitleTextView);
        this.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.this.finish();
            }
        });
    }

    /**
     * Builds the dialog once and reuses it. It is non-cancelable, so Back does not close it and
     * dismissProgress must be called; exceptions from building or showing it are logged, not
     * thrown.
     */
    public void showProgress() {
        try {
            if (this.progressDialog == null) {
                this.progressDialog = new Dialog(this);
                this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.progressDialog.setContentView(R.layout.custom_progressbar);
                this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.progressDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            // Applied on every call, not only when the dialog is created.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        } catch (Exception e) {
            Logger.recordException(e);
        }

    }

    /**
     * Does nothing when no dialog was ever built or it is already hidden; errors are logged.
     */
    public void dismissProgress() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.recordException(e);
        }

    }

    public void hideActionBar() {
        this.actionBar.hide();
    }


    public void showMessage(String title, String message) {
        this.showMessageDialog(title, message, null);
    }

    public void showAlert(String message) {
        this.showMessage(null, message);
    }

    public void showMessageDialog(String message, DialogInterface.OnDismissListener listener) {
        this.showMessageDialog(null, message, listener);
    }

    /**
     * The title is skipped when null or only whitespace, e.g. "  " shows just the message. OK
     * cancels the dialog, and cancelling also dismisses it, so the listener runs however the
     * dialog closes; a null listener is accepted.
     */
    public void showMessageDialog(String title, String message, DialogInterface.OnDismissListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (title != null && title.trim().length() > 0) {
            builder.setTitle(title);
        }

        builder.setMessage(message);
        builder.setPositiveButton(this.getResources().getString(R.string.Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setOnDismissListener(listener);
        builder.show();
    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns data unchanged; locale is not used.
     */
    public String localizeText(String data, String locale) {
        return data;
    }

    /**
     * Uses the signed-in user's currency symbol from UserSession.
     */
    public final String formatAmount(double value) {
        return this.formatAmount(value, UserSession.getInstance(this).getCurrencySymbol());
    }

    public final String formatAmount(double value, String symbol) {
        return StringFormatter.formatWithSymbol(value, symbol);
    }

    public final String formatAmount(String displayName, double value, String symbol) {
        return StringFormatter.formatWithLabel(displayName, value, symbol);
    }

    /**
     * Text goes through parseAmount first, so blank or malformed input formats as 0.0.
     */
    public final String formatAmount(String value, String symbol) {
        return this.formatAmount(this.parseAmount(value), symbol);
    }

    public final String formatAmount(String displayName, String value, String symbol) {
        return this.formatAmount(displayName, this.parseAmount(value), symbol);
    }

    /**
     * Parses the text and formats it with the session currency symbol; formatAmountString calls
     * this.
     */
    public final String formatCurrencyString(String value) {
        return this.formatAmount(this.parseAmount(value));
    }

    public final String formatAmountString(String value) {
        return this.formatCurrencyString(value);
    }

    public final String formatLabeledAmount(String displayName, String value) {
        return this.formatAmount(displayName, value, UserSession.getInstance(this).getCurrencySymbol());
    }

    /**
     * The input is read as UTC and shown in timezoneName, e.g. 13:05 UTC shown in a zone at UTC+2
     * gives "3:05 PM" in the time part. TimeZone.getTimeZone falls back to GMT for an unknown ID,
     * and any parse failure returns an empty string.
     */
    public String formatDateInTimeZone(String dateString, String timezoneName) {
        String outputString = "";

        try {
            // The pattern accepts only the literal offset +00:00; text ending in "Z" or another
            // offset fails to parse.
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

    /**
     * The text is read as UTC and shown in the device's default zone. Fields 0, 2 and 1 of
     * Date.toString are kept, giving "<weekday>, <day> <month>". Any parse failure returns "".
     */
    public String formatShortDate(String dateString) {
        String outputValue = "";

        try {
            SimpleDateFormat server_date_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00:00'", Locale.ENGLISH);
            server_date_format.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat date_time_format = new SimpleDateFormat("MMM dd, yyyy h:mm a", Locale.ENGLISH);
            Date serverDate = server_date_format.parse(dateString);
            // Both values are only logged at error level; neither affects the result.
            Logger.logError("dateintial", serverDate.toString());
            Logger.logError("date", date_time_format.format(serverDate));
            outputValue = serverDate.toString();
        } catch (Exception e) {
            return "";
        }

        // Date.toString begins with weekday, month and day separated by spaces, which fixes the
        // indexes used below.
        String dateDetails[] = outputValue.split("\\s");
        outputValue = dateDetails[0] + ", " + dateDetails[2] + " " + dateDetails[1];
        return outputValue;
    }

    /**
     * Fields 3 and 4 of the "MMM dd, yyyy h:mm a" output form the "h:mm a" part, such as "3:05
     * PM". The text is read as UTC and shown in the device's default zone; any parse failure
     * returns "".
     */
    public String formatTime(String dateString) {
        String outputValue = "";

        try {
            SimpleDateFormat server_date_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00:00'", Locale.ENGLISH);
            server_date_format.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat date_time_format = new SimpleDateFormat("MMM dd, yyyy h:mm a", Locale.ENGLISH);
            Date serverDate = server_date_format.parse(dateString);
            Logger.logError("dateintial", serverDate.toString());
            Logger.logError("date", date_time_format.format(serverDate));
            outputValue = date_time_format.format(serverDate);
        } catch (Exception e) {
            return "";
        }

        // Tokens 0 to 2 are the month, the day with its comma and the year, and are dropped.
        String dateDetails[] = outputValue.split("\\s");
        outputValue = dateDetails[3] + " " + dateDetails[4];
        return outputValue;
    }

    /**
     * Returns 0.0 for null, blank or unparseable text, e.g. "12.50" gives 12.5 while "abc" or a
     * grouped "1,000" gives 0.0.
     */
    public double parseAmount(String value) {
        double finalValue = 0.0D;
        if (value != null && value.trim().length() > 0) {
            try {
                finalValue = Double.parseDouble(value);
            } catch (Exception e) {
                ;
            }
        }

        return finalValue;
    }

    /**
     * Registers this activity for locale callbacks before LocaleManager's onCreate runs, and
     * caches the support action bar, which is null when the theme provides none. The
     * translucent-status flag lets content draw behind the status bar.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logVerbose("ScreenOpen", this.getClass().getName());
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.localeManager.addCallbacks(this);
        this.localeManager.onCreate(savedInstanceState);
        this.actionBar = this.getSupportActionBar();
        LocationManager manager = (LocationManager) this.getSystemService("location");
    }

    /**
     * Only code 128, from saveWithPermission, is handled here; other codes, including 321 and 123
     * from the check methods, go to the superclass. Only the first result is read, which is
     * WRITE_EXTERNAL_STORAGE because it was requested first. An empty result array, as when the
     * request is interrupted, counts as a denial and shows MsgQRDownloadPermission.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 128) {//other permission
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//image save permission
            if (this.pendingView != null) {
                this.captureAndSave(this.pendingView);
            }
        } else {
            Toast.makeText(this, R.string.MsgQRDownloadPermission, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Home finishes the screen; the event still goes to the superclass, whose result is returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Pairs with the registration in onResume, so a paused screen no longer receives sign-out
     * broadcasts.
     */
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.signOutReceiver);
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.signOutReceiver, new IntentFilter("EVENT_SIGNOUT"));
        this.localeManager.onResume(this);
    }

    /**
     * Needs setupActionBar to have run first, since that is where titleView is assigned.
     */
    public void setTitleText(String text) {
        this.titleView.setText(text);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public final void setLanguage(String language) {
        this.localeManager.setLanguage(language);
    }

    public final void applyLanguage(String currentLanguage) {
        this.localeManager.applyLanguage(this, currentLanguage);
    }

    /**
     * The framework attaches the context LocaleManager returns, so every later resource and
     * context lookup is based on it.
     */
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(this.localeManager.attachBaseContext(base));
    }

    public Context getApplicationContext() {
        return this.localeManager.getApplicationContext(super.getApplicationContext());
    }

    public Resources getResources() {
        return this.localeManager.getResources(super.getResources());
    }


    /**
     * With nothing focused, a new unattached View stands in so there is still a View to read a
     * window token from.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService("input_method");
            if (imm != null) {
                View view = this.getCurrentFocus();
                if (view == null) {
                    view = new View(this);
                }

                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            Logger.recordException(e);
        }

    }

    /**
     * Returns true when the camera permission is already held or the device is below API 23.
     * Otherwise it requests it with code 321, first showing an explanation dialog whose Yes button
     * makes the request when a rationale is due, and returns false. context is cast to Activity,
     * so it must be one, and the caller handles code 321 in its own onRequestPermissionsResult.
     */
    @TargetApi(16)
    public boolean checkCameraPermission(final Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.getPermissionStatus("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {//means the permission not granted

                // The rationale check returns true after the user has denied the permission
                // earlier without choosing not to be asked again.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.CAMERA")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                    alertDialogBuilder.setCancelable(true).setTitle(this.getResources().getString(R.string.Permissionnecessary)).setMessage(this.getResources().getString(R.string.CameraPermissionNecessary)).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        @TargetApi(16)
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.CAMERA"}, 321);
                        }
                    });
                    alertDialogBuilder.create().show();
                } else {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.CAMERA"}, 321);
                }

                return false;
            }
        }

        return true;
    }

    /**
     * Same flow as checkCameraPermission for READ_EXTERNAL_STORAGE alone, with request code 123;
     * unlike hasStoragePermissions, it does not check the write permission.
     */
    @TargetApi(16)
    public boolean checkStoragePermission(final Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.getPermissionStatus("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {//means the permission not granted

                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.READ_EXTERNAL_STORAGE")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                    alertDialogBuilder.setCancelable(true).setTitle(this.getResources().getString(R.string.Permissionnecessary)).setMessage(this.getResources().getString(R.string.ExternalStoragePermissionNecessary)).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        @TargetApi(16)
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 123);
                        }
                    });
                    alertDialogBuilder.create().show();
                } else {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 123);
                }

                return false;
            }
        }

        return true;
    }

    /**
     * Parses the text, so blank or malformed input formats as 0, and applies the session currency
     * symbol through StringFormatter's grouped format.
     */
    public final String formatAmountForUser(String amount) {
        return StringFormatter.formatGroupedWithSymbol(this.parseAmount(amount), UserSession.getInstance(this).getCurrencySymbol());
    }

    /**
     * Returns true at the first network from getAllNetworkInfo that reports CONNECTED; it returns
     * false when the service or the array is missing or no network is connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) this.getSystemService("connectivity");
        if (manager != null) {
            NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; ++i) {
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getResources().getString(R.string.NoInternetConnection));
        builder.setPositiveButton(this.getResources().getString(R.string.Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Patterns.matcher throws on null, so target must be non-null.
     */
    public boolean isValidEmail(String target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Scales to cents, rounds half up and scales back, e.g. 0.125 becomes 12.5, then 13, then
     * 0.13. Binary doubles can shift this: 1.005 * 100 is 100.49999999999999, so 1.005 gives 1.0.
     */
    public static double roundToCents(double value) {
        return Math.round(value * 100) / 100.0D;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the payment screen's result to local listeners.
        if (requestCode == 1000) {
            // Sent through the application's LocalBroadcastManager. The result code is always
            // included, while the payment data and error extras are absent when data is null.
            Intent intent = new Intent("event_payment_response");
            if (data != null) {
                intent.putExtra("param_payment_data", data.getSerializableExtra("_paymentResponse"));
                intent.putExtra("param_payment_error", data.getStringExtra("_errorMessage"));
            }

            intent.putExtra("param_payment_result", resultCode);
            LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
        }

    }
}
