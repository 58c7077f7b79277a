/*
 * Receives the outcomes that FingerprintHelper reports while it listens.
 */
package com.fenrenia.wallet.common.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Results of a FingerprintHelper listening session.
 */
public interface FingerprintCallback {
    void onFingerprintSucceeded(FingerprintManager.CryptoObject cryptoObject);

    /**
     * attempts counts failed matches since the last success; message is null for a plain mismatch.
     */
    void onFingerprintError(int attempts, String message);

    void onNoFingerprintsEnrolled();

    void onFingerprintStarted();

    void onFingerprintStopped();
}
