/*
 * Shows the details of one wallet transaction. onCreate reads a transaction id, a type label and
 * an amount from the launching intent, then requests the transaction by that id. On success,
 * bindTransaction fills the screen from the response and shows or hides its rows. The heading and
 * icon follow the intent's type label, and the amount rows split on whether the signed-in user is
 * the sender, then on the response's transactionType code. The tax, poppayFee, tip, voucher, offer
 * and reward-discount rows are set visible only when their parsed amount is above zero, and later
 * branches can hide them again.
 */
package com.fenrenia.wallet.tabhome;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.UserSession;

import app.api.Callback;
import app.api.Api;
import app.core.Logger;
import app.payment.request.TransactionIdRequest;
import api.payment.model.TransactionResponse;

public class TransactionDetailScreen extends KycGateActivity {

    /**
     * Set from the launching intent in onCreate. transactionId is the lookup key for the request,
     * and transactionAmount is shown as sent in totalAmountTextView before any response arrives.
     */
    String transactionId = "", transactionType = "", transactionAmount = "";
    /**
     * Supplies the signed-in user's id, which picks the outgoing or incoming branch in
     * bindTransaction, and the time zone used for the transaction date.
     */
    UserSession userSession;
    /**
     * The sum of the parsed additional fees, subtracted only in the "c-r" amount.
     */
    double additionalFeeTotal = 0;


      /**
       * Assigned by TransactionDetailScreen_ViewBinding in the same package, so these fields
       * cannot be private. Each layout is one row that is shown or hidden as a whole.
       */
      LinearLayout contentLayout, additionalFeeLayout, refundLayout;
      RelativeLayout voucherLayout, taxLayout, popPayFeeLayout, offerLayout, refundTLayout, redeemAmountLayout, tipLayout;
      ImageView typeImageView;
      /**
       * Captions (the ...Text views) and values (the ...TextView views) come in pairs per row.
       * descriptionLine, rewardLine and refundLine only ever have their visibility changed.
       */
      TextView typeTextView, totalAmountTextView, statusTextView,
         shopNameTextView, amountTextView,
         taxAmountTextView,  serviceFeeText,
        popPayFeeTextView, totalPayableTextView,
         refundAmountTextView, refundStatusTextView,
         refundTypeTextView,
         descriptionLine, descriptionText, descriptionTextView,
         transactedDateTextView, orderidTextView, tipAmountTextView,
         offerText, offerTextView, redeemAmountTextView, redeemAmountText, refundTAmountTextView,
         earnPointsTextView, rewardLine, refundLine, refundinfoText,
         refundTypeText, refundAmountText, refundStatusText,voucherFeeText,voucherAmountTextView;
    /**
     * Runs from the request's success callback: it hides the progress indicator, reveals
     * contentLayout and fills the rows from response.data. The steps override one another in
     * order: the type label may hide the tax and poppayFee rows, the c-r branch then hides several
     * rows whatever was set above, and the description step at the end can show its views again.
     */
    private void bindTransaction(TransactionResponse response) {
        dismissProgress();

        contentLayout.setVisibility(View.VISIBLE);

        // Both stay null when the matching response field is null or blank, which later skips the
        // dynamic fee rows or falls back to the generic fee caption.
        String[] addFeeArray = null, addFeeNameArray = null;
        // Blank is treated like null so that splitting never turns it into a single empty entry;
        // additionalFees "2,3" gives {"2", "3"}.
        if (response.data.additionalFees == null || response.data.additionalFees.trim().length() <= 0) {
        } else {
            addFeeArray = response.data.additionalFees.split(",");
            // sums the non-blank fee entries
            for (String s : addFeeArray) {
                if (!s.trim().isEmpty()) {
                    additionalFeeTotal += parseAmount(s);
                }
            }

        }
        if (response.data.additionalFeeName == null || response.data.additionalFeeName.trim().length() <= 0) {
        } else {
            // Names pair with fee amounts by position, so a shorter name list leaves the remaining
            // fees with the generic caption.
            addFeeNameArray = response.data.additionalFeeName.split(",");
        }

        // Any exception while filling the refund block is swallowed and leaves the block as it
        // was; for example, an empty refundStatus makes substring(0, 1) throw.
        try {
            if (response.data.refundTransaction != null) {
                refundLine.setVisibility(View.VISIBLE);
                refundinfoText.setVisibility(View.VISIBLE);
                refundLayout.setVisibility(View.VISIBLE);

                refundTypeTextView.setText(response.data.refundTransaction.refundType);
                refundAmountTextView.setText(formatAmountString(response.data.refundTransaction.refundAmount));
                // Upper-cases only the first letter and keeps the rest as sent, so "pending"
                // becomes "Pending".
                refundStatusTextView.setText((response.data.refundTransaction.refundStatus.substring(0, 1).toUpperCase() + response.data.refundTransaction.refundStatus.substring(1)));
            } else {
                refundLine.setVisibility(View.GONE);
                refundinfoText.setVisibility(View.GONE);
                refundLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

        // Only the first reward entry's rewardsEarned fills the YouHaveEarned placeholder. On any
        // exception the error is logged and both the points text and rewardLine are hidden.
        try {
            if (response.data.rewardTransactions != null && !response.data.rewardTransactions.isEmpty()) {
                earnPointsTextView.setVisibility(View.VISIBLE);
                earnPointsTextView.setText(getString(R.string.YouHaveEarned, response.data.rewardTransactions.get(0).rewardsEarned));
            } else {
                earnPointsTextView.setVisibility(View.GONE);
                rewardLine.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.recordException(e);
            earnPointsTextView.setVisibility(View.GONE);
            rewardLine.setVisibility(View.GONE);
        }


        // Stays 0 when there is no offer; the offer value written later then comes from the text
        // of this double, "0.0".
        double offerAmount = 0;
        if (parseAmount(response.data.offerAmount) > 0) {
            offerLayout.setVisibility(View.VISIBLE);

            // The percentage is inserted as sent, so offerPercentage "10" gives the Offer caption
            // followed by " ( 10% )".
            offerText.setText(getResources().getString(R.string.Offer) + " ( " + response.data.offerPercentage + "% )");
            offerAmount = parseAmount(response.data.offerAmount);
        } else {
            offerLayout.setVisibility(View.GONE);
        }

        // transactionType comes from the "typeName" (or "type") extra, "" when neither is sent.
        // "Refund" and "Refunded" also relabel the refund block captions.
        if (transactionType.equalsIgnoreCase("Topup")) {
            typeImageView.setImageDrawable(getResources().getDrawable(R.drawable.topup));
            typeTextView.setText(getResources().getString(R.string.Topup));
            // Top-ups and the fallback received case hide the tax and poppayFee rows here, but the
            // outgoing branch below shows them again when their amounts are above zero.
            taxLayout.setVisibility(View.GONE);
            popPayFeeLayout.setVisibility(View.GONE);
        } else if (transactionType.equalsIgnoreCase("Paid")) {
            typeImageView.setImageDrawable(getResources().getDrawable(R.drawable.paid));
            typeTextView.setText(getResources().getString(R.string.Paid));
        } else if (transactionType.equalsIgnoreCase("Refund")) {
            // The refund type from the response prefixes the label; refundType "Partial" gives
            // "Partial " followed by the Refund string.
            if (response.data.refundTransaction != null)
                typeTextView.setText(response.data.refundTransaction.refundType + " " +  getString(R.string.Refund));
            else
                typeTextView.setText(getResources().getString(R.string.Refund));
            refundTypeText.setText(R.string.RefundType);
            refundAmountText.setText(R.string.RefundAmount);
            refundStatusText.setText(R.string.RefundStatus);
            typeImageView.setImageDrawable(getResources().getDrawable(R.drawable.received));
        } else if (transactionType.equalsIgnoreCase("Refunded")) {
            if (response.data.refundTransaction != null)
                typeTextView.setText(response.data.refundTransaction.refundType + " " +  getString(R.string.Refunded));
            else
                typeTextView.setText(getResources().getString(R.string.Refund));
            refundTypeText.setText(R.string.RefundedType);
            refundAmountText.setText(R.string.RefundedAmount);
            refundStatusText.setText(R.string.RefundedStatus);
            typeImageView.setImageDrawable(getResources().getDrawable(R.drawable.received));
        } else {
            // Any other label, including the "" used when no type extra was sent, is shown as
            // received.
            typeImageView.setImageDrawable(getResources().getDrawable(R.drawable.received));
            typeTextView.setText(getResources().getString(R.string.Received));
            taxLayout.setVisibility(View.GONE);
            popPayFeeLayout.setVisibility(View.GONE);
        }

        // response.data.status must be non-null, because this comparison sits outside any try; the
        // match ignores case.
        if (response.data.status.equalsIgnoreCase("success")) {
            statusTextView.setText(getResources().getString(R.string.Success));
        } else {
            try {
                // For a transaction that did not succeed, a refund's own status replaces the
                // transaction status. If reading the refund status throws, the error is logged and
                // the plain status is shown.
                if (response.data.refundTransaction != null)
                    statusTextView.setText(response.data.refundTransaction.refundStatus);
                else
                    statusTextView.setText(response.data.status);
            } catch (Exception e) {
                Logger.recordException(e);
                statusTextView.setText(response.data.status);
            }

            statusTextView.setTextColor(getResources().getColor(R.color.green));
        }

        // Requires a non-empty reward list whose first entry has a positive discountAmount; that
        // amount is localized with the sender's currency difference.
        if (response.data.rewardTransactions != null && response.data.rewardTransactions.size() > 0 && parseAmount(response.data.rewardTransactions.get(0).discountAmount) > 0) {
            redeemAmountLayout.setVisibility(View.VISIBLE);
            redeemAmountTextView.setText(formatAmountString(localizeText(response.data.rewardTransactions.get(0).discountAmount, response.data.senderCurrencyDifference)));
            redeemAmountText.setText(getResources().getString(R.string.Reward));
        } else {
            redeemAmountLayout.setVisibility(View.GONE);
        }

        if (parseAmount(response.data.tipAmount) > 0) {
            tipLayout.setVisibility(View.VISIBLE);
            tipAmountTextView.setText(formatAmountString(localizeText(response.data.tipAmount, response.data.senderCurrencyDifference)));
        } else {
            tipLayout.setVisibility(View.GONE);
        }

        // The user counts as the sender when senderId matches the session user id, ignoring case,
        // so a user paying themself also takes this branch.
        if (response.data.senderId.equalsIgnoreCase(userSession.getUserId())) {
            // The c-r code gets a reduced view. It hides the tax, poppayFee, offer, reward, tip,
            // voucher and description rows and sets fixed recharge texts for the heading and shop
            // name, overriding the type label's heading.
            if (response.data.transactionType.equalsIgnoreCase("c-r")){
                taxLayout.setVisibility(View.GONE);
                popPayFeeLayout.setVisibility(View.GONE);
                offerLayout.setVisibility(View.GONE);
                redeemAmountLayout.setVisibility(View.GONE);
                tipLayout.setVisibility(View.GONE);
                voucherLayout.setVisibility(View.GONE);
                descriptionText.setVisibility(View.GONE);
                descriptionTextView.setVisibility(View.GONE);
                descriptionLine.setVisibility(View.GONE);
                rewardLine.setVisibility(View.GONE);

                earnPointsTextView.setVisibility(View.GONE);
                typeTextView.setText(R.string.PaidForRecharge);
                shopNameTextView.setText(R.string.FenreniaRecharge);
                if (response.data.status.equalsIgnoreCase("success")) {
                    // The additional fees are subtracted, all of them summed in
                    // additionalFeeTotal. With sendAmount "105" and additionalFees "2,3" this
                    // shows 105 - 5 = 100.0, passed on as the string "100.0".
                    double sentAmount = parseAmount(response.data.sendAmount) - additionalFeeTotal;
                    amountTextView.setText(formatAmountString(localizeText(sentAmount + "", response.data.senderCurrencyDifference)));
                    // When sender and receiver are the same user, the total uses receiveAmount
                    // with the receiver's currency difference; otherwise it uses sendAmount with
                    // the sender's.
                    totalPayableTextView.setText(response.data.senderId.equalsIgnoreCase(response.data.receiverId) ? formatAmountString(localizeText(response.data.receiveAmount, response.data.receiverCurrencyDifference)) : formatAmountString(localizeText(response.data.sendAmount, response.data.senderCurrencyDifference)));
                } else {
                    // A c-r transaction that did not succeed shows the literal text "0.00" without
                    // going through formatAmountString.
                    amountTextView.setText("0.00");
                    totalPayableTextView.setText("0.00");
                }
            }else {
                if (parseAmount(response.data.taxAmount) > 0) {
                    taxLayout.setVisibility(View.VISIBLE);
                    // The percentage is inserted as sent, so taxPercentage "5" gives the Tax
                    // caption followed by " ( 5% )".
                    serviceFeeText.setText(getResources().getString(R.string.Tax) + " ( " + response.data.taxPercentage + "% )");
                    taxAmountTextView.setText(formatAmountString(localizeText(response.data.taxAmount, response.data.senderCurrencyDifference)));
                } else {
                    taxLayout.setVisibility(View.GONE);
                }

                if (parseAmount(response.data.poppayFee) > 0) {
                    popPayFeeLayout.setVisibility(View.VISIBLE);
                    popPayFeeTextView.setText(formatAmountString(localizeText(response.data.poppayFee, response.data.senderCurrencyDifference)));
                } else {
                    popPayFeeLayout.setVisibility(View.GONE);
                }
                // A value such as "," splits to an empty array, so the length check keeps the fee
                // layout hidden in that case.
                if (addFeeArray != null && addFeeArray.length > 0) {


                    // Clears any rows already in the layout so fee rows are not appended a second
                    // time.
                    additionalFeeLayout.removeAllViewsInLayout();
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Converts 10 dp to pixels for the current density and truncates the result;
                    // at density 2.0 this gives 20 px.
                    param.topMargin = (int) dpToPx(10);
                    // Blank entries are left out of additionalFeeTotal, but every array entry,
                    // blank or not, gets its own row here.
                    for (int i = 0; i < addFeeArray.length; i++) {
                        // With a null parent, the root layout params of the row's XML are not
                        // applied, so param supplies the width, height and top margin instead.
                        View v = getLayoutInflater().inflate(R.layout.item_tran_detail_additional_fee, null);
                        TextView  feeNameText = v.findViewById(R.id.additionalFeeText);
                        TextView  feeAmountText = v.findViewById(R.id.additionalFeeTextView);
                        if (addFeeNameArray != null && i < addFeeNameArray.length){
                            feeNameText.setText(addFeeNameArray[i]);
                        }else{
                            feeNameText.setText(R.string.additionalFee);

                        }
                        // Each fee amount is localized with the sender's currency difference, the
                        // same as the other outgoing fee rows.
                        feeAmountText.setText(formatAmountString(localizeText(addFeeArray[i], response.data.senderCurrencyDifference)));

                        additionalFeeLayout.addView(v, param);
                    }
                    additionalFeeLayout.setVisibility(View.VISIBLE);
                } else {
                    additionalFeeLayout.setVisibility(View.GONE);
                }
                if (parseAmount(response.data.voucherAmount) > 0) {
                    voucherLayout.setVisibility(View.VISIBLE);
                    voucherFeeText.setText(getString(R.string.VoucherPercentage, response.data.voucherPercentage));
                    voucherAmountTextView.setText(formatAmountString(localizeText(response.data.voucherAmount, response.data.senderCurrencyDifference)));
                } else {
                    voucherLayout.setVisibility(View.GONE);
                }
                // offerTextView is filled even when offerLayout was hidden above; the value is
                // offerAmount, which is 0 when there is no offer.
                offerTextView.setText(formatAmountString(localizeText(offerAmount + "", response.data.senderCurrencyDifference)));
                double sendAmt = parseAmount(response.data.sendAmount);
                // sendAmount is parsed and turned back into text before formatting, so "105"
                // becomes "105.0".
                amountTextView.setText(formatAmountString(localizeText(sendAmt + "", response.data.senderCurrencyDifference)));

                // This branch takes the total from senderAmount, while the c-r branch takes it
                // from sendAmount.
                totalPayableTextView.setText(response.data.senderId.equalsIgnoreCase(response.data.receiverId) ? formatAmountString(localizeText(response.data.receiveAmount, response.data.receiverCurrencyDifference)) : formatAmountString(localizeText(response.data.senderAmount, response.data.senderCurrencyDifference)));
                // Only a successful partial refund changes the total. With senderAmount "100" and
                // refundAmount "30", the refund row shows 30.0 and the total becomes 100 - 30 =
                // 70.0. Both refundStatus and refundType must be non-null here.
                if (response.data.refundTransaction != null && response.data.refundTransaction.refundStatus.equalsIgnoreCase("success") && response.data.refundTransaction.refundType.equalsIgnoreCase("Partial")) {
                    double paidAmount = parseAmount(response.data.senderAmount), refundAmount = parseAmount(response.data.refundTransaction.refundAmount);
                    refundTAmountTextView.setText(formatAmountString(localizeText(refundAmount + "", response.data.senderCurrencyDifference)));
                    totalPayableTextView.setText(formatAmountString(localizeText((paidAmount - refundAmount) + "", response.data.senderCurrencyDifference)));
                    refundTLayout.setVisibility(View.VISIBLE);
                }

                // Shop name order: the merchant business name first, then fixed texts for
                // self-transfers coded f-c or b-c, then the receiver's name. A self-transfer with
                // any other code leaves shopNameTextView unchanged.
                if (response.data.merchantBusinessName != null && !response.data.merchantBusinessName.isEmpty()) {
                    shopNameTextView.setText(response.data.merchantBusinessName);
                } else if (response.data.senderId.equalsIgnoreCase(userSession.getUserId()) && response.data.receiverId.equalsIgnoreCase(userSession.getUserId())) {
                    if (response.data.transactionType.equalsIgnoreCase("f-c"))
                        shopNameTextView.setText(getResources().getString(R.string.BonusCredited));
                    else if (response.data.transactionType.equalsIgnoreCase("b-c"))
                        shopNameTextView.setText(getResources().getString(R.string.Creditwallet));
                } else {
                    shopNameTextView.setText(response.data.receiverName);
                }
            }
        } else {
            // The incoming side sets no tax, poppayFee or additional fee rows. Voucher, offer and
            // amount use the sender's currency difference; only the total and the refund use the
            // receiver's.
            if (parseAmount(response.data.voucherAmount) > 0) {
                voucherLayout.setVisibility(View.VISIBLE);
                voucherFeeText.setText(getString(R.string.VoucherPercentage, response.data.voucherPercentage));
                voucherAmountTextView.setText(formatAmountString(localizeText(response.data.voucherAmount, response.data.senderCurrencyDifference)));
            } else {
                voucherLayout.setVisibility(View.GONE);
            }
            offerTextView.setText(formatAmountString(localizeText(offerAmount + "", response.data.senderCurrencyDifference)));
            amountTextView.setText(formatAmountString(localizeText(response.data.sendAmount, response.data.senderCurrencyDifference)));
            // The incoming total pairs receiveAmount with the receiver's currency difference.
            totalPayableTextView.setText(formatAmountString(localizeText(response.data.receiveAmount, response.data.receiverCurrencyDifference)));
            // Same partial-refund rule as the outgoing side, but the base is receiveAmount:
            // receiveAmount "50" with refundAmount "20" gives 30.0.
            if (response.data.refundTransaction != null && response.data.refundTransaction.refundStatus.equalsIgnoreCase("success") && response.data.refundTransaction.refundType.equalsIgnoreCase("Partial")) {
                double receivedAmount = parseAmount(response.data.receiveAmount), refundAmount = parseAmount(response.data.refundTransaction.refundAmount);
                refundTAmountTextView.setText(formatAmountString(localizeText(refundAmount + "", response.data.receiverCurrencyDifference)));
                totalPayableTextView.setText(formatAmountString(localizeText((receivedAmount - refundAmount) + "", response.data.receiverCurrencyDifference)));
                refundTLayout.setVisibility(View.VISIBLE);
            }

            // Counterparty label order: the fixed recharge text for the a-c code, then the
            // merchant business name, then the sender's name.
            if (response.data.transactionType.equalsIgnoreCase("a-c"))
                shopNameTextView.setText(getResources().getString(R.string.RPayRecharge));
            else if (response.data.merchantBusinessName != null && !response.data.merchantBusinessName.isEmpty())
                shopNameTextView.setText(response.data.merchantBusinessName);
            else
                shopNameTextView.setText(response.data.senderName);
        }

        // Runs after every branch, so a non-empty description shows its views even on the c-r path
        // that hid them. A null or empty description leaves them as they were.
        if (response.data.description != null && !response.data.description.isEmpty()) {
            descriptionTextView.setText(response.data.description);
            descriptionText.setVisibility(View.VISIBLE);
            descriptionLine.setVisibility(View.VISIBLE);
            descriptionTextView.setVisibility(View.VISIBLE);
        }

        // The created timestamp is formatted in the session user's time zone.
        orderidTextView.setText(response.data.transactionNo);
        transactedDateTextView.setText(formatDateInTimeZone(response.data.created, userSession.getTimeZone()));
    }

    /**
     * Scales density-independent pixels by the display density from the current resources and
     * returns a float that callers truncate.
     */
    private float dpToPx(int valueInDp) {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    /**
     * Only hides the progress indicator, leaving contentLayout in whatever visibility the layout
     * gave it.
     */
    private void showLoadError(String response) {
        dismissProgress();
    }

    /**
     * Called by the back icon's click listener set up in TransactionDetailScreen_ViewBinding, and
     * defers to the activity's normal back handling.
     */
    public void handleBackPress() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_transaction_screen);
        hideActionBar();
        // Must come after setContentView, because the binding looks up views in the inflated
        // layout, and before any field such as totalAmountTextView is used.
        ButterKnife.bind(this);

        userSession = UserSession.getInstance(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives null, which replaces the "" initial value; only
            // transactionType gets a fallback.
            transactionId = intent.getStringExtra("ID");
            transactionType = intent.getStringExtra("typeName");
            // Some callers (the launch PIN check, the refund screens) send "type" instead.
            if (transactionType == null) transactionType = intent.getStringExtra("type") != null ? intent.getStringExtra("type") : "";
            transactionAmount = intent.getStringExtra("typeAmount");
            totalAmountTextView.setText(transactionAmount);
        }

        // The callback passes the lookup result to bindTransaction, or the error text to
        // showLoadError.
        TransactionIdRequest request = new TransactionIdRequest(transactionId);
        Api.execute(request,
                new Callback<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse response) {
                        bindTransaction(response);
                    }

                    @Override
                    public void onError(String response) {
                        showLoadError(response);
                    }
                });
    }

}
