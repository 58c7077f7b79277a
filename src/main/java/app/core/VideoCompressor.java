package app.core;

import android.content.Context;

import com.fenrenia.wallet.base.BaseActivity;

import d.a.a.a_2;
import d.a.a.m_2;
import d.a.a.n;

/**
 * Passes the input and output paths to m_2.a and relays its callbacks to the listener. The
 * constructor and attach ignore their arguments.
 */
public class VideoCompressor {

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

    public interface CompressionListener {
        void onStart(String outputPath);

        void onProgress(float percent);

        void onResult(String outputPath);

        void onFinish();

        void onError();
    }

    private void compressVideo(String baseVideoPath, String finalCompressedVideoPath,
                               String[] ffmpegCommand, final CompressionListener listener) {
        // a() maps to onStart with this output path and a(float) to onProgress. a(String) maps to
        // onResult with the callback's path, b() to onError and c() to onFinish. Every call checks
        // listener for null first.
        m_2.a(baseVideoPath, finalCompressedVideoPath, new a_2() {
            @Override
            public void a() {
                if (null != listener) {
                    listener.onStart(finalCompressedVideoPath);
                }
            }

            @Override
            public void a(float v) {
                if (null != listener) {
                    listener.onProgress(v);
                }
            }

            @Override
            public void a(String s) {
                if (null != listener) {
                    listener.onResult(s);
                }

            }

            @Override
            public void b() {
                if (null != listener) {
                    listener.onError();
                }
            }

            @Override
            public void c() {
                if (null != listener) {
                    listener.onFinish();
                }
            }
        }, n.LOW, false, false);
    }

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

    public void compress(Context context, String videoFilePath, final CompressionListener listener) {
        // Writes to app-private storage as c_<millis>.mp4. Two calls in the same millisecond share
        // a file name.
        String outputVideoPath = context.getFilesDir() + "/c_" + System.currentTimeMillis() + ".mp4";
        compressVideo(
                videoFilePath,
                outputVideoPath,
                buildFfmpegArgs(videoFilePath, outputVideoPath),
                listener
        );
    }
}
