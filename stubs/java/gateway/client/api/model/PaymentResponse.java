// Stand-in for the payment gateway SDK's gateway.client.api.model.PaymentResponse (not served as a
// jar): the gateway's answer to a payment.
package gateway.client.api.model;

public class PaymentResponse {
    private final String transactionId;
    private final String merchantOrderId;
    private final String status;
    private final int amount;
    private final String message;

    public PaymentResponse(String transactionId, String merchantOrderId, String status, int amount, String message) {
        this.transactionId = transactionId;
        this.merchantOrderId = merchantOrderId;
        this.status = status;
        this.amount = amount;
        this.message = message;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getStatus() {
        return status;
    }

    public int getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }
}
