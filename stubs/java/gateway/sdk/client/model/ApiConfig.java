// Stand-in for the payment gateway SDK's gateway.sdk.client.model.ApiConfig (not served as a jar):
// the client configuration that is sent encrypted with a payment. The app sets no field of it.
package gateway.sdk.client.model;

public class ApiConfig {
}
