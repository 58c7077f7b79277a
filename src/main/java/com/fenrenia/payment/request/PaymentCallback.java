/*
 * Receives the outcome of a payment call: either a response or an error message.
 */
package com.fenrenia.payment.request;

import gateway.client.api.model.PaymentResponse;

public interface PaymentCallback {
    void onResult(PaymentResponse response);
    void onError(String message);
}
