// Stand-in for the payment gateway SDK's gateway.client.api.PaymentApi (not served as a jar): the
// newer generation's name of the same API Gateway client as gateway.sdk.client.PaymentGatewayClient.
package gateway.client.api;

import gateway.sdk.client.PaymentGatewayClient;

public class PaymentApi extends PaymentGatewayClient {
}
