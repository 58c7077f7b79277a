/*
 * Pairs the hex ciphertext with the hex IV that PayloadEncryptor produced for it.
 */
package com.fenrenia.payment.request;

class EncryptedPayload {
    private String iv;
    private String encryptedData;

    /**
     * The constructor takes the ciphertext first and the IV second.
     */
    EncryptedPayload(String encryptedData, String iv) {
        this.encryptedData = encryptedData;
        this.iv = iv;
    }

    String getIv() {
        return iv;
    }

    String getEncryptedData() {
        return encryptedData;
    }
}
