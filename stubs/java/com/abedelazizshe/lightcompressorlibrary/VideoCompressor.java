// Stand-in for LightCompressor's VideoCompressor (a JitPack AAR). Compressing video is device work
// (MediaCodec), so this plain stand-in copies the source to the destination unchanged and reports
// the same callbacks the library does.
package com.abedelazizshe.lightcompressorlibrary;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public final class VideoCompressor {
    private VideoCompressor() {
    }

    public static void start(String srcPath, String destPath, CompressionListener listener,
                             VideoQuality quality, boolean isMinBitRateEnabled, boolean keepOriginalResolution) {
        try {
            Files.copy(Paths.get(srcPath), Paths.get(destPath), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            listener.onFailure(e.getMessage());
            return;
        }
        listener.onStart();
        listener.onProgress(100f);
        listener.onSuccess();
    }
}
