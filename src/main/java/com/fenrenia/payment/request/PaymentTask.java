/*
 * Runs one payment call on a background thread. doInBackground converts the PaymentRequest into a
 * TransactionRequest, sends it with the config's API key and keeps the first result. onPostExecute
 * then passes that result, or the recorded error message, to the callback on the main thread.
 * errorMessage is the only state the two phases share: it is written in the background and read
 * afterwards. The API config is sent only inside the encrypted block.
 */
package com.fenrenia.payment.request;

import android.os.AsyncTask;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.google.gson.Gson;

import gateway.sdk.client.PaymentGatewayClient;
import gateway.sdk.client.model.AdditionalDetails;
import gateway.sdk.client.model.BillingDetails;
import gateway.sdk.client.model.CustomerDetails;
import gateway.sdk.client.model.EncryptionDetails;
import gateway.sdk.client.model.ShippingDetails;
import gateway.sdk.client.model.TransactionRequest;
import gateway.sdk.client.model.TransactionResponse;

import java.util.List;

public class PaymentTask extends AsyncTask<Object, TransactionResponse, TransactionResponse> {


    private PaymentRequest request;
    private Gson gson;
    private PaymentGatewayClient apiClient;
    private PaymentCallback callback;
    /**
     * Starts empty and is set only when the client throws ApiClientException. Any other failure,
     * or an empty result list, reaches onError with an empty string.
     */
    private String errorMessage = "";

    public PaymentTask(PaymentGatewayClient apiClient, PaymentRequest request, PaymentCallback callback) {
        this.apiClient = apiClient;
        this.request = request;
        this.callback = callback;
        gson = new Gson();
    }

    /**
     * Several values are fixed in every transaction: SALE, CREDIT_CARD, the relative callback,
     * cancel, notify and txn paths, the enabled flag and the empty reserved fields. Only the
     * amount, order ids, currency, checksum, customer and addresses come from the request. The
     * timestamp is the device clock in milliseconds at the moment of building.
     */
    private TransactionRequest buildTransaction() {
        TransactionRequest transaction = new TransactionRequest();
        transaction.setAmount(request.getAmount());
        transaction.setMerchantOrderId(request.getMerchantOrderId());
        transaction.setTimestamp(System.currentTimeMillis());
        transaction.setShippingAddress(buildShippingAddress());
        transaction.setCustomer(buildCustomer());
        transaction.setAdditionalParams(buildAdditionalParams());
        transaction.setBillingAddress(buildBillingAddress());
        transaction.setCurrency(request.getCurrency());
        transaction.setTransactionType("SALE");
        transaction.setPaymentMethod("CREDIT_CARD");
        transaction.setCallbackUrl("/example-pg-callbacks/v1.0/payments/callbackurl");
        transaction.setCancelUrl("/example-pg-callbacks/v1.0/payments/cancelurl");
        transaction.setNotifyUrl("/example-pg-callbacks/v1.0/payments/notfyurl");
        transaction.setTxnUrl("/example-pg-callbacks/v1.0/payments/txnurl");
        transaction.setEnabled(true);
        transaction.setOrderTokenId(request.getOrderTokenId());
        transaction.setReservedOne("");
        transaction.setReservedTwo("");
        transaction.setChecksum(request.getChecksum());
        // If encryption fails, the exception is printed and swallowed. The transaction is still
        // returned and sent, without setEncryption having been called.
        try {
            // Gson turns the whole ApiConfig into JSON before encryption. A null ApiConfig becomes
            // the text "null", which is still encrypted and sent.
            EncryptedPayload encryptedPayload = PayloadEncryptor.encrypt(gson.toJson(request.getApiConfig()));
            String encryptedData = encryptedPayload.getEncryptedData();
            EncryptionDetails encryptionDetails = new EncryptionDetails();
            encryptionDetails.setName("encryptedKey");
            encryptionDetails.setEncryptedData(encryptedData);
            encryptionDetails.setIv(encryptedPayload.getIv());
            // This label is a fixed string sent as is. The cipher actually applied is the AES-CBC
            // step in PayloadEncryptor, with a key derived by PBKDF2-HMAC-SHA256.
            encryptionDetails.setAlgorithm("SHA-256");
            transaction.setEncryption(encryptionDetails);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return transaction;
    }

    /**
     * If the request has an AdditionalParams, its five values are copied as they are, including
     * nulls. Empty strings are used only when the whole object is null. The two address builders
     * below follow the same pattern.
     */
    private AdditionalDetails buildAdditionalParams() {
        AdditionalDetails addParam = new AdditionalDetails();
        if (null != request.getAdditionalParams()) {
            addParam.setAddParams1(request.getAdditionalParams().getAddParam1());
            addParam.setAddParams2(request.getAdditionalParams().getAddParam2());
            addParam.setAddParams3(request.getAdditionalParams().getAddParam3());
            addParam.setAddParams4(request.getAdditionalParams().getAddParam4());
            addParam.setAddParams5(request.getAdditionalParams().getAddParam5());
        } else {
            addParam.setAddParams1("");
            addParam.setAddParams2("");
            addParam.setAddParams3("");
            addParam.setAddParams4("");
            addParam.setAddParams5("");

        }
        return addParam;
    }

    /**
     * A missing BillingAddress becomes six empty strings; a present one is copied field by field,
     * including any nulls.
     */
    private BillingDetails buildBillingAddress() {
        BillingDetails billingAddress = new BillingDetails();
        if (null != request.getBillingAddress()) {
            billingAddress.setBillAddr1(request.getBillingAddress().getBillAddr1());
            billingAddress.setBillAddr2(request.getBillingAddress().getBillAddr2());
            billingAddress.setBillCity(request.getBillingAddress().getBillCity());
            billingAddress.setBillCountry(request.getBillingAddress().getBillCountry());
            billingAddress.setBillState(request.getBillingAddress().getBillState());
            billingAddress.setBillZip(request.getBillingAddress().getBillZip());
        } else {
            billingAddress.setBillAddr1("");
            billingAddress.setBillAddr2("");
            billingAddress.setBillCity("");
            billingAddress.setBillCountry("");
            billingAddress.setBillState("");
            billingAddress.setBillZip("");
        }

        return billingAddress;
    }

    /**
     * A null Customer throws a NullPointerException here. Because buildTransaction runs before the
     * try block in doInBackground, that exception does not become an onError call. The referenceId
     * comes from the request, not from the Customer.
     */
    private CustomerDetails buildCustomer() {
        CustomerDetails customer = new CustomerDetails();
        customer.setEmail(request.getCustomer().getEmail());
        customer.setFirstName(request.getCustomer().getFirstName());
        customer.setCustomerId(request.getCustomer().getCustomerId());
        customer.setLastName(request.getCustomer().getLastName());
        customer.setPhone(request.getCustomer().getPhone());
        customer.setReferenceId(request.getReferenceId());
        return customer;
    }

    /**
     * A missing ShippingAddress becomes six empty strings; a present one is copied field by field,
     * including any nulls.
     */
    private ShippingDetails buildShippingAddress() {
        ShippingDetails shippingAddress = new ShippingDetails();
        if (null != request.getShippingAddress()) {
            shippingAddress.setShipAddr1(request.getShippingAddress().getShipAddr1());
            shippingAddress.setShipAddr2(request.getShippingAddress().getShipAddr2());
            shippingAddress.setShipCity(request.getShippingAddress().getShipCity());
            shippingAddress.setShipCountry(request.getShippingAddress().getShipCountry());
            shippingAddress.setShipState(request.getShippingAddress().getShipState());
            shippingAddress.setShipZip(request.getShippingAddress().getShipZip());
        } else {
            shippingAddress.setShipAddr1("");
            shippingAddress.setShipAddr2("");
            shippingAddress.setShipCity("");
            shippingAddress.setShipCountry("");
            shippingAddress.setShipState("");
            shippingAddress.setShipZip("");
        }
        return shippingAddress;
    }


    /**
     * Runs on the main thread after doInBackground. Only a non-null response counts as success.
     * Every other path, including an empty result list, goes to onError with errorMessage, which
     * may be an empty string.
     */
    @Override
    protected void onPostExecute(TransactionResponse response) {
        if (response != null) {
            callback.onResult(response);
        } else {
            callback.onError(errorMessage);
        }

    }

    @Override
    protected TransactionResponse doInBackground(Object... objects) {
        TransactionRequest transaction = buildTransaction();
        try {
            // The response may list several results, but only the first is used. A null or empty
            // list falls through to the final return null.
            List<TransactionResponse> list = apiClient.createPayment(request.getPgConfig().getApiKey(), transaction).getResults();
            if (null != list && list.size() > 0) {
                return list.get(0);
            }

        } catch (Exception ex) {
            // Only ApiClientException messages reach the caller. Any other exception, such as a
            // NullPointerException from a missing PgConfig, leaves errorMessage empty.
            if (ex instanceof ApiClientException) {
                errorMessage = ex.getMessage();
            }
            ex.printStackTrace();

        }
        return null;
    }
}
