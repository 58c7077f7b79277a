/*
 * Runs the screen where a user pays a merchant whose profile came from a scanned QR code. The flow
 * is: type an amount, fetch reward data with the arrow button, review the summary of fee, tip,
 * extra fees and reward, then tap pay. Pay checks the total against the wallet balance, asks for
 * the security PIN, and sends the payment when the PIN screen returns. The money fields hold state
 * that the text watchers, recalculateTotals and sendPayment all share. recalculateTotals must run
 * before updateSummaryViews or the pay check reads the total, because it is what sets feeAmount
 * and totalPayable.
 */
package com.fenrenia.wallet.qrscanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.CircleBitmapTransformation;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.otp.SecurityPinVerifiedScreen;
import com.fenrenia.wallet.tabhome.SuccessScreen;

import app.api.Api;
import app.api.Callback;
import app.api.RequestSigner;
import app.core.Logger;
import app.core.StringFormatter;
import app.payment.request.SendMoneyRequest;
import app.payment.request.SubUserAmountRequest;
import api.transfer.response.FeeItem;
import api.transfer.response.MerchantProfileResponse;
import api.transfer.response.RewardResponse;
import api.transfer.response.SendMoneyResponse;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class CMScanAndPayScreen extends KycGateActivity {

    /**
     * These view fields are filled by CMScanAndPayScreen_ViewBinding when ButterKnife.bind runs in
     * onCreate, so nothing may touch them before that call.
     */
    Button payNowButton;
    EditText amountPayEditText, descriptionEditText, tipEditText;
    TextView txtActualCost, receiverCurrencyCodeTextView, txtFeeAmount, txtTotalPayableAmount, TipsEnterText;
    TextView earnPointsTextView, offerText, offerEditText, voucherEditText;
    TextView redeemTextLabel, redeemRewardPointsEditText, coupontext;
    ImageView backIconImageView,fabArrowButton,uparrow;
    TextView shopNameEditText, feeText;
    ScrollView scrollView;
    ImageView merchantImageView;
    RelativeLayout feeLayout, redeemPointLayout, OfferLayout, couponLayout;
    TextView txtTipCurrency;
    RecyclerView additionalFeeRecyclerView;
    LinearLayout payableLayout;
    TextView amountlayout;

    /**
     * Set from the merchant's businessName in onCreate, shown as the shop name, and passed on to
     * the success screen.
     */
    String receiverName = "";


    private UserSession walletInfo;
    private String currency;
    private MerchantProfileResponse qrResponse;
    /**
     * Stays null until a rewards fetch succeeds, and goes back to null on any edit of the amount
     * field. When it is null, no reward is subtracted and sendPayment sends "0" as the reward
     * offer amount.
     */
    private RewardResponse redeemResult = null;
    /**
     * amount and tipAmount come from the text watchers, additionalFees is summed once in onCreate,
     * and feeAmount and totalPayable are written only by recalculateTotals.
     */
    private double totalPayable, amount, feeAmount, additionalFees, tipAmount;
    /**
     * Built in onCreate from the app config's signing key, before any request can be sent.
     */
    private RequestSigner requestSigner;

    /**
     * Reverses showPayableSummary. It puts the cursor at the end of the amount, shows the arrow
     * button, hides the payable summary and forces the soft keyboard open.
     */
    private void showAmountEntry() {
        amountPayEditText.setSelection(amountPayEditText.getText().toString().length());
        amountPayEditText.requestFocus();
        fabArrowButton.setVisibility(View.VISIBLE);
        payableLayout.setVisibility(View.GONE);
        uparrow.setVisibility(View.GONE);
        ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    /**
     * Runs only from onActivityResult, after the PIN screen reports success. It builds the request
     * from the current field values, signs it and posts it, and either callback clears the
     * progress indicator.
     */
    private void sendPayment() {

        showProgress();

        double total = amount;
        SendMoneyRequest req = new SendMoneyRequest();
        // When the QR points at a sub-user, the money goes to that sub-user's parent id and the
        // sub-user id travels in its own field. Otherwise it goes to the merchant's userId.
        req.setMerchantId(qrResponse.data.subUser != null ? qrResponse.data.subUser.parentId : qrResponse.data.userId);
        req.setDescription(descriptionEditText.getText().toString().trim());
        req.setSendCurrency(walletInfo.getCurrencyCode());
        // The entered amount is used as both the send and the receive amount. The tip and the
        // reward offer go in their own fields rather than being added in.
        req.setSendAmount(total + "");
        req.setTipAmount(tipAmount + "");
        req.setReceiveCurrency(qrResponse.data.currencyCode);
        req.setRewardOfferAmount(redeemResult != null ? redeemResult.data.getRewardOfferAmount() + "" : "0");
        req.setReceiveAmount(total + "");
        req.setSubUser(qrResponse.data.subUserId);
        req.setScanType("profile_scan");
        req.setPaymentType("qr");
        String checksumKey = walletInfo.getChecksumKey();
        // The checksum is the signer's output over the request summary made with the session's
        // checksum key, and it is set after every other field has been filled in.
        req.setRequestChecksum(requestSigner.sign(req.summarize(checksumKey)));

        Api.pay(req, new Callback<SendMoneyResponse>() {
            @Override
            public void onSuccess(SendMoneyResponse r) {handlePaymentResult(r);}

            @Override
            public void onError(String message) { showPaymentError(message); }
           });
    }

    /**
     * Hides the arrow button and the keyboard and shows the payable summary. It is called only
     * after a successful rewards fetch.
     */
    private void showPayableSummary() {
        fabArrowButton.setVisibility(View.GONE);
        payableLayout.setVisibility(View.VISIBLE);
        uparrow.setVisibility(View.VISIBLE);

        hideKeyboard(this);
    }

    /**
     * Draws the summary from the values recalculateTotals left behind. A total of zero or less
     * clears the summary, shows "Invalid amount entered" and goes back to amount entry.
     */
    private void updateSummaryViews() {
        if(totalPayable>0) {
            txtActualCost.setText(formatAmount(amount, currency));

            if (feeAmount > 0) {
                // With a percentage fee, the label shows the configured rate, and the computed fee
                // appears in txtFeeAmount below it.
                if ("percentage".equalsIgnoreCase(qrResponse.data.poppayFee.feeOption))
                    feeText.setText(getString(R.string.FeePercentage, qrResponse.data.poppayFee.feeAmount));
                else
                    feeText.setText(R.string.FeeOnly);

                feeLayout.setVisibility(View.VISIBLE);
                txtFeeAmount.setText(formatAmount(feeAmount, currency));
            } else {
                feeLayout.setVisibility(View.GONE);
            }

            if(redeemResult != null) {
                if(redeemResult.data.getRewardOfferAmount()>0) {
                    redeemPointLayout.setVisibility(View.VISIBLE);
                    // Prefixed with "-" because the reward is subtracted from the total.
                    redeemRewardPointsEditText.setText(formatAmount("-",redeemResult.data.getRewardOfferAmount(),currency));
                } else {
                    redeemPointLayout.setVisibility(View.GONE);
                }

                if(redeemResult.data.getRewardsEarned()>0) {
                    earnPointsTextView.setVisibility(View.VISIBLE);
                    // The int cast truncates rewards earned, so 12.7 is shown as 12.
                    earnPointsTextView.setText(
                            getString(R.string.RewardPointsAfterPaymentSuccess,
                                    (int)redeemResult.data.getRewardsEarned()+""));
                } else {
                    earnPointsTextView.setVisibility(View.GONE);
                }
            } else {
                earnPointsTextView.setVisibility(View.GONE);
                redeemPointLayout.setVisibility(View.GONE);
            }

            txtTotalPayableAmount.setVisibility(View.VISIBLE);
            // Only the total is rounded to cents, as the payNow balance check rounds it.
            txtTotalPayableAmount.setText(formatAmount(roundToCents(totalPayable),currency));
        }else{
            txtActualCost.setText("");
            offerEditText.setText("");
            redeemRewardPointsEditText.setText("");
            txtTotalPayableAmount.setText("");
            feeLayout.setVisibility(View.GONE);
            txtTotalPayableAmount.setVisibility(View.GONE);
            showToast("Invalid amount entered");
            showAmountEntry();
        }
    }

    /**
     * Works out the fee and total from amount, tipAmount, additionalFees and redeemResult, then
     * redraws the summary. Called by the tip watcher, by applyRedeemResult and by the pay button.
     */
    private void recalculateTotals() {

        if(amount>0) {
            double discount = 0;

            // Reward points only count when they are less than the amount
            double rewardPointsAmount = redeemResult == null ? 0 :
                    ((redeemResult.data.getRewardOfferAmount()) >= amount ? 0 : redeemResult.data.getRewardOfferAmount());

            // The fee base leaves out the reward. For example, amount 100 with a reward of 10
            // gives a base of 90, while a reward of 150 on an amount of 100 counts as 0 and gives
            // a base of 100.
            double finalAmount = (amount - discount) - rewardPointsAmount;
            // With a percentage fee of "2" and a base of 90, the fee is 90 * 2 / 100 = 1.8. Any
            // other option uses the configured amount as a flat fee. A fee string that is not a
            // number makes Double.parseDouble throw NumberFormatException.
            if ("percentage".equalsIgnoreCase(qrResponse.data.poppayFee.feeOption))
                feeAmount = finalAmount * Double.parseDouble(qrResponse.data.poppayFee.feeAmount) / 100;
            else
                feeAmount = Double.parseDouble(qrResponse.data.poppayFee.feeAmount);

            // Continuing the example with a tip of 5 and extra fees of 3: 100 + 1.8 + 5 + 3 - 0 -
            // 10 = 99.8.
            totalPayable = (amount + feeAmount + tipAmount + additionalFees) - (discount) - rewardPointsAmount;
        }else{
            // A zero amount zeroes the total even when a tip is set. Typing a tip before an amount
            // therefore brings up the invalid-amount message.
            totalPayable = 0;
        }

        updateSummaryViews();

       }

    /**
     * Static, so the pay button handler can pass in the activity explicitly.
     */
    public static void hideKeyboard(Activity activity) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * The result is stored before recalculating, so that the new reward is used in both the fee
     * base and the total.
     */
    private void applyRedeemResult(RewardResponse r) {
        redeemResult = r;
        dismissProgress();
        recalculateTotals();
        showPayableSummary();
    }

    private void handlePaymentResult(SendMoneyResponse r) {
        dismissProgress();
        // Only a message equal to "paid successfully", ignoring case, counts as success. Any other
        // message is simply shown, and the user stays on this screen.
        if (r.message.equalsIgnoreCase("paid successfully")) {
            showToast(r.message);
            Intent intent = new Intent(this, SuccessScreen.class);
            // Clearing the task takes this screen and the ones before it off the back stack, so
            // pressing back on the success screen cannot return to the payment form.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("param_screen", "PayMoney");
            intent.putExtra("fromScreen", "CCmoneySendScreen");
            intent.putExtra("amount", r.data.sendAmount);
            intent.putExtra("currency", r.data.sendCurrency);
            intent.putExtra("date", r.data.created);
            intent.putExtra("receiverName", receiverName);
            intent.putExtra("description", r.data.description);
            intent.putExtra("transaction_no", r.data.transactionNo);
            intent.putExtra("status", "success");
            startActivity(intent);
            finish();
        } else {
            showToast(r.message);
        }
    }

    /**
     * A failed rewards fetch sends the user back to amount entry without showing the summary.
     */
    private void showRewardError(String message) {
        dismissProgress();
        showToast(message);
        showAmountEntry();
    }

    /**
     * Unlike a reward error, this keeps the current view, so the user can try paying again.
     */
    private void showPaymentError(String message) {
        dismissProgress();
        showToast(message);
    }

    /**
     * The raw amount text goes to the server as the points value, addressed the same way as in
     * sendPayment: to the parent when there is a sub-user, otherwise to the merchant.
     */
    private void requestRedeemPoints(String points) {
        showProgress();
        String receiverId = qrResponse.data.subUser != null ? qrResponse.data.subUser.parentId : qrResponse.data.userId;
        Api.getRewards(new SubUserAmountRequest(receiverId, qrResponse.data.subUserId, points), new Callback<RewardResponse>() {
            @Override
            public void onSuccess(RewardResponse rewardResponse) { applyRedeemResult(rewardResponse); }

            @Override
            public void onError(String error) {
                showRewardError(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 matches the startActivityForResult call in the pay button handler. Only a
        // result code of 4 from the PIN screen triggers the payment.
        if(requestCode==4 && resultCode==4) {
            sendPayment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks up every view
        // by id and requires each one to be present.
        setContentView(R.layout.pay_merchant_screen);
        hideActionBar();
        requestSigner = new RequestSigner(MyApplication.getAppConfig().getSigningKey());
        ButterKnife.bind(this);
        walletInfo = UserSession.getInstance(this);
        OfferLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);

            amountPayEditText.setFocusableInTouchMode(true);
            amountPayEditText.setFocusable(true);
            amountPayEditText.requestFocus();
            ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            Intent intent = getIntent();
            if (intent != null) {
                try {
                        // The merchant profile must arrive as a serializable extra under
                        // "arg_qr_response". Everything below reads qrResponse.data.
                        qrResponse = (MerchantProfileResponse) intent.getSerializableExtra("arg_qr_response");
                } catch (Exception e) {
                    Logger.recordException(e);
                    showToast(e.getMessage());
                    finish();
                }

                currency = "";

                // A sub-user's own profile image takes the place of the merchant's.
                String imageUrl = qrResponse.data.subUser != null ? qrResponse.data.subUser.profileImage : qrResponse.data.profileImage;

                receiverName = qrResponse.data.businessName;
                shopNameEditText.setText(receiverName);
                if (imageUrl != null && !imageUrl.isEmpty()) {
                        // Both caches are skipped, so the thumbnail is fetched again each time.
                        // The placeholder is used while loading and also if loading fails.
                        Picasso.with(CMScanAndPayScreen.this)
                            .load(StringFormatter.toThumbnailUrl(imageUrl))
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .placeholder(R.drawable.user_image_post)
                            .error(R.drawable.user_image_post)
                            .transform(new CircleBitmapTransformation())
                            .into(merchantImageView);
                }
                    receiverCurrencyCodeTextView.setText(walletInfo.getCurrencyCode());
                    txtTipCurrency.setText(currency);

                    // Extra fees are summed once here and then added unchanged to every total, for
                    // example fees of "2" and "1" give 3.
                    additionalFees = 0;
                    if (qrResponse.data.merchantAdditionalFees != null && qrResponse.data.merchantAdditionalFees.size() > 0) {
                        additionalFeeRecyclerView.setVisibility(View.VISIBLE);
                        additionalFeeRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        additionalFeeRecyclerView.setHasFixedSize(true);

                        AdditionalFeeAdapter feeAdapter = new AdditionalFeeAdapter(this, currency, qrResponse.data.merchantAdditionalFees);
                        additionalFeeRecyclerView.setAdapter(feeAdapter);
                        feeAdapter.notifyDataSetChanged();

                        for (FeeItem fee : qrResponse.data.merchantAdditionalFees)
                            additionalFees += Double.parseDouble(fee.fees);
                    } else {
                        additionalFeeRecyclerView.setVisibility(View.GONE);
                    }

                }

           backIconImageView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   onBackPressed();
               }
           });

        amountPayEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty, non-positive or not yet a number (a lone "." or sign) counts as 0.
                if (s.toString().isEmpty() || parseAmount(s.toString()) <= 0)
                    amount = 0;
                else
                    amount = parseAmount(s.toString());

                // Any edit drops the reward result but does not recalculate. The summary refreshes
                // after the arrow button fetches rewards again, or when pay is tapped.
                redeemResult = null;
            }
        });

        fabArrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here. A non-numeric entry is sent to the rewards call
                // as it is.
                String points = amountPayEditText.getText().toString().trim();
                if (points.isEmpty())
                    showToast(getResources().getString(R.string.PleaseEnterAmount));
                else {
                    requestRedeemPoints(points);
                }

            }
        });

        amountlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAmountEntry();

            }
        });
        amountPayEditText.setFocusable(true);

        tipEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the amount watcher, this one recalculates right away, so the summary
                // follows each tip keystroke.
                if (s.toString().isEmpty() || parseAmount(s.toString()) <= 0)
                    tipAmount = 0;
                else
                    tipAmount = parseAmount(s.toString());

                recalculateTotals();
            }
        });

        payNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.scrollTo(0, 0);
                hideKeyboard(CMScanAndPayScreen.this);
                if (amountPayEditText.getText().toString().trim().isEmpty()) {
                    showToast(getResources().getString(R.string.PleaseEnterAmount));
                } else {
                    // The total is worked out again from the amount now in the field, which is
                    // what the payment sends; an amount that gives no positive total pays nothing.
                    recalculateTotals();
                    // The total is compared, rounded, against the wallet balance parsed from its
                    // string. A total of zero or less does nothing here, because
                    // updateSummaryViews has already shown the error.
                    if (totalPayable > 0 && roundToCents(totalPayable) <= Double.parseDouble(walletInfo.getWalletBalance())) {
                        Intent intent = new Intent(CMScanAndPayScreen.this, SecurityPinVerifiedScreen.class);
                        // The result comes back in onActivityResult with request code 4.
                        startActivityForResult(intent, 4);
                    } else if (totalPayable > 0) {
                        showToast(getResources().getString(R.string.Insufficientwalletbalance));
                    }
                }
            }
        });

        TipsEnterText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tipEditText.requestFocus();
                ((InputMethodManager) CMScanAndPayScreen.this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                // Posting delays the scroll until queued layout work has run, so
                // payNowButton.getBottom() reflects the layout at that point.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, payNowButton.getBottom());
                    }
                });
            }
        });

        // The screen opens in amount-entry mode with the summary hidden.
        showAmountEntry();
    }

}
