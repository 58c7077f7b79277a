package com.fenrenia.wallet.kyc;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;

import app.core.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class FileCaptureActivity extends KycGateActivity {

    /**
     * Static, so this class and all subclasses share one value, the one set by the latest
     * onCreate; static helpers such as newImagePath read it without an instance.
     */
    private static String appDir = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The folder name comes from a string resource and sits in the app-specific external files
        // directory, which needs no storage permission on recent Android.
        appDir = getExternalFilesDir(null).getAbsolutePath() + File.separator + getString(R.string.dir_app_files);

        try {
            File dirFile = new File(appDir);
            if (!dirFile.exists()) {
                // mkdirs also creates missing parents; its result is not checked, so a failed
                // creation only shows up when a later write fails.
                dirFile.mkdirs();
            }
        } catch (Exception ex) {
            Logger.recordException(ex);
        }
    }


    protected static String getAppDir() {
        return appDir;
    }


    /**
     * Copies the content at selectedImage to <appDir>/<imageName>.<extension>, where the extension
     * comes from path, which is only a display name, e.g. scan.png with imageName id_front gives
     * id_front.png.
     */
    private File saveStreamToFile(String imageName, String path, Uri selectedImage) {
        try {

            String fileName = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);

            File dirFile = new File(getAppDir());
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            String imgName = imageName + "." + extension;
            File imgFile = new File(dirFile, imgName);
            if (imgFile.exists()) {
                // A file left under the same name by an earlier call is removed, so the newest
                // copy replaces it.
                imgFile.delete();
            }

            InputStream inputStream = getContentResolver().openInputStream(selectedImage);
            // The whole image is held in memory before it is written out.
            byte[] imgContent = readStream(inputStream);

            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imgFile));
            bos.write(imgContent);
            bos.flush();
            bos.close();

            return imgFile;

        } catch (Exception ex) {
            Logger.recordException(ex);
        }

        // Reached only after an exception, which has been logged.
        return null;
    }


    /**
     * Always writes JPEG at quality 90; extension only sets the file name, and an existing file of
     * that name is replaced.
     */
    protected File saveBitmap(String imageName, Bitmap bitmap, String extension) {
        File dirFile = new File(getAppDir());
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        String imgName = imageName + "." + extension;
        File imgFile = new File(dirFile, imgName);
        if (imgFile.exists()) {
            imgFile.delete();
        }

        try {

            FileOutputStream out = new FileOutputStream(imgFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            return imgFile;
        } catch (Exception ex) {
            Logger.recordException(ex);
        }

        return null;
    }


    protected File copyUriToFile(String imageName, Uri selectedImage) {
        if (selectedImage == null) {
            return null;
        } else if (selectedImage.getScheme() == null) {
            return null;
        } else if (selectedImage.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            return new File(selectedImage.getPath());
        } else {
            Logger.logMessage(">>> uri path:" + selectedImage.getPath());
            Logger.logMessage(">>> uri string:" + selectedImage.toString());

            if (selectedImage.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                String filePath;
                Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);

                if (cursor == null) {
                    Logger.logMessage("!!! cursor is null");
                    return null;
                }

                // The display name supplies the extension; with no row or no such column the last
                // path segment is used instead, and a segment such as 42 has no dot, so the whole
                // of it becomes the extension.
                if (cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                    Logger.logMessage("... the numbers of rows:" + cursor.getCount() + "and the numbers of columns:" + cursor.getColumnCount());
                    int dataIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    filePath = cursor.getString(dataIndex);
                    cursor.close();
                    Logger.logMessage("... content scheme:" + selectedImage.getScheme() + "  and return:" + filePath);
                    return saveStreamToFile(imageName, filePath, selectedImage);
                } else {
                    filePath = selectedImage.getLastPathSegment();
                    Logger.logMessage("... content scheme:" + selectedImage.getScheme() + " but the cursor has no row or no name, rows:" + cursor.getCount() + "  and return:" + filePath);
                    cursor.close();
                    return saveStreamToFile(imageName, filePath, selectedImage);

                }
            } else {
                // Schemes other than file and content are also read through the content resolver,
                // named after the last path segment.
                String filePath = selectedImage.getLastPathSegment();
                Logger.logMessage("... not content scheme:" + selectedImage.getScheme() + "  and return:" + filePath);
                return saveStreamToFile(imageName, filePath, selectedImage);
            }
        }
    }


    /**
     * Reads 1024-byte chunks until read returns -1 and returns everything read; the stream is left
     * open for the caller.
     */
    public byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

}
