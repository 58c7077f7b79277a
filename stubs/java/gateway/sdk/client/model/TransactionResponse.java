// Stand-in for the payment gateway SDK's gateway.sdk.client.model.TransactionResponse (not served
// as a jar): one transaction of the gateway's answer; the older generation's name of
// gateway.client.api.model.PaymentResponse.
package gateway.sdk.client.model;

import gateway.client.api.model.PaymentResponse;

public class TransactionResponse extends PaymentResponse {
    public TransactionResponse(String transactionId, String merchantOrderId, String status, int amount, String message) {
        super(transactionId, merchantOrderId, status, amount, message);
    }
}
