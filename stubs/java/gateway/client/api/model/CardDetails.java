// Stand-in for the payment gateway SDK's gateway.client.api.model.CardDetails (not served as a
// jar): the card a payment is made with.
package gateway.client.api.model;

public class CardDetails {
    private String cardNumber;
    private String cardholderName;
    private String expirationMonth;
    private String expirationYear;
    private String cvv;
    private boolean saveCard;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setSaveCard(boolean saveCard) {
        this.saveCard = saveCard;
    }
}
