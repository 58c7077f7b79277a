/*
 * Reports what fraction of a bitmap's raw pixel bytes are zero, as a value from 0 to 1.
 */
package com.fenrenia.wallet.common;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class BitmapTransparency {
    public static float transparentRatio(Bitmap bmp) {
        if (bmp == null) {
            return 0.0f;
        }
        int transparent = 0;
        // The buffer is sized as height times the row stride, so any row padding bytes are counted
        // as well.
        ByteBuffer buffer = ByteBuffer.allocate(bmp.getHeight() * bmp.getRowBytes());
        bmp.copyPixelsToBuffer(buffer);
        for(byte b: buffer.array()) {
            if (0 == b) {
                ++transparent;
            }
        }
        return ((float) transparent) / buffer.array().length;
    }
}
