// Stand-in for the payment gateway SDK's gateway.sdk.client.PaymentGatewayClient (an API Gateway
// client, not served as a jar). Billing: a plain stand-in that declines every payment, as the
// API Gateway client reports an error answer (ApiClientException, HTTP 402). Only a test's own
// call to approveNext() lets one payment through.
package gateway.sdk.client;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;

import gateway.sdk.client.model.TransactionRequest;
import gateway.sdk.client.model.TransactionResponse;
import gateway.sdk.client.model.TransactionResults;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class PaymentGatewayClient {
    private static final AtomicBoolean approveNext = new AtomicBoolean();

    /**
     * Test-only hook, called by no app code: the next createPayment (one call, in any client) is
     * approved with status "SUCCESS".
     */
    public static void approveNext() {
        approveNext.set(true);
    }

    public TransactionResults createPayment(String apiKey, TransactionRequest body) {
        if (!approveNext.getAndSet(false)) {
            ApiClientException declined = new ApiClientException("Payment declined");
            declined.setStatusCode(402);
            throw declined;
        }
        TransactionResponse approved = new TransactionResponse(UUID.randomUUID().toString(),
                body.getMerchantOrderId(), "SUCCESS", body.getAmount(), "Payment approved");
        return new TransactionResults(Collections.singletonList(approved));
    }
}
