/*
 * Fills the view fields of a scan-and-pay screen from an already inflated layout. The constructor
 * looks up each view under the given root by resource id, casts it to the class passed alongside,
 * and stores it straight into a field of the target screen, so those fields must be reachable from
 * this package. The layout must already contain every id before construction. unbind is the
 * Unbinder callback and does nothing here.
 */
package com.fenrenia.wallet.qrscanner;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenrenia.wallet.R;

/**
 * Binds the views of the scan-and-pay screen.
 *
 * @see CCScanAndPayScreen
 */
public class CCScanAndPayScreen_ViewBinding implements Unbinder
{

    /**
     * Each lookup is required: ButterKnife's Utils.findRequiredViewAsType throws if the id is
     * absent under source or the view is not the requested class. The quoted field string only
     * labels that error. So a layout missing one of these ids fails at binding time rather than
     * later with a null field.
     */
    public CCScanAndPayScreen_ViewBinding(CCScanAndPayScreen target, View source)
    {
        // Binding order does not matter, since every statement writes a different field and reads
        // only source.
        target.backIconImageView = Utils.findRequiredViewAsType(source, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);

        target.merchantImageView = Utils.findRequiredViewAsType(source, R.id.merchantImageView, "field 'merchantImageView'", ImageView.class);
        // The cast type comes from the class argument, not the field name. shopNameEditText and,
        // below, amountlayout are bound as TextView, so code using them must treat them as
        // TextView.
        target.shopNameEditText = Utils.findRequiredViewAsType(source, R.id.shopNameEditText, "field 'shopNameEditText'", TextView.class);
        target.amountlayout = Utils.findRequiredViewAsType(source, R.id.amountlayout, "field 'amountlayout'", TextView.class);
        target.amountPayEditText = Utils.findRequiredViewAsType(source, R.id.amountPayEditText, "field 'amountPayEditText'", EditText.class);
        target.descriptionEditText = Utils.findRequiredViewAsType(source, R.id.descriptionEditText, "field 'descriptionEditText'", EditText.class);
        // The two floating action buttons are bound as separate fields from two distinct ids, so
        // both views must exist in the layout.
        target.fabArrowButton = Utils.findRequiredViewAsType(source, R.id.fabArrowButton, "field 'fabArrowButton'", FloatingActionButton.class);
        target.fabtickButton = Utils.findRequiredViewAsType(source, R.id.fabtickButton, "field 'fabtickButton'", FloatingActionButton.class);
        target.currencyCodeTextView = Utils.findRequiredViewAsType(source, R.id.currencyCodeTextView, "field 'currencyCodeTextView'", TextView.class);
        // The fee rows are bound as RelativeLayout containers and their labels as separate
        // TextViews. Layout changes must keep these exact view classes or binding throws.
        target.feeLayout = Utils.findRequiredViewAsType(source, R.id.feeLayout, "field 'feeLayout'", RelativeLayout.class);
        target.feeAmountLayout = Utils.findRequiredViewAsType(source, R.id.feeAmountLayout, "field 'feeAmountLayout'", RelativeLayout.class);
        target.feeAmountText = Utils.findRequiredViewAsType(source, R.id.feeAmountText, "field 'feeAmountText'", TextView.class);
        target.feeAmountTextView = Utils.findRequiredViewAsType(source, R.id.feeAmountTextView, "field 'feeAmountTextView'", TextView.class);
        target.extraFeeAmountLayout = Utils.findRequiredViewAsType(source, R.id.extraFeeAmountLayout, "field 'extraFeeAmountLayout'", RelativeLayout.class);
        target.extraFeeAmountTextView = Utils.findRequiredViewAsType(source, R.id.extraFeeAmountTextView, "field 'extraFeeAmountTextView'", TextView.class);
        target.uparrow = Utils.findRequiredViewAsType(source, R.id.uparrow, "field 'uparrow'", ImageView.class);
        target.payableLayout = Utils.findRequiredViewAsType(source, R.id.payableLayout, "field 'payableLayout'", LinearLayout.class);
        target.actualAmountTextView = Utils.findRequiredViewAsType(source, R.id.actualAmountTextView, "field 'actualAmountTextView'", TextView.class);
        target.feeText = Utils.findRequiredViewAsType(source, R.id.feeText, "field 'feeText'", TextView.class);
        target.feeTextView = Utils.findRequiredViewAsType(source, R.id.feeTextView, "field 'feeTextView'", TextView.class);
        target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", TextView.class);
        target.txtTotalPayableAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalPayableAmount, "field 'txtTotalPayableAmount'", TextView.class);
        // The pay, request and top-up buttons all bind eagerly, so each needs an id in the layout.
        target.payNowButton = Utils.findRequiredViewAsType(source, R.id.payNowButton, "field 'payNowButton'", Button.class);
        target.requestNowButton = Utils.findRequiredViewAsType(source, R.id.requestNowButton, "field 'requestNowButton'", Button.class);
        target.topupNowButton = Utils.findRequiredViewAsType(source, R.id.topupNowButton, "field 'topupNowButton'", Button.class);

        // The error label is bound last, on the same required-view rules.
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    }

    /**
     * The body is empty, so the target's fields still point at their views after this call.
     */
    @Override
    public void unbind()
    {
    }
}
