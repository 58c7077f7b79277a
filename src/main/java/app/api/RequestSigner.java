/*
 * Computes an HMAC-SHA256 of a message keyed with the stored secret and returns it as Base64 of
 * the lowercase hex digest. Any exception is logged and gives an empty string. A 32-byte digest
 * gives 64 hex characters and 88 Base64 characters.
 */
package app.api;

import android.annotation.SuppressLint;
import android.util.Base64;

import app.core.Logger;

import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {
    private String secret;

    @SuppressLint("HardwareIds")
    public RequestSigner(String secret) {
        this.secret = secret;
    }

    /**
     * Each byte fills two chars, high nibble first; masking with 0xff keeps negative bytes from
     * indexing below zero, e.g. byte -1 becomes 255 and so "ff".
     */
    private static String toHex(byte[] bytes) {
        char[] digits = "0123456789abcdef".toCharArray();
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 0xff;
            int index = i * 2;
            hex[index] = digits[value >>> 4];
            hex[index + 1] = digits[value & 0xf];
        }
        return new String(hex);
    }

    public String sign(String message) {
        try {
            Key key = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(key.getAlgorithm());
            mac.init(key);
            // HMAC-SHA256 as lowercase hex, then Base64 without line wraps
            return Base64.encodeToString(toHex(mac.doFinal(message.getBytes())).getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.recordException(e);
            return "";
        }
    }
}
