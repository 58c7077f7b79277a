// Stand-in for the payment gateway SDK's gateway.sdk.client.model.ShippingDetails (not served as a
// jar): the shipping address of a payment.
package gateway.sdk.client.model;

public class ShippingDetails {
    private String shipAddr1;
    private String shipAddr2;
    private String shipCity;
    private String shipState;
    private String shipCountry;
    private String shipZip;

    public void setShipAddr1(String shipAddr1) {
        this.shipAddr1 = shipAddr1;
    }

    public void setShipAddr2(String shipAddr2) {
        this.shipAddr2 = shipAddr2;
    }

    public void setShipCity(String shipCity) {
        this.shipCity = shipCity;
    }

    public void setShipState(String shipState) {
        this.shipState = shipState;
    }

    public void setShipCountry(String shipCountry) {
        this.shipCountry = shipCountry;
    }

    public void setShipZip(String shipZip) {
        this.shipZip = shipZip;
    }
}
