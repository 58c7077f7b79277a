// Stand-in for LightCompressor's CompressionListener (a JitPack AAR).
package com.abedelazizshe.lightcompressorlibrary;

public interface CompressionListener {
    void onStart();

    void onSuccess();

    void onFailure(String failureMessage);

    void onProgress(float percent);

    void onCancelled();
}
