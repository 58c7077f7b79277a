/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The key is derived on
 * every call by PBKDF2 from a fixed password, with this device's ANDROID_ID as the salt. encrypt
 * emits Base64 of a fresh 16-byte IV followed by the ciphertext, and decrypt splits that same
 * layout. Text therefore only round-trips on a device that reports the same ANDROID_ID, and both
 * methods return null unchanged.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

class AesCipher {
    /**
     * Read once in the constructor and used as the PBKDF2 salt, so every stored ciphertext depends
     * on it.
     */
    private String androidId;

    @SuppressLint("HardwareIds")
    AesCipher(Context context) {
        super();
        androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    // 16 random bytes for each message, used as the CBC IV and stored in front of its ciphertext
    private static byte[] newIv() {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    /**
     * Runs PBKDF2 with HMAC-SHA1, 10 iterations and a 128-bit length, which gives a 16-byte key
     * and thus AES-128; the salt is the string's default-charset bytes. If the algorithm or spec
     * is rejected, the exception is recorded and an empty array is returned. An empty array makes
     * the SecretKeySpec constructor in the callers throw IllegalArgumentException.
     */
    private static byte[] deriveKey(String password, String salt) {
        byte[] key = new byte[0];
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(), 10, 128);
            SecretKey secretKey = factory.generateSecret(spec);
            key = secretKey.getEncoded();
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
            Logger.recordException(e);
        }
        return key;
    }

    /**
     * Input shorter than 16 decoded bytes fails when the IV is built, and a wrong key or altered
     * bytes usually surfaces as BadPaddingException from doFinal; callers get these as checked
     * exceptions.
     */
    String decrypt(String cipherBase64Text) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (null == cipherBase64Text) {
            return cipherBase64Text;
        }
        byte[] encrypted = Base64.decode(cipherBase64Text, Base64.DEFAULT);
        byte[] derivedKey = deriveKey("PASSWORD_PLACEHOLDER", androidId);
        SecretKeySpec skey = new SecretKeySpec(derivedKey, "AES");
        // The first 16 bytes are the IV that encrypt stored in front of the ciphertext.
        IvParameterSpec ivSpec = new IvParameterSpec(encrypted, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/" + "PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skey, ivSpec);
        byte[] original = cipher.doFinal(encrypted, 16, encrypted.length - 16);
        return new String(original, "UTF-8");
    }

    String encrypt(String plainText) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (null == plainText) {
            return plainText;
        }
        byte[] derivedKey = deriveKey("PASSWORD_PLACEHOLDER", androidId);
        SecretKeySpec sKey = new SecretKeySpec(derivedKey, "AES");
        byte[] iv = newIv();
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/" + "PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, sKey, ivSpec);
        // Example: a 5-byte plaintext pads to one 16-byte block, so message holds 32 bytes, which
        // Base64.DEFAULT encodes as 44 characters plus line-break characters.
        byte[] encrypted = cipher.doFinal(plainText.getBytes());
        // The IV goes first and the ciphertext after it, because decrypt reads the IV from offset
        // 0.
        byte[] message = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, message, 0, iv.length);
        System.arraycopy(encrypted, 0, message, iv.length, encrypted.length);
        return Base64.encodeToString(message, Base64.DEFAULT);
    }
}
