/*
 * Assigns TransactionDetailScreen's package-private view fields from its inflated layout and
 * attaches the back icon's click handler, as ButterKnife does when the screen calls
 * ButterKnife.bind(this). The constructor looks up each view by id under source and casts it to
 * the field's declared type. A missing id or a wrong type therefore fails at bind time instead of
 * later in bindTransaction. All assignments finish inside onCreate, right after setContentView and
 * before the request is sent, so the callback always finds the fields set.
 */
package com.fenrenia.wallet.tabhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class TransactionDetailScreen_ViewBinding implements Unbinder {
    /**
     * source is the root view searched for the ids; for an activity, ButterKnife passes the
     * window's decor view. The "field '...'" strings only name the member in the failure message.
     */
    public TransactionDetailScreen_ViewBinding(final TransactionDetailScreen target, View source) {
        // Each row's caption and value views are bound separately, and each layout id here has the
        // same name as its field.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
        target.typeImageView = Utils.findRequiredViewAsType(source, R.id.typeImageView, "field 'typeImageView'", ImageView.class);
        target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", TextView.class);
        target.totalAmountTextView = Utils.findRequiredViewAsType(source, R.id.totalAmountTextView, "field 'totalAmountTextView'", TextView.class);
        target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
        target.shopNameTextView = Utils.findRequiredViewAsType(source, R.id.shopNameTextView, "field 'shopNameTextView'", TextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
        target.taxAmountTextView = Utils.findRequiredViewAsType(source, R.id.taxAmountTextView, "field 'taxAmountTextView'", TextView.class);
        target.serviceFeeText = Utils.findRequiredViewAsType(source, R.id.serviceFeeText, "field 'serviceFeeText'", TextView.class);
        target.popPayFeeTextView = Utils.findRequiredViewAsType(source, R.id.popPayFeeTextView, "field 'popPayFeeTextView'", TextView.class);
        target.totalPayableTextView = Utils.findRequiredViewAsType(source, R.id.totalPayableTextView, "field 'totalPayableTextView'", TextView.class);
        // descriptionLine, rewardLine and refundLine are looked up as TextView to match their
        // declared field types, so changing the view type on only one side makes the cast check
        // fail.
        target.descriptionLine = Utils.findRequiredViewAsType(source, R.id.descriptionLine, "field 'descriptionLine'", TextView.class);
        target.descriptionText = Utils.findRequiredViewAsType(source, R.id.descriptionText, "field 'descriptionText'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
        target.transactedDateTextView = Utils.findRequiredViewAsType(source, R.id.transactedDateTextView, "field 'transactedDateTextView'", TextView.class);
        target.orderidTextView = Utils.findRequiredViewAsType(source, R.id.orderidTextView, "field 'orderidTextView'", TextView.class);
        target.tipAmountTextView = Utils.findRequiredViewAsType(source, R.id.tipAmountTextView, "field 'tipAmountTextView'", TextView.class);
        target.offerText = Utils.findRequiredViewAsType(source, R.id.offerText, "field 'offerText'", TextView.class);
        target.offerTextView = Utils.findRequiredViewAsType(source, R.id.offerTextView, "field 'offerTextView'", TextView.class);
        target.redeemAmountTextView = Utils.findRequiredViewAsType(source, R.id.redeemAmountTextView, "field 'redeemAmountTextView'", TextView.class);
        target.redeemAmountText = Utils.findRequiredViewAsType(source, R.id.redeemAmountText, "field 'redeemAmountText'", TextView.class);
        target.rewardLine = Utils.findRequiredViewAsType(source, R.id.rewardLine, "field 'rewardLine'", TextView.class);
        target.earnPointsTextView = Utils.findRequiredViewAsType(source, R.id.earnPointsTextView, "field 'earnPointsTextView'", TextView.class);
        target.taxLayout = Utils.findRequiredViewAsType(source, R.id.taxLayout, "field 'taxLayout'", RelativeLayout.class);
        target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", RelativeLayout.class);
        target.popPayFeeLayout = Utils.findRequiredViewAsType(source, R.id.popPayFeeLayout, "field 'popPayFeeLayout'", RelativeLayout.class);
        // additionalFeeLayout must be a LinearLayout, because bindTransaction adds fee rows to it
        // using LinearLayout.LayoutParams.
        target.additionalFeeLayout = Utils.findRequiredViewAsType(source, R.id.additionalFeeLayout, "field 'additionalFeeLayout'", LinearLayout.class);
        target.offerLayout = Utils.findRequiredViewAsType(source, R.id.offerLayout, "field 'offerLayout'", RelativeLayout.class);
        target.redeemAmountLayout = Utils.findRequiredViewAsType(source, R.id.redeemAmountLayout, "field 'redeemAmountLayout'", RelativeLayout.class);
        target.voucherLayout = Utils.findRequiredViewAsType(source, R.id.voucherLayout, "field 'voucherLayout'", RelativeLayout.class);
        target.voucherFeeText = Utils.findRequiredViewAsType(source, R.id.voucherFeeText, "field 'voucherFeeText'", TextView.class);
        target.voucherAmountTextView = Utils.findRequiredViewAsType(source, R.id.voucherAmountTextView, "field 'voucherAmountTextView'", TextView.class);
        target.refundLine = Utils.findRequiredViewAsType(source, R.id.refundLine, "field 'refundLine'", TextView.class);
        target.refundinfoText = Utils.findRequiredViewAsType(source, R.id.refundinfoText, "field 'refundinfoText'", TextView.class);
        target.refundTypeText = Utils.findRequiredViewAsType(source, R.id.refundTypeText, "field 'refundTypeText'", TextView.class);
        target.refundAmountText = Utils.findRequiredViewAsType(source, R.id.refundAmountText, "field 'refundAmountText'", TextView.class);
        target.refundStatusText = Utils.findRequiredViewAsType(source, R.id.refundStatusText, "field 'refundStatusText'", TextView.class);
        target.refundTypeTextView = Utils.findRequiredViewAsType(source, R.id.refundTypeTextView, "field 'refundTypeTextView'", TextView.class);
        target.refundAmountTextView = Utils.findRequiredViewAsType(source, R.id.refundAmountTextView, "field 'refundAmountTextView'", TextView.class);
        target.refundStatusTextView = Utils.findRequiredViewAsType(source, R.id.refundStatusTextView, "field 'refundStatusTextView'", TextView.class);
        // refundLayout is a LinearLayout while refundTLayout is a RelativeLayout; each type must
        // match its field in TransactionDetailScreen.
        target.refundLayout = Utils.findRequiredViewAsType(source, R.id.refundLayout, "field 'refundLayout'", LinearLayout.class);
        target.refundTLayout = Utils.findRequiredViewAsType(source, R.id.refundTLayout, "field 'refundTLayout'", RelativeLayout.class);
        target.refundTAmountTextView = Utils.findRequiredViewAsType(source, R.id.refundTAmountTextView, "field 'refundTAmountTextView'", TextView.class);
        // The back icon has no field; the view is fetched only to attach the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.backIconImageView, "method 'handleBackPress'");
        // ButterKnife's debouncing listener ignores further clicks on debounced views until a
        // runnable it posts re-enables them, so a quick double tap runs the back action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleBackPress();
            }
        });
    }

    /**
     * Does nothing, so the target's view fields keep their references after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
