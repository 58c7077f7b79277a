/*
 * Collects the totals, tax, coin and ticket values and the event and booking details of a receipt
 * as strings, each filled through its own setter for JSON submission. Every field stays null until
 * it is set, and there are no getters.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentReceiptRequest extends FormRequest implements Serializable {
    /**
     * All amounts here are strings, so no arithmetic or rounding happens in this class. The grand
     * total is not derived from the subtotal and tax; the caller has to set it.
     */
    @SerializedName("sub_total")
    String subTotal;
    @SerializedName("service_tax")
    String serviceTax;
    @SerializedName("service_tax_amount")
    String serviceTaxAmount;

    @SerializedName("grand_total")
    String grandTotal;
    @SerializedName("total_coin")
    String totalCoin;
    /**
     * A single string rather than a list; any count or encoding inside it is up to the caller.
     */
    @SerializedName("tickets")
    String tickets;
    @SerializedName("event_id")
    String eventId;
    @SerializedName("event_time")
    String eventTime;
    @SerializedName("booking_date")
    String bookingDate;

    /**
     * Sent under payment_type exactly as set; no allowed values are enforced here.
     */
    @SerializedName("payment_type")
    String paymentType;

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    public void setServiceTaxAmount(String serviceTaxAmount) {
        this.serviceTaxAmount = serviceTaxAmount;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public void setTickets(String tickets) {
        this.tickets = tickets;
    }

    public void setTotalCoin(String totalCoin) {
        this.totalCoin = totalCoin;
    }
}
