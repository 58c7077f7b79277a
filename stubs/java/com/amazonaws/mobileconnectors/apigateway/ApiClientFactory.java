// Stand-in for AWS Mobile SDK's com.amazonaws.mobileconnectors.apigateway.ApiClientFactory (an
// AAR): builds the generated API Gateway client of the given class. The clients here are the
// payment gateway SDK's stand-in classes, which make no network calls: they are made with their
// no-argument constructor, and the key, endpoint and region are not needed.
package com.amazonaws.mobileconnectors.apigateway;

public class ApiClientFactory {
    public ApiClientFactory apiKey(String apiKey) {
        return this;
    }

    public ApiClientFactory endpoint(String endpoint) {
        return this;
    }

    public ApiClientFactory region(String region) {
        return this;
    }

    public <T> T build(Class<T> apiClass) {
        try {
            return apiClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot build a client of " + apiClass.getName(), e);
        }
    }
}
