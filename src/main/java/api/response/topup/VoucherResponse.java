/*
 * Maps the reply to a top-up purchase: data becomes a TopupTransaction, which nests a PinDetail
 * with serial, code, validity and three info lines. All values are stored as text, and two
 * differently spelled transaction id keys feed two separate fields.
 */
package api.response.topup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoucherResponse implements Serializable {
    @SerializedName(value = "data")
    public TopupTransaction transaction;

    @SerializedName(value = "message")
    public String message;

    public static class PinDetail implements Serializable {
        @SerializedName(value = "serial")
        public String serial;

        @SerializedName(value = "ivr")
        public String ivr;

        @SerializedName(value = "validity")
        public String validity;

        /**
         * The three info fields are separate keys and carry whatever the provider sends; nothing
         * here joins them.
         */
        @SerializedName(value = "info3")
        public String info3;

        @SerializedName(value = "code")
        public String code;

        @SerializedName(value = "info2")
        public String info2;

        @SerializedName(value = "info1")
        public String info1;
    }

    public static class TopupTransaction implements Serializable {
        @SerializedName(value = "serviceProvider")
        public String serviceProvider;

        /**
         * Null when the reply has no pinDetail object, so check it before reading the serial or
         * code.
         */
        @SerializedName(value = "pinDetail")
        public PinDetail pinDetail;

        @SerializedName(value = "customIdentifier")
        public String customIdentifier;

        @SerializedName(value = "deliveredAmountCurrencyCode")
        public String deliveredAmountCurrencyCode;

        @SerializedName(value = "deliveredAmount")
        public String deliveredAmount;

        @SerializedName(value = "transactionDate")
        public String transactionDate;

        @SerializedName(value = "requestedAmountCurrencyCode")
        public String requestedAmountCurrencyCode;

        @SerializedName(value = "requestedAmount")
        public String requestedAmount;

        @SerializedName(value = "senderPhone")
        public String senderPhone;

        @SerializedName(value = "operatorId")
        public String operatorId;

        /**
         * The camelCase key transactionId lands in transactionRef, while transaction_id below
         * fills the field named transactionId; Gson requires the two serialized names to differ,
         * which they do.
         */
        @SerializedName(value = "transactionId")
        public String transactionRef;

        @SerializedName(value = "recipientPhone")
        public String recipientPhone;

        @SerializedName(value = "countryCode")
        public String countryCode;

        @SerializedName(value = "serviceImage")
        public String serviceImage;

        @SerializedName(value = "transaction_id")
        public String transactionId;

        /**
         * Receiver and sender ids come from snake_case keys, unlike the camelCase keys above, and
         * stay as text.
         */
        @SerializedName(value = "receiver_id")
        public String receiverId;

        @SerializedName(value = "sender_id")
        public String senderId;
    }
}
