// Stand-in for the payment gateway SDK's gateway.sdk.client.model.BillingDetails (not served as a
// jar): the billing address of a payment.
package gateway.sdk.client.model;

public class BillingDetails {
    private String billAddr1;
    private String billAddr2;
    private String billCity;
    private String billState;
    private String billCountry;
    private String billZip;

    public void setBillAddr1(String billAddr1) {
        this.billAddr1 = billAddr1;
    }

    public void setBillAddr2(String billAddr2) {
        this.billAddr2 = billAddr2;
    }

    public void setBillCity(String billCity) {
        this.billCity = billCity;
    }

    public void setBillState(String billState) {
        this.billState = billState;
    }

    public void setBillCountry(String billCountry) {
        this.billCountry = billCountry;
    }

    public void setBillZip(String billZip) {
        this.billZip = billZip;
    }
}
