/*
 * Runs the payment screen for a fixed-price merchant QR code: it shows the scanned merchant, the
 * price, fees and discounts, takes an optional tip, and submits a signed payment once the user's
 * security PIN is confirmed. onCreate reads the RewardOfferResponse extra, fills the cost, fee,
 * offer, coupon and reward-point fields from it, and calls recalculateTotal, which derives
 * payableAmount and redraws the views through updateAmountViews. Each tip edit repeats that
 * recalculation. Pay Now checks the balance and opens the PIN screen with request code 4. A result
 * of 4 triggers sendPayment, whose callback either opens SuccessScreen or shows the error.
 */
package com.fenrenia.wallet.qrscanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.adapters.AdditionalFeeAdapter;
import com.fenrenia.wallet.base.BaseActivity;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.CircleBitmapTransformation;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.otp.SecurityPinVerifiedScreen;
import com.fenrenia.wallet.tabhome.SuccessScreen;

import app.api.Api;
import app.api.Callback;
import app.api.RequestSigner;
import app.payment.request.SendMoneyRequest;
import api.transfer.response.FeeItem;
import api.transfer.response.RewardOfferResponse;
import api.transfer.response.SendMoneyResponse;
import app.core.Logger;
import app.core.StringFormatter;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class CMFixPriceQRPayScreen extends KycGateActivity {

    View payNowButton;
    EditText amountPayEditText;
    TextView txtActualCost;
    EditText descriptionEditText;
    TextView redeemTextLabel;
    TextView redeemRewardPointsEditText;
    TextView offerEditText;
    TextView txtTotalPayableAmount;
    EditText tipEditText;
    ScrollView scrollView;
    ImageView backIconImageView;
    TextView feeText;
    TextView txtFeeAmount;
    ImageView merchantImageView;
    TextView shopNameEditText;
    RelativeLayout OfferLayout;
    RelativeLayout redeemPointLayout;
    RelativeLayout couponLayout;
    TextView voucherEditText;
    TextView coupontext;
    RelativeLayout feeLayout;
    ImageView fabArrowButton;
    ImageView uparrow;
    LinearLayout payableLayout;
    TextView amountlayout;
    TextView earnPointsTextView;
    TextView receiverCurrencyCodeTextView;
    TextView txtTipCurrency;
    RecyclerView additionalFeeRecyclerView;
    TextView offerText;
    /**
     * Built in onCreate from the app signing key and used only in sendPayment to produce the
     * request checksum.
     */
    private RequestSigner requestSigner;
    UserSession walletManager;
    /**
     * Set once in onCreate from the intent extra. Every later method reads its data block, so
     * nothing here works before onCreate has assigned it.
     */
    private RewardOfferResponse qrResponse;
    private String shopName;
    /**
     * Amount fields shared by onCreate, recalculateTotal and updateAmountViews. Each is in the
     * wallet currency and defaults to 0 when the response omits it.
     */
    private double actualCost;
    private double feeAmount;
    private double additionalFees;
    private double payableAmount;
    private double redeemPoints;
    private double offerAmount;
    private double offerPercentage;
    private double couponAmount;
    private double tipAmount;
    private String currencyCode;

    /**
     * Keeps tipAmount at zero or above. Empty text, text that is not yet a number (a lone ".") and
     * zero or negative values all count as no tip. Every change recalculates the total.
     */
    public void onTipTextChanged(CharSequence s) {
        if (s.toString().isEmpty()) {
            tipAmount = 0;
        } else if (!(parseAmount(s.toString()) <= 0)) {
            tipAmount = parseAmount(s.toString());
        } else {
            tipAmount = 0;
        }
        recalculateTotal();
    }


    /**
     * Focuses the tip field, forces the soft keyboard open and scrolls down to the Pay Now button.
     */
    public void onTipLayoutClicked() {
        tipEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // Posted rather than run at once, so the scroll happens on a later pass of the UI queue,
        // after the focus change above has been handled.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, payNowButton.getBottom());
            }
        });
    }

    /**
     * The balance check reads the rounded total from txtTotalPayableAmount, not the payableAmount
     * field. The view is empty when discounts cover the whole price, which counts as 0.
     */
    public void onPayNowClicked() {
        // Scrolls to the top and closes the keyboard before any toast or the PIN screen, so both
        // paths start from the same view state.
        scrollView.scrollTo(0, 0);
        hideKeyboard(this);
        if (amountPayEditText.getText().toString().trim().isEmpty()) {
            showToast(getResources().getString(R.string.PleaseEnterAmount));
        } else {
            double payableAmount = parseAmount(txtTotalPayableAmount.getText().toString().trim());
            // The wallet balance is a string in the session and goes through Double.parseDouble. A
            // non-numeric value throws NumberFormatException here rather than showing a toast.
            if (Double.parseDouble(walletManager.getWalletBalance()) >= payableAmount) {

                // Request code 4 must match the check in onActivityResult. The payment is sent
                // only when the PIN screen answers with result code 4.
                startActivityForResult(new Intent(this, SecurityPinVerifiedScreen.class), 4);

            } else {
                showToast(getResources().getString(R.string.Insufficientwalletbalance));
            }
        }
    }

    public void handleBackPress() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Security PIN confirmed: submit the payment
        if (requestCode == 4 && resultCode == 4) {
            sendPayment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_merchant_screen);
        hideActionBar();
        // The signer has to exist before sendPayment can run, and that only happens after the PIN
        // screen returns.
        requestSigner = new RequestSigner(MyApplication.getAppConfig().getSigningKey());
        ButterKnife.bind(this);
        walletManager = UserSession.getInstance(this);
        // The offer and coupon rows start hidden. updateAmountViews shows each one only when its
        // amount is above zero.
        OfferLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);

        amountPayEditText.setFocusableInTouchMode(true);
        amountPayEditText.setFocusable(true);
        amountPayEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                qrResponse = (RewardOfferResponse) intent.getSerializableExtra("arg_qr_response");
            } catch (Exception exe) {
                Logger.recordException(exe);
                showToast(exe.getMessage());
                finish();
            }

            currencyCode = "";
            additionalFees = 0;
            // Sums every merchant fee string into additionalFees. For example, fees "1.50" and "2"
            // give 3.5. A non-numeric fee throws NumberFormatException. With no fees the list is
            // hidden and additionalFees stays 0.
            if (qrResponse.data.merchantAdditionalFees != null && qrResponse.data.merchantAdditionalFees.size() > 0) {
                for (FeeItem fee : qrResponse.data.merchantAdditionalFees) {
                    additionalFees += Double.parseDouble(fee.fees);
                }
                additionalFeeRecyclerView.setVisibility(View.VISIBLE);
                additionalFeeRecyclerView.setItemAnimator(new DefaultItemAnimator());
                additionalFeeRecyclerView.setHasFixedSize(true);
                AdditionalFeeAdapter adapter = new AdditionalFeeAdapter(this, currencyCode, qrResponse.data.merchantAdditionalFees);
                additionalFeeRecyclerView.setAdapter(adapter);
            } else {
                additionalFeeRecyclerView.setVisibility(View.GONE);
            }

            showMerchant();
            receiverCurrencyCodeTextView.setText(walletManager.getCurrencyCode());
            descriptionEditText.setText(qrResponse.data.description);
            txtTipCurrency.setText(currencyCode);
            // The earn-points hint is shown only when futureReward parses above zero.
            if (qrResponse.data.futureReward != null && Double.parseDouble(qrResponse.data.futureReward) > 0) {
                earnPointsTextView.setVisibility(View.VISIBLE);
                earnPointsTextView.setText(getString(R.string.RewardPointsAfterPaymentSuccess, qrResponse.data.futureReward));
            } else {
                earnPointsTextView.setVisibility(View.GONE);
            }
            // couponAmount is set only when voucherAmount is positive. The label then shows the
            // voucher percentage when there is one, and the generic coupon text otherwise.
            if (qrResponse.data.voucherAmount != null && Double.parseDouble(qrResponse.data.voucherAmount) > 0) {

                couponAmount = Double.parseDouble(qrResponse.data.voucherAmount);
                if (qrResponse.data.voucherPercentage != null && Double.parseDouble(qrResponse.data.voucherPercentage) > 0) {
                    coupontext.setText(getString(R.string.VoucherPercentage, qrResponse.data.voucherPercentage));
                } else {
                    coupontext.setText(getString(R.string.Coupon));
                }
            }
            // Only the label and offerPercentage are set here. The discount that is subtracted is
            // recomputed in recalculateTotal from offerPercentage, so a fixed offerAmount without
            // a percentage gives a discount of 0 in the total.
            if ((qrResponse.data.offerAmount != null && Double.parseDouble(qrResponse.data.offerAmount) > 0) || (qrResponse.data.offerPercentage != null && Double.parseDouble(qrResponse.data.offerPercentage) > 0)) {

                offerPercentage = qrResponse.data.offerPercentage != null ? Double.parseDouble(qrResponse.data.offerPercentage) : 0;
                if (offerPercentage > 0) {
                    offerText.setText(getString(R.string.OfferPercentage, qrResponse.data.offerPercentage));
                } else {
                    offerText.setText(getString(R.string.Offer));
                }
            }
            // A positive rewardOfferAmount becomes the reward-point deduction used in the total.
            if (qrResponse.data.rewardOfferAmount != null && Double.parseDouble(qrResponse.data.rewardOfferAmount) > 0) {
                redeemPoints = Double.parseDouble(qrResponse.data.rewardOfferAmount);
            } else if (qrResponse.data.rewardOfferPercentage != null && Double.parseDouble(qrResponse.data.rewardOfferPercentage) > 0) {
                redeemPoints = parseAmount(qrResponse.data.rewardOfferAmount);
            }
            // actualCost drives the total, while the read-only amount field displays sendAmount.
            actualCost = Double.parseDouble(qrResponse.data.amount);
            amountPayEditText.setText(formatAmount(qrResponse.data.sendAmount, currencyCode));
        }
        fabArrowButton.setVisibility(View.GONE);
        payableLayout.setVisibility(View.VISIBLE);
        uparrow.setVisibility(View.VISIBLE);
        hideKeyboard(this);
        // The amount field is locked after it is filled, so on this screen only the tip can change
        // the total.
        amountPayEditText.setFocusable(false);
        amountPayEditText.setOnClickListener(null);
        // Runs after every amount field above has been set, because recalculateTotal reads all of
        // them in one pass.
        recalculateTotal();
    }

    private void sendPayment() {
        showProgress();
        SendMoneyRequest request = new SendMoneyRequest();
        request.setMerchantId(qrResponse.data.offerId);
        request.setDescription(qrResponse.data.description);
        request.setSendCurrency(qrResponse.data.sendCurrency);
        request.setSendAmount(qrResponse.data.amount);
        request.setReceiveAmount(qrResponse.data.receiveAmount);
        // Tip is the one value taken from local state. Every other amount is forwarded as the
        // response string, not as the computed payableAmount.
        request.setTipAmount(String.valueOf(tipAmount));
        request.setReceiveCurrency(qrResponse.data.receiveCurrency);
        request.setOfferAmount(qrResponse.data.offerAmount);
        request.setRewardOfferAmount(qrResponse.data.rewardOfferAmount);
        // Sends the sub-user's id when the QR belongs to a sub-user, and "0" otherwise.
        request.setSubUser(qrResponse.data.subUser != null ? qrResponse.data.subUser.id : "0");
        request.setPaymentType("qr");
        request.setOfferName(qrResponse.data.offerName);
        request.setPercentage(qrResponse.data.offerPercentage);
        request.setSenderRewardBalance(qrResponse.data.senderRewardBalance);
        request.setRewardOfferPercentage(qrResponse.data.rewardOfferPercentage);
        request.setFutureReward(qrResponse.data.futureReward);
        request.setVoucherTitle(qrResponse.data.voucherTitle);
        request.setVoucherPercentage(qrResponse.data.voucherPercentage);
        request.setVoucherAmount(qrResponse.data.voucherAmount);
        request.setVoucherId(qrResponse.data.voucherId);
        request.setScanType("scan_pay");
        // The checksum is computed after every other field is set, so any field the summary reads
        // is already filled. The summary also takes the session token.
        request.setRequestChecksum(requestSigner.sign(request.summarize(walletManager.getSessionToken())));

        Api.postRequest(request, new Callback<SendMoneyResponse>() {

            @Override
            public void onSuccess(SendMoneyResponse value) {
                handlePaymentResponse(value);
            }

            @Override
            public void onError(String errorMessage) {
                showPaymentError(errorMessage);
            }
        });

    }

    /**
     * Fills shopName, which handlePaymentResponse later passes to the success screen as the
     * receiver name.
     */
    private void showMerchant() {

        String merchantImage;
        // A sub-user's image and business name take precedence over the merchant's own.
        if (qrResponse.data.subUser != null) {
            merchantImage = qrResponse.data.subUser.profileImage;
            shopName = qrResponse.data.subUser.businessName;
        } else {
            merchantImage = qrResponse.data.merchantProfile;
            shopName = qrResponse.data.merchantName;
        }
        shopNameEditText.setText(shopName);
        if (merchantImage != null && !merchantImage.isEmpty()) {
            RequestCreator requestCreator = Picasso.with(this)
                    .load(StringFormatter.toThumbnailUrl(merchantImage));

            // Both Picasso caches are skipped, so the thumbnail is fetched again on every load.
            // The placeholder and error images are the same drawable.
            requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
            requestCreator.networkPolicy(NetworkPolicy.NO_CACHE);
            requestCreator.placeholder(R.drawable.user_image_post);
            requestCreator.error(R.drawable.user_image_post);
            requestCreator.transform(new CircleBitmapTransformation());
            requestCreator
                    .into(merchantImageView);
        }
    }


    /**
     * Each deduction row is shown only when its amount is above zero. When payableAmount is zero
     * or below, the figures are blanked and the total hidden instead.
     */
    private void updateAmountViews() {
        if (payableAmount > 0) {

            txtActualCost.setText(formatAmount(actualCost, currencyCode));

            if (feeAmount > 0) {
                feeText.setText(R.string.FeeOnly);
                feeLayout.setVisibility(View.VISIBLE);
                txtFeeAmount.setText(formatAmount(feeAmount, currencyCode));
            } else {
                feeLayout.setVisibility(View.GONE);
            }

            if (offerAmount > 0) {
                offerEditText.setText(formatAmount("-", offerAmount, currencyCode));
                OfferLayout.setVisibility(View.VISIBLE);
            } else {
                OfferLayout.setVisibility(View.GONE);
            }

            if (redeemPoints > 0) {
                redeemPointLayout.setVisibility(View.VISIBLE);
                redeemRewardPointsEditText.setText(formatAmount("-", redeemPoints, currencyCode));
            } else {
                redeemPointLayout.setVisibility(View.GONE);
            }

            if (couponAmount > 0) {
                couponLayout.setVisibility(View.VISIBLE);
                voucherEditText.setText(formatAmount("-", couponAmount, currencyCode));
            } else {
                couponLayout.setVisibility(View.GONE);
            }

            txtTotalPayableAmount.setVisibility(View.VISIBLE);
            // The total is rounded to cents before it is formatted. onPayNowClicked parses this
            // text for its balance check.
            txtTotalPayableAmount.setText(formatAmount(BaseActivity.roundToCents(payableAmount), currencyCode));

        } else {

            txtActualCost.setText("");
            offerEditText.setText("");
            redeemRewardPointsEditText.setText("");
            txtTotalPayableAmount.setText("");

            feeLayout.setVisibility(View.GONE);
            txtTotalPayableAmount.setVisibility(View.GONE);
        }
    }


    /**
     * payable = cost + fee + tip + additional fees - offer - coupon - reward points, where the
     * offer is a percentage of the cost. For example, cost 100 at 10% gives an offer of 10. With
     * fee 2, tip 5, additional fees 3, coupon 4 and points 1, the total is 110 - 15 = 95.
     */
    private void recalculateTotal() {
        if (actualCost > 0) {
            double offerRate = qrResponse.data.offerPercentage != null ? Double.parseDouble(qrResponse.data.offerPercentage) : 0;
            offerAmount = (actualCost * offerRate) / 100;
            // The fee is parsed again on every recalculation. A null or non-numeric poppayFee
            // throws here.
            feeAmount = Double.parseDouble(qrResponse.data.poppayFee);
            payableAmount = (actualCost + feeAmount + tipAmount + additionalFees) - offerAmount - couponAmount - redeemPoints;
        } else {
            payableAmount = 0;
        }
        updateAmountViews();
    }


    /**
     * Falls back to a new, unattached View when nothing has focus, so there is always a view whose
     * window token can be passed to hideSoftInputFromWindow.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        if (v == null)
            v = new View(activity);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void handlePaymentResponse(SendMoneyResponse paymentResponse) {
        dismissProgress();
        // Success is recognised only by a case-insensitive match of the server message. Any other
        // message is shown as a toast and the user stays on this screen.
        if (paymentResponse.message.equalsIgnoreCase("paid successfully")) {
            showToast(paymentResponse.message);
            Intent successScreen = new Intent(this, SuccessScreen.class);
            // Opens the receipt in a cleared task, so Back cannot return to this paid screen, and
            // then finishes this activity.
            successScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            successScreen.putExtra("param_screen", "PayMoney");
            successScreen.putExtra("fromScreen", "CCmoneySendScreen");
            successScreen.putExtra("amount", paymentResponse.data.sendAmount);
            successScreen.putExtra("currency", paymentResponse.data.sendCurrency);
            successScreen.putExtra("date", paymentResponse.data.created);
            successScreen.putExtra("receiverName", shopName);
            successScreen.putExtra("description", paymentResponse.data.description);
            successScreen.putExtra("transaction_no", paymentResponse.data.transactionNo);
            successScreen.putExtra("status", "success");
            startActivity(successScreen);
            finish();
        } else {
            showToast(paymentResponse.message);
        }
    }

    /**
     * Dismisses the progress indicator before the toast, so the user can try again.
     */
    private void showPaymentError(String errorMessage) {
        dismissProgress();
        showToast(errorMessage);
    }

}
