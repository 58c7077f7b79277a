// Stand-in for the payment gateway SDK's gateway.sdk.client.model.TransactionRequest (not served as a
// jar): a payment to be made.
package gateway.sdk.client.model;

public class TransactionRequest {
    private int amount;
    private String currency;
    private String merchantOrderId;
    private String orderTokenId;
    private String checksum;
    private long timestamp;
    private String transactionType;
    private String paymentMethod;
    private CustomerDetails customer;
    private ShippingDetails shippingAddress;
    private BillingDetails billingAddress;
    private AdditionalDetails additionalParams;
    private EncryptionDetails encryption;
    private String callbackUrl;
    private String cancelUrl;
    private String notifyUrl;
    private String txnUrl;
    private boolean enabled;
    private String reservedOne;
    private String reservedTwo;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setOrderTokenId(String orderTokenId) {
        this.orderTokenId = orderTokenId;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setCustomer(CustomerDetails customer) {
        this.customer = customer;
    }

    public void setShippingAddress(ShippingDetails shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setBillingAddress(BillingDetails billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setAdditionalParams(AdditionalDetails additionalParams) {
        this.additionalParams = additionalParams;
    }

    public void setEncryption(EncryptionDetails encryption) {
        this.encryption = encryption;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setTxnUrl(String txnUrl) {
        this.txnUrl = txnUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setReservedOne(String reservedOne) {
        this.reservedOne = reservedOne;
    }

    public void setReservedTwo(String reservedTwo) {
        this.reservedTwo = reservedTwo;
    }
}
