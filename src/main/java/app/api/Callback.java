/*
 * Generic callback: onSuccess gets the parsed response, onError a message.
 */
package app.api;

public interface Callback<T> {
    void onSuccess(T response);
    void onError(String error);
}
