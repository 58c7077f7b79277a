package com.fenrenia.payment.request;

import gateway.sdk.client.model.TransactionResponse;

public interface PaymentCallback {
    void onResult(TransactionResponse response);
    void onError(String message);
}
