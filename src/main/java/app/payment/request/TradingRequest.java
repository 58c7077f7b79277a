/*
 * Wraps one trading id, fixed at construction and sent as trading_id, with no getter.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TradingRequest extends FormRequest implements Serializable {
    @SerializedName("trading_id")
    String tradingId;

    public TradingRequest(String tradingId) {
        this.tradingId = tradingId;
    }
}
