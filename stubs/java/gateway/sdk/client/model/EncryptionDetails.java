// Stand-in for the payment gateway SDK's gateway.sdk.client.model.EncryptionDetails (not served as a
// jar): an encrypted value sent with a payment (hex data and iv).
package gateway.sdk.client.model;

public class EncryptionDetails {
    private String name;
    private String encryptedData;
    private String iv;
    private String algorithm;

    public void setName(String name) {
        this.name = name;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }
}
