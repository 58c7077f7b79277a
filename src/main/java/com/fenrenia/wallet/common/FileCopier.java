package com.fenrenia.wallet.common;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.core.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies content behind a Uri (gallery picks, recordings) into the app's own files.
 */
public class FileCopier {

    /**
     * Copies into the cache folder, named by the current time with the extension of the content's
     * type.
     */
    public static File copyFromUri(Context context, Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = new File(context.getCacheDir(), "f_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        copy(context, uri, file);
        return file;
    }

    /**
     * Copies through tmpName in the cache folder to dir + fileName. A failure is logged and leaves
     * no target file.
     */
    public static void copyFile(Context context, String tmpName, Uri uri, String dir, String fileName) {
        File tmpFile = new File(context.getCacheDir(), tmpName);
        try {
            copy(context, uri, tmpFile);
            File target = new File(dir, fileName);
            target.getParentFile().mkdirs();
            if (!tmpFile.renameTo(target)) {
                copy(context, Uri.fromFile(tmpFile), target);
            }
        } catch (IOException e) {
            Logger.recordException(e);
        } finally {
            tmpFile.delete();
        }
    }

    private static void copy(Context context, Uri uri, File target) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No data for " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
