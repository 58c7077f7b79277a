// Stand-in for AWS Mobile SDK's com.amazonaws.mobileconnectors.apigateway.ApiClientException (an
// AAR): an error answer (HTTP status and message) from an API Gateway client call.
package com.amazonaws.mobileconnectors.apigateway;

public class ApiClientException extends RuntimeException {
    private int statusCode;

    public ApiClientException(String errorMessage) {
        super(errorMessage);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
