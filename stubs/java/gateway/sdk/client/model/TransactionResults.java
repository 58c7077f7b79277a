// Stand-in for the payment gateway SDK's answer to createPayment (not served as a jar): the list
// of transactions it made.
package gateway.sdk.client.model;

import java.util.List;

public class TransactionResults {
    private final List<TransactionResponse> results;

    public TransactionResults(List<TransactionResponse> results) {
        this.results = results;
    }

    public List<TransactionResponse> getResults() {
        return results;
    }
}
