/*
 * Stores strings and booleans under a preferences name, picking the backing store by API level.
 * The constructor sets up prefs, plus aesCipher below API 23, and the typed getters and setters
 * branch on Build.VERSION.SDK_INT in the same way, so reads match how the same build wrote the
 * data. Failures are recorded through Logger and become either the default value or a skipped
 * write.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

/**
 * On API 23+, prefs comes from EncryptedSharedPreferences.create with AES256_SIV and AES256_GCM schemes. Below that, plain
 * SharedPreferences hold each value encrypted by AesCipher, while keys stay as written.
 */
public class SecurePreferences {
    /**
     * Set once in the constructor, and stays null if EncryptedSharedPreferences creation throws.
     */
    private SharedPreferences prefs;
    /**
     * Only created below API 23, where every stored value passes through it.
     */
    private AesCipher aesCipher;

    public SecurePreferences(String name, android.content.Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                prefs = EncryptedSharedPreferences.create(name,
                        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                        context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            } catch (Exception e) {
                Logger.recordException(e);
            }
        } else {
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            try {
                aesCipher = new AesCipher(context);
            } catch (Exception e) {
                Logger.recordException(e);
            }

        }
    }

    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * Below API 23 a missing key hands defaultValue to decrypt. A null default comes straight
     * back, while a non-null default that is not valid ciphertext throws and is returned from the
     * catch. Any stored value that fails to decrypt also yields defaultValue.
     */
    public String getString(String key, String defaultValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return prefs.getString(key, defaultValue);
        } else {
            try {
                String encryptedString = prefs.getString(key, defaultValue);
                return aesCipher.decrypt(encryptedString);
            } catch (Exception e) {
                Logger.recordException(e);
                return defaultValue;
            }
        }
    }

    /**
     * Below API 23 booleans are stored as the encrypted strings "true" or "false". parseBoolean
     * returns true only for "true", ignoring case, so any other stored text reads as false.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return prefs.getBoolean(key, defaultValue);
        } else {
            try {
                String value = getString(key);
                if (null == value) {
                    return defaultValue;
                }
                return Boolean.parseBoolean(value);
            } catch (Exception e) {
                Logger.recordException(e);
                return defaultValue;
            }
        }
    }

    /**
     * Writes are asynchronous through apply, and below API 23 a failed encryption is recorded and
     * nothing is written. A null value encrypts to null, which the SharedPreferences editor treats
     * as removing the key.
     */
    public void putString(String key, String value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            prefs.edit().putString(key, value).apply();
        } else {
            try {
                String encryptedString = aesCipher.encrypt(value);
                prefs.edit().putString(key, encryptedString).apply();
            } catch (Exception e) {
                Logger.recordException(e);
            }
        }
    }

    public void putBoolean(String key, boolean value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            prefs.edit().putBoolean(key, value).apply();
        } else {
            // Stored as the text "true" or "false" so that getBoolean can parse it back.
            putString(key, "" + value);
        }
    }

    /**
     * Removes every entry; commit writes synchronously, unlike the apply used by the put methods.
     */
    public void clear() {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            Logger.recordException(e);
        }
    }
}
