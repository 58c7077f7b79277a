/*
 * Packs the checkout inputs into an Intent and starts PaymentActivity for a result. Before any
 * call, the SpongyCastle provider is made the first security provider for the process. The caller
 * gets the outcome through its own activity's result handling, under request code 1000.
 */
package com.fenrenia.payment;

import android.app.Activity;
import android.content.Intent;

import com.fenrenia.payment.model.AdditionalParams;
import com.fenrenia.payment.model.BillingAddress;
import com.fenrenia.payment.model.Customer;
import com.fenrenia.payment.model.PgConfig;
import com.fenrenia.payment.model.ShippingAddress;

import java.security.Security;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class PaymentLauncher {
    static {
        // Runs once, when the class is first loaded, so the provider sits at position 1 before
        // startPayment can run. Position 1 puts it ahead of the platform providers for lookups
        // that name no provider. If it is already installed, insertProviderAt returns -1 and
        // leaves the order unchanged.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }
    /**
     * The model objects go in as Serializable extras, so the receiving activity must read each one
     * back under the exact key string used here. A key read under a different name comes back
     * null.
     */
    public static void startPayment(Activity activity, PgConfig pgConfig, Customer customer, ShippingAddress shippingAddress,
                                    BillingAddress billingAddress, AdditionalParams additionalParams,
                                    String merchantOrderId, String orderTokenId, String pgChecksum, int amount, String currency) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("param_pg_config", pgConfig);
        intent.putExtra("param_customer_info", customer);
        intent.putExtra("param_shipping_address", shippingAddress);
        intent.putExtra("param_billing_address", billingAddress);
        intent.putExtra("param_additional_params", additionalParams);
        intent.putExtra("param_merchant_order_id", merchantOrderId);
        intent.putExtra("param_order_token_id", orderTokenId);
        intent.putExtra("param_checksum", pgChecksum);
        intent.putExtra("param_amout", amount);
        intent.putExtra("param_currency", currency);
        activity.startActivityForResult(intent,1000);
    }
}
