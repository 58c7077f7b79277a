/*
 * Holds a booking's message and three ids as strings, each defaulting to empty.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BookingResponse implements Serializable {

    /**
     * The no-arg constructor lets Gson run the field initializers, so keys absent from the JSON
     * stay empty strings rather than null.
     */
    public BookingResponse() {

    }

    @SerializedName("message")
    public String message = "";


    @SerializedName("booking_id")
    public String bookingId = "";

    @SerializedName("date_id")
    public String dateId = "";

    @SerializedName("merchant_id")
    public String merchantId = "";

}
