// Stand-in for the payment gateway SDK's gateway.sdk.client.model.AdditionalDetails (not served as a
// jar): the merchant's five free additional parameters of a payment.
package gateway.sdk.client.model;

public class AdditionalDetails {
    private String addParams1;
    private String addParams2;
    private String addParams3;
    private String addParams4;
    private String addParams5;

    public void setAddParams1(String addParams1) {
        this.addParams1 = addParams1;
    }

    public void setAddParams2(String addParams2) {
        this.addParams2 = addParams2;
    }

    public void setAddParams3(String addParams3) {
        this.addParams3 = addParams3;
    }

    public void setAddParams4(String addParams4) {
        this.addParams4 = addParams4;
    }

    public void setAddParams5(String addParams5) {
        this.addParams5 = addParams5;
    }
}
