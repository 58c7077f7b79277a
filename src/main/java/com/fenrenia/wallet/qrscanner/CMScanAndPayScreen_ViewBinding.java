/*
 * Connects each view field of CMScanAndPayScreen to its widget in the inflated layout, in the form
 * ButterKnife expects: ButterKnife.bind(activity) finds this class by name and calls its (target,
 * View) constructor. Each lookup finds the view by its R.id and casts it to the field's type. A
 * missing view or a view of the wrong type fails at bind time rather than later at first use.
 */
package com.fenrenia.wallet.qrscanner;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class CMScanAndPayScreen_ViewBinding implements Unbinder {

	/**
	 * source is the root of the inflated layout, so setContentView must already have run. The
	 * quoted strings only label the field in the error raised when a lookup fails.
	 */
	public CMScanAndPayScreen_ViewBinding(CMScanAndPayScreen target, View source) {
		// Each field name and id must match the layout. A view renamed in the XML must be renamed
		// here too.
		target.payNowButton = Utils.findRequiredViewAsType(source,R.id.payNowButton,"field 'payNowButton'",Button.class);
		target.amountPayEditText = Utils.findRequiredViewAsType(source,R.id.amountPayEditText,"field 'amountPayEditText'",EditText.class);
		target.txtActualCost = Utils.findRequiredViewAsType(source,R.id.txtActualCost,"field 'txtActualCost'",TextView.class);
		target.descriptionEditText = Utils.findRequiredViewAsType(source,R.id.descriptionEditText,"field 'descriptionEditText'",EditText.class);
		target.redeemTextLabel = Utils.findRequiredViewAsType(source,R.id.redeemTextLabel,"field 'redeemTextLabel'",TextView.class);
		target.redeemRewardPointsEditText = Utils.findRequiredViewAsType(source,R.id.redeemRewardPointsEditText,"field 'redeemRewardPointsEditText'",TextView.class);
		target.offerEditText = Utils.findRequiredViewAsType(source,R.id.offerEditText,"field 'offerEditText'",TextView.class);
		target.txtTotalPayableAmount = Utils.findRequiredViewAsType(source,R.id.txtTotalPayableAmount,"field 'txtTotalPayableAmount'",TextView.class);
		target.tipEditText = Utils.findRequiredViewAsType(source,R.id.tipEditText,"field 'tipEditText'",EditText.class);
		target.scrollView = Utils.findRequiredViewAsType(source,R.id.scrollView,"field 'scrollView'",ScrollView.class);
		target.backIconImageView = Utils.findRequiredViewAsType(source,R.id.backIconImageView,"field 'backIconImageView'",ImageView.class);
		target.feeText = Utils.findRequiredViewAsType(source,R.id.feeText,"field 'feeText'",TextView.class);
		target.txtFeeAmount = Utils.findRequiredViewAsType(source,R.id.txtFeeAmount,"field 'txtFeeAmount'",TextView.class);
		target.merchantImageView = Utils.findRequiredViewAsType(source,R.id.merchantImageView,"field 'merchantImageView'",ImageView.class);
		target.shopNameEditText = Utils.findRequiredViewAsType(source,R.id.shopNameEditText,"field 'shopNameEditText'",TextView.class);
		target.TipsEnterText = Utils.findRequiredViewAsType(source,R.id.TipsEnterText,"field 'TipsEnterText'",TextView.class);
		target.OfferLayout = Utils.findRequiredViewAsType(source,R.id.OfferLayout,"field 'OfferLayout'",RelativeLayout.class);
		target.redeemPointLayout = Utils.findRequiredViewAsType(source,R.id.redeemPointLayout,"field 'redeemPointLayout'",RelativeLayout.class);
		target.couponLayout = Utils.findRequiredViewAsType(source,R.id.couponLayout,"field 'couponLayout'",RelativeLayout.class);
		target.voucherEditText = Utils.findRequiredViewAsType(source,R.id.voucherEditText,"field 'voucherEditText'",TextView.class);
		target.coupontext = Utils.findRequiredViewAsType(source,R.id.coupontext,"field 'coupontext'",TextView.class);
		target.feeLayout = Utils.findRequiredViewAsType(source,R.id.feeLayout,"field 'feeLayout'",RelativeLayout.class);
		target.fabArrowButton = Utils.findRequiredViewAsType(source,R.id.fabArrowButton,"field 'fabArrowButton'",ImageView.class);
		target.uparrow = Utils.findRequiredViewAsType(source,R.id.uparrow,"field 'uparrow'",ImageView.class);
		target.payableLayout = Utils.findRequiredViewAsType(source,R.id.payableLayout,"field 'payableLayout'",LinearLayout.class);
		target.amountlayout = Utils.findRequiredViewAsType(source,R.id.amountlayout,"field 'amountlayout'",TextView.class);
		target.earnPointsTextView = Utils.findRequiredViewAsType(source,R.id.earnPointsTextView,"field 'earnPointsTextView'",TextView.class);
		target.receiverCurrencyCodeTextView = Utils.findRequiredViewAsType(source,R.id.receiverCurrencyCodeTextView,"field 'receiverCurrencyCodeTextView'",TextView.class);
		target.txtTipCurrency = Utils.findRequiredViewAsType(source,R.id.txtTipCurrency,"field 'txtTipCurrency'",TextView.class);
		target.additionalFeeRecyclerView = Utils.findRequiredViewAsType(source,R.id.additionalFeeRecyclerView,"field 'additionalFeeRecyclerView'",RecyclerView.class);
		target.offerText = Utils.findRequiredViewAsType(source,R.id.offerText,"field 'offerText'",TextView.class);

	}

	/**
	 * Does nothing, so the screen's view fields keep their references after unbinding.
	 */
	@Override
	public void unbind() {
	}

}
