/*
 * Compresses a video file into a new file under the app's files directory through the
 * light-compressor library, reporting to a CompressionListener. compress picks the output path and
 * calls compressVideo, which starts the library job at low quality and relays each callback.
 */
package app.core;

import android.content.Context;

import com.fenrenia.wallet.base.BaseActivity;

import com.abedelazizshe.lightcompressorlibrary.VideoQuality;

/**
 * Passes the input and output paths to the library's VideoCompressor.start and relays its callbacks to the listener. The
 * constructor and attach ignore their arguments.
 */
public class VideoCompressor {

    /**
     * An ffmpeg argument list with "REPLACE" in the input and output slots. It scales to 460x320
     * at 25 fps with mpeg4 video at 1500k, and two-channel audio at 22050 Hz with a 48000 audio
     * bitrate.
     */
    private static final String[] ffmpegStatic = {
            "ffmpeg",
            "-y",
            "-i",
            "REPLACE",
            "-strict",
            "experimental",
            "-s",
            "460x320",
            "-r",
            "25",
            "-vcodec",
            "mpeg4",
            "-b",
            "1500k",
            "-ab",
            "48000",
            "-ac",
            "2",
            "-ar",
            "22050",
            "REPLACE"
    };

    public VideoCompressor(Context context) {
    }

    /**
     * Mirrors the library's callbacks, except that onStart also receives the output path, which
     * tells the caller where the result will be written.
     */
    public interface CompressionListener {
        void onStart(String outputPath);

        void onProgress(float percent);

        void onFailure(String message);

        void onCancelled();

        void onSuccess();
    }

    private void compressVideo(String baseVideoPath, String finalCompressedVideoPath,
                               String[] ffmpegCommand, final CompressionListener listener) {
        // Each library callback goes to the listener's method of the same name, onStart with this
        // output path and onFailure with the library's message. Every call checks listener for
        // null first.
        com.abedelazizshe.lightcompressorlibrary.VideoCompressor.start(baseVideoPath, finalCompressedVideoPath, new com.abedelazizshe.lightcompressorlibrary.CompressionListener() {
            @Override
            public void onStart() {
                if (null != listener) {
                    listener.onStart(finalCompressedVideoPath);
                }
            }

            @Override
            public void onProgress(float v) {
                if (null != listener) {
                    listener.onProgress(v);
                }
            }

            @Override
            public void onFailure(String s) {
                if (null != listener) {
                    listener.onFailure(s);
                }

            }

            @Override
            public void onSuccess() {
                if (null != listener) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onCancelled() {
                if (null != listener) {
                    listener.onCancelled();
                }
            }
        }, VideoQuality.LOW, false, false);
    }

    /**
     * Builds a five-element argument list that re-encodes inputPath to outputPath with the mpeg4
     * video codec.
     */
    private static String[] buildFfmpegArgs(String inputPath, String outputPath) {
        return new String[]{
                "-i",
                inputPath,
                "-c:v",
                "mpeg4",
                outputPath
        };
    }

    public void attach(BaseActivity activity) {

    }

    /**
     * The output name is "c_" plus the current time in milliseconds and ".mp4", so two calls in
     * the same millisecond get the same path. The caller learns this path only through
     * listener.onStart.
     */
    public void compress(Context context, String videoFilePath, final CompressionListener listener) {
        String outputVideoPath = context.getFilesDir() + "/c_" + System.currentTimeMillis() + ".mp4";
        compressVideo(
                videoFilePath,
                outputVideoPath,
                buildFfmpegArgs(videoFilePath, outputVideoPath),
                listener
        );
    }
}
