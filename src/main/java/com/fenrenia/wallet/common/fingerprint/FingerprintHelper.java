/*
 * create fails fast when the device lacks fingerprint hardware. startListening then checks
 * enrollment, cancels any running session and starts a new framework authentication, and
 * stopListening cancels it. The framework's results are passed on to the FingerprintCallback, with
 * the cancel error filtered out and failed matches counted in attempts.
 */
package com.fenrenia.wallet.common.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Listens for a fingerprint through the framework FingerprintManager between startListening and
 * stopListening, and reports to the callback.
 */
public class FingerprintHelper {
    private final FingerprintManager fingerprintManager;
    private final FingerprintCallback callback;
    private CancellationSignal cancellationSignal;
    /**
     * Counts failed matches and is reset only by a success, not by starting or stopping, so it
     * keeps growing across sessions.
     */
    private int attempts = 0;

    private FingerprintHelper(FingerprintManager fingerprintManager, FingerprintCallback callback) {
        this.fingerprintManager = fingerprintManager;
        this.callback = callback;
    }

    /**
     * Throws when the device has no fingerprint service.
     */
    public static FingerprintHelper create(Context context, FingerprintCallback callback) {
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null || !manager.isHardwareDetected()) {
            throw new IllegalStateException("Fingerprint hardware not available");
        }
        return new FingerprintHelper(manager, callback);
    }

    public void startListening() {
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            callback.onNoFingerprintsEnrolled();
            return;
        }
        // Cancelling any running session first means a restart reports onFingerprintStopped before
        // onFingerprintStarted and leaves only one session active.
        stopListening();
        cancellationSignal = new CancellationSignal();
        // No CryptoObject is passed in, so the one later handed to onFingerprintSucceeded is null.
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                attempts = 0;
                callback.onFingerprintSucceeded(result.getCryptoObject());
            }

            @Override
            public void onAuthenticationFailed() {
                attempts++;
                callback.onFingerprintError(attempts, null);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // A cancel comes from stopListening and is no error.
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    callback.onFingerprintError(attempts, errString == null ? null : errString.toString());
                }
            }
        }, null);
        callback.onFingerprintStarted();
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
            // onFingerprintStopped fires only when a session was active, so calling stopListening
            // twice reports it once.
            callback.onFingerprintStopped();
        }
    }
}
