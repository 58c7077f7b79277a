/*
 * Encrypts a string with AES in CBC mode, using a key that PBKDF2 derives from constant inputs. It
 * returns the ciphertext and the IV as lowercase hex. Each call draws a fresh random IV, so the
 * same input gives different ciphertext every time. The receiver needs both values to decrypt.
 */
package com.fenrenia.payment.request;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.util.Formatter;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.jce.provider.BouncyCastleProvider;

class PayloadEncryptor {

    static EncryptedPayload encrypt(String data) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        //Generate a new temporary iv
        SecureRandom secureRandom = new SecureRandom();
        // Sixteen bytes equals the AES block size, which CBC requires as the IV length.
        byte[] seedBytes = new byte[16];
        secureRandom.nextBytes(seedBytes);
        IvParameterSpec ivSpec = new IvParameterSpec(seedBytes);
        //Encrypt the data
        Security.addProvider(new BouncyCastleProvider());
        // PBKDF2 with HMAC-SHA256 runs 65536 iterations and yields 256 bits, which become a
        // 32-byte AES key. The inputs are constant, so every call derives the same key again and
        // pays the full iteration cost each time.
        SecretKey secretKey = SecretKeyFactory.getInstance(
                "PBKDF2WithHmacSHA256", "SC").generateSecret(
                new PBEKeySpec(
                        "PASSPHRASE_PLACEHOLDER".toCharArray(),
                        "SALT_PLACEHOLDER".getBytes(),
                        65536, 256));
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getEncoded(), "AES");
        // PKCS5 padding always adds 1 to 16 bytes to reach a multiple of 16. A 20-byte input gives
        // 32 bytes of ciphertext, and a 16-byte input also gives 32.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
        byte[] dataBytes = cipher.doFinal(data.getBytes("UTF-8"));

        //Save the encrypted data and initialization vector as hex strings,
        //which can easily be converted to byte arrays when needed
        String ivHex = toHex(seedBytes);
        String enc = toHex(dataBytes);

        return new EncryptedPayload(enc, ivHex);

    }

    /**
     * Writes two zero-padded lowercase hex digits per byte, so the output is twice as long as the
     * input. For example, bytes 0x0A and 0xFF give "0aff". A negative byte formats as its unsigned
     * value, so -1 becomes "ff".
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        Formatter formatter = new Formatter(sb);
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }
        return sb.toString();
    }

}
