// Stand-in for androidx.security:security-crypto's EncryptedSharedPreferences (an AAR not on Maven
// Central). Encryption needs the Android keystore, which this host lacks, so this plain stand-in
// hands on the app's private SharedPreferences file of that name.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;

public final class EncryptedSharedPreferences {
    public enum PrefKeyEncryptionScheme { AES256_SIV }

    public enum PrefValueEncryptionScheme { AES256_GCM }

    private EncryptedSharedPreferences() {
    }

    public static SharedPreferences create(String fileName, String masterKeyAlias, Context context,
                                           PrefKeyEncryptionScheme keyScheme,
                                           PrefValueEncryptionScheme valueScheme) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
