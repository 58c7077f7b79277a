package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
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

/**
 * AES/CBC string cipher keyed per device from the Android ID. Text encrypted under one Android ID
 * cannot be decrypted under another.
 */
class AesCipher {
    private String ivSeed;
    private String androidId;

    @SuppressLint("HardwareIds")
    AesCipher(Context context) {
        super();
        androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        ivSeed = getIvSeed();
    }

    // 16 bytes, used as the CBC IV
    private String getIvSeed() {
        // Must stay exactly 16 bytes in the default charset, or cipher init rejects the IV length.
        return "com.example.pay1";
    }

    /**
     * PBKDF2 with 10 iterations and 128 output bits gives a 16-byte AES-128 key. Changing the
     * password, salt, iteration count or length makes stored ciphertext unreadable. On failure the
     * empty key makes SecretKeySpec throw IllegalArgumentException.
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

    String decrypt(String cipherBase64Text) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Null passes through, so a missing preference stays null.
        if (null == cipherBase64Text) {
            return cipherBase64Text;
        }
        // DEFAULT decoding accepts the line breaks that encrypt's DEFAULT encoding inserts.
        byte[] encrypted = Base64.decode(cipherBase64Text, Base64.DEFAULT);
        byte[] derivedKey = deriveKey("PASSWORD_PLACEHOLDER", androidId);
        SecretKeySpec skey = new SecretKeySpec(derivedKey, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(ivSeed.getBytes());
        Cipher cipher = Cipher.getInstance("AES/CBC/" + "PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skey, ivSpec);
        byte[] original = cipher.doFinal(encrypted);
        return new String(original, "UTF-8");
    }

    String encrypt(String plainText) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (null == plainText) {
            return plainText;
        }
        byte[] derivedKey = deriveKey("PASSWORD_PLACEHOLDER", androidId);
        SecretKeySpec sKey = new SecretKeySpec(derivedKey, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(ivSeed.getBytes());
        Cipher cipher = Cipher.getInstance("AES/CBC/" + "PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, sKey, ivSpec);
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes()), Base64.DEFAULT);
    }
}
