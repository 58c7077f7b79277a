/*
 * Models a saved-cards reply: a message, a list of stored card records carrying Stripe customer
 * and token ids, and payment settings with test and live key pairs plus a mode string. The
 * settings block has the same keys as SettingsResponse.PaymentSettings but is a separate type, so
 * a change to one does not carry over to the other.
 */
package api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentCardsResponse implements Serializable {

    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public ArrayList<CardInfo> data;
    @SerializedName("payment_settings")
    public CardPaymentSettings paymentSettings;

    public static class CardPaymentSettings implements Serializable {
        @SerializedName("stripe_publisherkey_test")
        public String stripePublisherKeyTest;
        @SerializedName("stripe_secretkey_test")
        public String stripeSecretKeyTest;
        @SerializedName("stripe_publisherkey_live")
        public String stripePublisherKeyLive;
        @SerializedName("stripe_secretkey_live")
        public String stripeSecretKeyLive;
        @SerializedName("stripe_mode")
        public String stripeMode;
    }

    public static class CardInfo implements Serializable {
        @SerializedName("stripe_customer_id")
        public String stripeCustomerId;
        @SerializedName("stripe_token_id")
        public String stripeTokenId;
        @SerializedName("id")
        public String id;
        @SerializedName("card_no")
        public String cardNo;
        @SerializedName("card_validity")
        public String cardValidity;
        @SerializedName("card_type")
        public String cardType;
        @SerializedName("payment_type")
        public String paymentType;
        @SerializedName("status")
        public String status;
    }
}
