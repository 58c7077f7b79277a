/*
 * Takes a photo for the identity check with the device camera app and passes the upright bitmap to
 * subclasses. captureImage checks the runtime permissions and either opens the camera or asks for
 * them; onRequestPermissionsResult returns to captureImage once every one is granted. openCamera
 * records the target file in capturePath before launching, and onActivityResult rebuilds the URI
 * from it when the result Intent has none. handleCapture then decodes the photo, applies the EXIF
 * rotation, gives any frame wider than tall a quarter turn and hands the result to onImageReady,
 * which subclasses override.
 */
package com.fenrenia.wallet.kyc;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenrenia.wallet.R;

import app.core.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public abstract class CameraCaptureActivity extends FileCaptureActivity {

    /**
     * All must be granted before the camera opens. From Android 13 the system grants no storage
     * permission, and the photo goes to the app's own folder, which needs none.
     */
    private static final String[] requiredPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{android.Manifest.permission.CAMERA} : new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
    };

    /**
     * Set from the camera's result Intent or rebuilt from capturePath; openCamera clears it so a
     * URI from an earlier capture is never reused.
     */
    Uri captureUri;
    /**
     * Path of the file the camera was told to write, kept as the fallback when the result Intent
     * carries no URI.
     */
    String capturePath;


    /**
     * Builds a unique JPEG path inside the folder that FileCaptureActivity.onCreate sets, so it
     * must run after that, e.g. <appDir>/img_<random UUID>.jpg; the random name keeps a new
     * capture from overwriting an earlier one.
     */
    protected static String newImagePath() {
        String imgName = "img_" + UUID.randomUUID().toString() + ".jpg";
        return getAppDir() + File.separator + imgName;
    }

    /**
     * Entry point for subclasses: opens the camera when every required permission is held,
     * otherwise asks for them and continues in onRequestPermissionsResult.
     */
    protected void captureImage() {

        if (hasPermissions()) {
            openCamera();
        } else {
            requestCameraPermissions();
        }

    }


    /**
     * Only shows the toast: a refusal that the system repeats at once would otherwise loop. The
     * next tap on a picture asks again.
     */
    private void showPermissionDenied() {
        showToast(getString(R.string.msg_permission_denied));
    }


    private boolean hasPermissions() {
        // Stops at the first permission not granted; on Android 13 and later only CAMERA is
        // checked.
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }


    private void openCamera() {
        captureUri = null;
        // An empty VM policy lets a file:// URI be handed to the camera app
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent captureIntent = new Intent();
        captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        File imgFile = new File(newImagePath());
        capturePath = imgFile.toString();
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
        // Request code 101 is what onActivityResult matches to recognise the camera's return.
        startActivityForResult(captureIntent, 101);
    }


    private void requestCameraPermissions() {
        // Request code 300 is matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, requiredPermissions, 300);
    }


    /**
     * Returns a new rotated copy and recycles the source, so callers must use only the returned
     * bitmap afterwards, e.g. a 4000x3000 bitmap turned 90 degrees comes back 3000x4000.
     */
    private static Bitmap rotateBitmap(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        source.recycle();
        return bitmap;
    }


    private Bitmap fixOrientation(Bitmap bitmap, Uri uri) throws IOException {
        InputStream inputStream = getContentResolver().openInputStream(uri);
        ExifInterface exifInterface;
        if (Build.VERSION.SDK_INT > 23) {
            exifInterface = new ExifInterface(inputStream);
        } else {
            exifInterface = new ExifInterface(uri.getPath());
        }

        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateBitmap(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateBitmap(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateBitmap(bitmap, 270);
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                return bitmap;
        }
    }


    private void handleCapture(Uri resultUri) {
        try {

            String path = resultUri.getPath();
            // Takes the text after the last slash or backslash, then the text after its last dot,
            // e.g. /a/img_x.jpg gives jpg; a name without a dot yields the whole name.
            String fileName = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            Bitmap bitmapImage = fixOrientation(MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri), resultUri);
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0F);
            // After the EXIF fix any frame still wider than tall gets a quarter turn, e.g.
            // 4000x3000 becomes 3000x4000, so onImageReady receives portrait or square images
            // only.
            bitmapImage = bitmapImage.getWidth() > bitmapImage.getHeight() ? Bitmap.createBitmap(bitmapImage, 0, 0, bitmapImage.getWidth(), bitmapImage.getHeight(), matrix, true) : bitmapImage;
            int desiredWidth = 1200;

            if (resizeEnabled) {
                int desiredHeight = bitmapImage.getHeight() * desiredWidth / bitmapImage.getWidth();
                bitmapImage = Bitmap.createScaledBitmap(bitmapImage, desiredWidth, desiredHeight, false);
            }

            onImageReady(bitmapImage, extension);

        } catch (IOException ex) {
            // A decode or EXIF read failure is only logged, and onImageReady is then not called.
            Logger.recordException(ex);
        }
    }

    /**
     * Hook for subclasses, called once per successful capture with the upright bitmap and the
     * extension from the file name; empty here.
     */
    protected void onImageReady(final Bitmap bitmapImage, final String extension) {
    }

    private static boolean resizeEnabled = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 -> navigate to camera response
        if (requestCode == 101) {

            if (data != null) {
                captureUri = data.getData();
            }

            // With no URI in the Intent, the path stored by openCamera names the file the camera
            // was told to write.
            if (captureUri == null) {
                if (capturePath != null) {
                    captureUri = Uri.fromFile(new File(capturePath));
                }
            }

            // Runs whatever resultCode is. A screen recreated while the camera was open has lost
            // both, and has nothing to read.
            if (captureUri != null) {
                handleCapture(captureUri);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 300 is the code used by requestCameraPermissions.
        if (requestCode == 300) {
            boolean anyDenied = false;
            // anyDenied ends true when any permission was refused. An empty grantResults
            // leaves it false and re-enters captureImage.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    anyDenied = true;
                    break;
                }
            }

            if (anyDenied) {
                showPermissionDenied();
            } else {
                // captureImage checks the permissions again, so the camera opens only if all are
                // now held.
                captureImage();
            }
        }
    }

}
