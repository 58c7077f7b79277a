/*
 * Routes every logging call through one private sink that writes nothing. Only recordException and
 * logErrorWithThrowable have any effect, and they do it by forwarding throwables to Firebase
 * Crashlytics.
 */
package app.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Logger {

    private static void log(char level, String tag, String message) {
        // Levels: 'i' info, 'w' warning, 'v' verbose, 'd' debug, 'e' error. Nothing is written.
    }

    public static void logInfo(String tag, String message) {
        log('i', tag, message);
    }

    public static void logWarning(String tag, String message) {
        log('w', tag, message);
    }

    public static void logVerbose(String tag, String message) {
        log('v', tag, message);
    }

    public static void logDebug(String tag, String message) {
        log('d', tag, message);
    }

    public static void logError(String tag, String message) {
        log('e', tag, message);
    }

    /**
     * The message is dropped like all the others, and only the throwable reaches Crashlytics.
     */
    public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        log('e', tag, message);
        recordException(throwable);
    }

    /**
     * A null throwable is ignored rather than passed on to Crashlytics.
     */
    public static void recordException(Throwable throwable) {
        if (null == throwable) {
            return;
        }
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void logMessage(String message) {
        logDebug("APP", message);
    }
}
