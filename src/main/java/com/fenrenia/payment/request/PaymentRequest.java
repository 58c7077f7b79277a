/*
 * Mutable holder for everything PaymentTask needs to build one gateway transaction. The setters
 * are public so code outside the package can fill it in. Most getters are package-private, so only
 * code in this package reads the values back. Nothing is validated here: pgConfig and customer
 * must be set before the task runs, while the addresses and additional params may stay null.
 */
package com.fenrenia.payment.request;

import com.fenrenia.payment.model.AdditionalParams;
import com.fenrenia.payment.model.BillingAddress;
import com.fenrenia.payment.model.Customer;
import com.fenrenia.payment.model.PgConfig;
import com.fenrenia.payment.model.ShippingAddress;

import gateway.client.api.model.CardDetails;
import gateway.sdk.client.model.ApiConfig;

public class PaymentRequest {
    /**
     * Never sent in clear. PaymentTask turns it into JSON with Gson and places only its encrypted
     * form in the transaction.
     */
    private ApiConfig apiConfig;
    private PgConfig pgConfig;
    /**
     * Copied unchanged into the transaction amount. No unit or range is enforced.
     */
    private int amount;
    private Customer customer;
    private ShippingAddress shippingAddress;
    private BillingAddress billingAddress;
    private AdditionalParams additionalParams;
    private String merchantOrderId;
    private String orderTokenId;
    private String checksum;
    private String currency;
    /**
     * Sent as the customer's reference id inside the customer details, not as a top-level
     * transaction field.
     */
    private String referenceId;
    private CardDetails card;
    private String ipAddress;

    public AdditionalParams getAdditionalParams() {
        return additionalParams;
    }

    public void setPgConfig(PgConfig pgConfig) {
        this.pgConfig = pgConfig;
    }

    /**
     * A null config here makes doInBackground throw a NullPointerException inside its try block.
     * That exception is caught, and the callback receives onError with an empty message.
     */
    PgConfig getPgConfig() {
        return pgConfig;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAdditionalParams(AdditionalParams additionalParams) {
        this.additionalParams = additionalParams;
    }

    public void setBillingAddress(BillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setShippingAddress(ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setApiConfig(ApiConfig apiConfig) {
        this.apiConfig = apiConfig;
    }

    int getAmount() {
        return amount;
    }

    public BillingAddress getBillingAddress() {
        return billingAddress;
    }


    ApiConfig getApiConfig() {
        return apiConfig;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    String getChecksum() {
        return checksum;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setOrderTokenId(String orderTokenId) {
        this.orderTokenId = orderTokenId;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    String getReferenceId() {
        return referenceId;
    }


    String getCurrency() {
        return currency;
    }

    /**
     * Read without a null check while the transaction is being built. That happens before
     * doInBackground's try block, so a null customer is not reported through onError.
     */
    Customer getCustomer() {
        return customer;
    }

    String getOrderTokenId() {
        return orderTokenId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    String getMerchantOrderId() {
        return merchantOrderId;
    }
    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    public void setCard(CardDetails card) {
        this.card = card;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
