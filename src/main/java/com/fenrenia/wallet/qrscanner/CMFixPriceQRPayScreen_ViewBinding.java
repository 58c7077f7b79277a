/*
 * Binds the payment screen's layout to the activity's package-private view fields and routes Pay
 * Now, Back, the tip label and tip text changes to its handler methods. The constructor looks up
 * each view with the ButterKnife Utils helpers, which fail with the given description when an id
 * is missing, and stores the views directly in the target. unbind removes the listeners through
 * the source view and the stored watcher, then clears every field it set, so the activity no
 * longer holds the views.
 */
package com.fenrenia.wallet.qrscanner;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class CMFixPriceQRPayScreen_ViewBinding implements Unbinder {

    /**
     * Kept as a field so unbind can remove the same watcher instance that was added to the tip
     * field.
     */
    private TextWatcher tipTextWatcher;

    /**
     * The activity being bound, and the root view the ids are searched under. unbind needs both.
     */
    private CMFixPriceQRPayScreen target;
    private View source;

    public CMFixPriceQRPayScreen_ViewBinding(final CMFixPriceQRPayScreen target, View source) {
        this.target = target;
        this.source = source;
        View view;
        view = Utils.findRequiredView(source, R.id.payNowButton, "field 'payNowButton' and method 'onPayNowClicked'");
        target.payNowButton = view;
        // The debouncing listener drops repeat taps that arrive before its reset runs on the main
        // thread, so a double tap does not open the PIN screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayNowClicked();
            }
        });
        target.amountPayEditText = Utils.findRequiredViewAsType(source, R.id.amountPayEditText, "field 'amountPayEditText'", EditText.class);
        target.txtActualCost = Utils.findRequiredViewAsType(source, R.id.txtActualCost, "field 'txtActualCost'", TextView.class);
        target.descriptionEditText = Utils.findRequiredViewAsType(source, R.id.descriptionEditText, "field 'descriptionEditText'", EditText.class);
        target.redeemTextLabel = Utils.findRequiredViewAsType(source, R.id.redeemTextLabel, "field 'redeemTextLabel'", TextView.class);
        target.redeemRewardPointsEditText = Utils.findRequiredViewAsType(source, R.id.redeemRewardPointsEditText, "field 'redeemRewardPointsEditText'", TextView.class);
        target.offerEditText = Utils.findRequiredViewAsType(source, R.id.offerEditText, "field 'offerEditText'", TextView.class);
        target.txtTotalPayableAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalPayableAmount, "field 'txtTotalPayableAmount'", TextView.class);
        // The same lookup serves both the field and the watcher, so the watcher is attached to
        // exactly the view stored in tipEditText.
        view = Utils.findRequiredView(source, R.id.tipEditText, "field 'tipEditText' and method 'onTipTextChanged'");
        target.tipEditText = Utils.castView(view, R.id.tipEditText, "field 'tipEditText'", EditText.class);
        tipTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Only onTextChanged forwards, and it fires for each edit to the tip field, including
            // programmatic setText calls. The other two callbacks are deliberately empty.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTipTextChanged(s);
            }

        };
        ((TextView) view).addTextChangedListener(tipTextWatcher);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // The back icon is both stored as a field and wired to handleBackPress.
        view = Utils.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView' and method 'handleBackPress'");
        target.backIconImageView = Utils.castView(view, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleBackPress();
            }
        });
        target.feeText = Utils.findRequiredViewAsType(source, R.id.feeText, "field 'feeText'", TextView.class);
        target.txtFeeAmount = Utils.findRequiredViewAsType(source, R.id.txtFeeAmount, "field 'txtFeeAmount'", TextView.class);
        target.merchantImageView = Utils.findRequiredViewAsType(source, R.id.merchantImageView, "field 'merchantImageView'", ImageView.class);
        target.shopNameEditText = Utils.findRequiredViewAsType(source, R.id.shopNameEditText, "field 'shopNameEditText'", TextView.class);
        target.OfferLayout = Utils.findRequiredViewAsType(source, R.id.OfferLayout, "field 'OfferLayout'", RelativeLayout.class);
        target.redeemPointLayout = Utils.findRequiredViewAsType(source, R.id.redeemPointLayout, "field 'redeemPointLayout'", RelativeLayout.class);
        target.couponLayout = Utils.findRequiredViewAsType(source, R.id.couponLayout, "field 'couponLayout'", RelativeLayout.class);
        target.voucherEditText = Utils.findRequiredViewAsType(source, R.id.voucherEditText, "field 'voucherEditText'", TextView.class);
        target.coupontext = Utils.findRequiredViewAsType(source, R.id.coupontext, "field 'coupontext'", TextView.class);
        target.feeLayout = Utils.findRequiredViewAsType(source, R.id.feeLayout, "field 'feeLayout'", RelativeLayout.class);
        target.fabArrowButton = Utils.findRequiredViewAsType(source, R.id.fabArrowButton, "field 'fabArrowButton'", ImageView.class);
        target.uparrow = Utils.findRequiredViewAsType(source, R.id.uparrow, "field 'uparrow'", ImageView.class);
        target.payableLayout = Utils.findRequiredViewAsType(source, R.id.payableLayout, "field 'payableLayout'", LinearLayout.class);
        target.amountlayout = Utils.findRequiredViewAsType(source, R.id.amountlayout, "field 'amountlayout'", TextView.class);
        target.earnPointsTextView = Utils.findRequiredViewAsType(source, R.id.earnPointsTextView, "field 'earnPointsTextView'", TextView.class);
        target.receiverCurrencyCodeTextView = Utils.findRequiredViewAsType(source, R.id.receiverCurrencyCodeTextView, "field 'receiverCurrencyCodeTextView'", TextView.class);
        target.txtTipCurrency = Utils.findRequiredViewAsType(source, R.id.txtTipCurrency, "field 'txtTipCurrency'", TextView.class);
        target.additionalFeeRecyclerView = Utils.findRequiredViewAsType(source, R.id.additionalFeeRecyclerView, "field 'additionalFeeRecyclerView'", RecyclerView.class);
        target.offerText = Utils.findRequiredViewAsType(source, R.id.offerText, "field 'offerText'", TextView.class);
        // TipsEnterText is bound only for its click and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.TipsEnterText, "method 'onTipLayoutClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTipLayoutClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Listeners are cleared by looking the views up again under source, because the target
        // fields are nulled further down.
        source.findViewById(R.id.payNowButton).setOnClickListener(null);
        // Must run before tipEditText is set to null below, since the watcher is removed through
        // that field.
        target.tipEditText.removeTextChangedListener(tipTextWatcher);
        source.findViewById(R.id.backIconImageView).setOnClickListener(null);
        source.findViewById(R.id.TipsEnterText).setOnClickListener(null);
        // Nulling every bound field drops the activity's references to the views once the binding
        // is released.
        target.payNowButton = null;
        target.amountPayEditText = null;
        target.txtActualCost = null;
        target.descriptionEditText = null;
        target.redeemTextLabel = null;
        target.redeemRewardPointsEditText = null;
        target.offerEditText = null;
        target.txtTotalPayableAmount = null;
        target.tipEditText = null;
        target.scrollView = null;
        target.backIconImageView = null;
        target.feeText = null;
        target.txtFeeAmount = null;
        target.merchantImageView = null;
        target.shopNameEditText = null;
        target.OfferLayout = null;
        target.redeemPointLayout = null;
        target.couponLayout = null;
        target.voucherEditText = null;
        target.coupontext = null;
        target.feeLayout = null;
        target.fabArrowButton = null;
        target.uparrow = null;
        target.payableLayout = null;
        target.amountlayout = null;
        target.earnPointsTextView = null;
        target.receiverCurrencyCodeTextView = null;
        target.txtTipCurrency = null;
        target.additionalFeeRecyclerView = null;
        target.offerText = null;
    }
}
