// Stand-in for androidx.security:security-crypto's MasterKeys (an AAR not on Maven Central): there
// is no Android keystore here, so the master key alias is returned as named.
package androidx.security.crypto;

public final class MasterKeys {
    public static final String AES256_GCM_SPEC = "_androidx_security_master_key_";

    private MasterKeys() {
    }

    public static String getOrCreate(String keySpec) {
        return keySpec;
    }
}
