// Stand-in for the payment gateway SDK's gateway.sdk.client.model.CustomerDetails (not served as a
// jar): the customer who pays.
package gateway.sdk.client.model;

public class CustomerDetails {
    private String customerId;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String referenceId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
