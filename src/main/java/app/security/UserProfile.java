/*
 * Stores service endpoints, keys, version and message settings and a maintenance flag as plain
 * fields. Each field has a setter and a getter, and maintenance uses isMaintenance as its getter.
 * The user, event and transaction base URLs are independent strings: nothing here joins them or
 * checks their format. Unlike the request classes, this class is not Serializable.
 */
package app.security;

/**
 * Mutable holder for the remote-config values. Nothing is validated or copied, and every field
 * stays null until its setter runs, with maintenance starting false.
 */
public class UserProfile {
    /**
     * Stored without any check that it is a well-formed URL, like the other URL fields.
     */
    private String paymentUrl;
    private String apiKey;
    private String metadataDomain;

    private String customerMessage;
    private String downloadUrl;
    /**
     * Kept as a string; this class never compares it with the running version.
     */
    private String minAppVersion;
    private String userBaseUrl;
    private String eventBaseUrl;
    private String transactionBaseUrl;
    private boolean maintenance;

    /**
     * The loader never sets street or timezone, so they stay null.
     */
    private String street;
    private String pgRegion;
    /**
     * Returned exactly as stored; this class neither derives nor verifies it.
     */
    private String checksumKey;
    private String timezone;
    private String recaptchaSiteKey;


    /**
     * Returns the stored reference, which is null if setApiKey has not run.
     */
    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Also accepts false, so a later call can end a maintenance period that an earlier call
     * started.
     */
    public void setMaintenance(boolean maintenance) {
        this.maintenance = maintenance;
    }

    /**
     * Like every getter here, this returns exactly what the matching setter stored, including null
     * or an empty string, so callers have to handle both.
     */
    public String getEventBaseUrl() {
        return eventBaseUrl;
    }

    public void setEventBaseUrl(String eventBaseUrl) {
        this.eventBaseUrl = eventBaseUrl;
    }

    public String getTransactionBaseUrl() {
        return transactionBaseUrl;
    }

    public void setTransactionBaseUrl(String transactionBaseUrl) {
        this.transactionBaseUrl = transactionBaseUrl;
    }

    public String getUserBaseUrl() {
        return userBaseUrl;
    }

    public void setUserBaseUrl(String userBaseUrl) {
        this.userBaseUrl = userBaseUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public String getCustomerMessage() {
        return customerMessage;
    }

    public void setCustomerMessage(String customerMessage) {
        this.customerMessage = customerMessage;
    }

    public String getChecksumKey() {
        return checksumKey;
    }

    public void setChecksumKey(String checksumKey) {
        this.checksumKey = checksumKey;
    }

    public String getMetadataDomain() {
        return metadataDomain;
    }

    public void setMetadataDomain(String metadataDomain) {
        this.metadataDomain = metadataDomain;
    }

    public String getMinAppVersion() {
        return minAppVersion;
    }

    public void setMinAppVersion(String minAppVersion) {
        this.minAppVersion = minAppVersion;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Returned as stored; no allowed region values are enforced here.
     */
    public String getPgRegion() {
        return pgRegion;
    }

    public void setPgRegion(String pgRegion) {
        this.pgRegion = pgRegion;
    }

    /**
     * Null until setRecaptchaSiteKey runs; this class does no lookup or fallback.
     */
    public String getRecaptchaSiteKey() {
        return recaptchaSiteKey;
    }

    public void setRecaptchaSiteKey(String recaptchaSiteKey) {
        this.recaptchaSiteKey = recaptchaSiteKey;
    }

    /**
     * Stays false until setMaintenance(true) is called. No other member of this class changes it.
     */
    public boolean isMaintenance() {
        return maintenance;
    }
}
