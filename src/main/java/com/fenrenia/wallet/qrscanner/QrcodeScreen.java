/*
 * Gets a picture from the camera or a picked image, decodes its QR text with ZXing and sends that
 * text to one of two server lookups, chosen by prefix. A successful lookup opens the matching pay
 * screen and closes this one. A failed lookup shows the server's message and leaves this screen
 * open for another try. No picture, or no code found in it, shows a "not found" toast.
 */
package com.fenrenia.wallet.qrscanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.BaseActivity;

import app.api.Api;
import app.api.Callback;
import app.core.Logger;
import app.payment.request.QrRequest;
import app.payment.request.RawRequest;
import api.payment.model.BaseResponse;
import api.transfer.response.RewardOfferResponse;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.io.Serializable;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Reads a QR code from a camera picture or a picked image and opens the matching pay screen with
 * the server's answer as "arg_qr_response". A fixed-price code ("wallet:offer:<id>") goes to the
 * reward-offer lookup; any other text is a profile code, of a customer or of a merchant.
 */
public class QrcodeScreen extends BaseActivity {

    private static final String fixedPricePrefix = "wallet:offer:";
    // Request codes for the two picture sources.
    private static final int takePhotoRequestCode = 1;
    private static final int pickImageRequestCode = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_screen);
        hideActionBar();
        findViewById(R.id.backIconImageView).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.scanCameraButton).setOnClickListener(v -> openCamera());
        findViewById(R.id.scanGalleryButton).setOnClickListener(v -> openGallery());
        // The camera opens at once; the buttons retry or take a saved picture instead.
        if (savedInstanceState == null)
            openCamera();
    }

    /**
     * Without an output URI the capture app returns a small bitmap in the "data" extra.
     */
    private void openCamera() {
        // Starting the capture throws when no app can handle it; the exception is logged and the
        // user is told there is no camera.
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), takePhotoRequestCode);
        } catch (Exception e) {
            Logger.recordException(e);
            showToast(getString(R.string.qr_no_camera));
        }
    }

    private void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // The chooser lets the user pick any image source; if it cannot be started, the
            // failure is logged and a general error toast is shown.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.qr_pick_image)), pickImageRequestCode);
        } catch (Exception e) {
            Logger.recordException(e);
            showToast(getString(R.string.msg_error_general));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results for other request codes and a null intent all end here with
        // no toast.
        if ((requestCode != takePhotoRequestCode && requestCode != pickImageRequestCode) || resultCode != RESULT_OK || data == null)
            return;
        Bitmap picture = null;
        try {
            if (requestCode == takePhotoRequestCode && data.getExtras() != null) {
                picture = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == pickImageRequestCode && data.getData() != null) {
                // A picked image is read from its content URI; try-with-resources closes the
                // stream even when decoding fails.
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    picture = BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            // Any read failure is logged and leaves picture null, which leads to the not-found
            // toast.
            Logger.recordException(e);
        }
        String text = picture == null ? null : decodeQrCode(picture);
        if (text == null)
            showToast(getString(R.string.qr_not_found));
        else
            lookUpCode(text);
    }

    /**
     * Returns the text of the QR code in the picture, or null when it holds none. Pictures over
     * 1600 pixels are scaled down first.
     */
    public static String decodeQrCode(Bitmap picture) {
        int longest = Math.max(picture.getWidth(), picture.getHeight());
        if (longest > 1600)
            picture = Bitmap.createScaledBitmap(picture, picture.getWidth() * 1600 / longest, picture.getHeight() * 1600 / longest, true);
        int width = picture.getWidth(), height = picture.getHeight();
        // RGBLuminanceSource takes one packed ARGB int per pixel, row by row; the stride equals
        // the width, so the rows are contiguous.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        // Only QR codes are searched for, and TRY_HARDER trades speed for more thorough detection
        // on poor pictures.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    private void lookUpCode(String text) {
        showProgress();
        // The prefix test uses the trimmed text, but the request carries the text as decoded.
        if (text.trim().startsWith(fixedPricePrefix)) {
            Api.sendRawRequest(new RawRequest(text), new Callback<RewardOfferResponse>() {
                @Override
                public void onSuccess(RewardOfferResponse response) {
                    openPayScreen(CMFixPriceQRPayScreen.class, response);
                }

                @Override
                public void onError(String message) {
                    showLookupError(message);
                }
            });
        } else {
            Api.sendQrRequest(new QrRequest(text), new Callback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // A customer's code pays or requests person to person; any other is a merchant's.
                    boolean customer = response.data != null && "customer".equalsIgnoreCase(response.data.role);
                    openPayScreen(customer ? CCScanAndPayScreen.class : CMScanAndPayScreen.class, response);
                }

                @Override
                public void onError(String message) {
                    showLookupError(message);
                }
            });
        }
    }

    /**
     * finish takes the scanner off the back stack; both response types travel in the extra, which
     * is why the parameter is Serializable.
     */
    private void openPayScreen(Class<?> screen, Serializable response) {
        dismissProgress();
        startActivity(new Intent(this, screen).putExtra("arg_qr_response", response));
        finish();
    }

    private void showLookupError(String message) {
        dismissProgress();
        showToast(message);
    }
}
