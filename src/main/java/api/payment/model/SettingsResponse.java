/*
 * Mirrors a settings reply holding integer success and logout flags, a message, and the Stripe
 * test and live keys with a mode string. Every field carries @Expose, so a Gson built to exclude
 * unannotated fields reads and writes the same data as a default Gson.
 */
package api.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SettingsResponse implements Serializable {

    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("logout")
    public int logout;
    @Expose
    @SerializedName("payment_settings")
    public PaymentSettings paymentSettings;

    public static class PaymentSettings implements Serializable {
        @Expose
        @SerializedName("stripe_publisherkey_test")
        public String stripePublisherKeyTest;
        @Expose
        @SerializedName("stripe_secretkey_test")
        public String stripeSecretKeyTest;
        @Expose
        @SerializedName("stripe_publisherkey_live")
        public String stripePublisherKeyLive;
        @Expose
        @SerializedName("stripe_secretkey_live")
        public String stripeSecretKeyLive;
        @Expose
        @SerializedName("stripe_mode")
        public String stripeMode;
    }
}
