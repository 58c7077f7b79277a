/*
 * Collects a payment's amounts, currencies, voucher, offer, reward and merchant details, with one
 * setter per field, before the object is sent. Gson takes each key from @SerializedName rather
 * than from the Java field name. summarize builds a string from a prefix supplied by the caller
 * and five of these fields, treating any unset field as empty. The checksum is set separately
 * through setRequestChecksum and is not part of that string.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendMoneyRequest extends FormRequest implements Serializable {
    @SerializedName("send_currency")
    String sendCurrency;

    @SerializedName("send_amount")
    String sendAmount;

    @SerializedName("subUser")
    String subUser;

    /**
     * Sent exactly as supplied, and never compared with reward_offer_amount or
     * reward_offer_percentage here.
     */
    @SerializedName("sender_reward_balance")
    String senderRewardBalance;

    @SerializedName("reward_offer_percentage")
    String rewardOfferPercentage;

    @SerializedName("reward_offer_amount")
    String rewardOfferAmount;

    /**
     * Like the other reward and voucher values, this is only stored, and no reward or discount is
     * computed in this class.
     */
    @SerializedName("future_reward")
    String futureReward;

    @SerializedName("voucher_title")
    String voucherTitle;

    @SerializedName("voucher_percentage")
    String voucherPercentage;

    @SerializedName("voucher_amount")
    String voucherAmount;

    @SerializedName("voucher_id")
    String voucherId;

    @SerializedName("offer_name")
    String offerName;

    @SerializedName("offer_amount")
    String offerAmount;

    @SerializedName("percentage")
    String percentage;

    /**
     * The receive amount and currency are set independently of the send pair, and nothing here
     * converts between them.
     */
    @SerializedName("receive_amount")
    String receiveAmount;

    @SerializedName("receive_currency")
    String receiveCurrency;

    @SerializedName("scan_type")
    String scanType;

    @SerializedName("payment_type")
    String paymentType;

    /**
     * summarize does not read this field, and it stays null unless setRequestChecksum is called.
     */
    @SerializedName("request_checksum")
    String requestChecksum;

    @SerializedName("merchant_id")
    String merchantId;

    @SerializedName("description")
    String description;

    @SerializedName("tip_amount")
    String tipAmount;

    /**
     * Turns null into "" so that the concatenation below never writes the text "null", which Java
     * inserts for a null String.
     */
    private static String orEmpty(String value) {
        return value != null ? value : "";
    }

    // Prefix followed by the amount, percentage and voucher/reward fields; missing values count as empty.
    public String summarize(String separator) {
        // With separator "P", sendAmount "100", percentage "5" and the other three unset, the
        // result is "P1005". The fields are always appended in this fixed order.
        return separator + orEmpty(this.sendAmount) + orEmpty(this.percentage) + orEmpty(this.voucherId) + orEmpty(this.voucherPercentage) + orEmpty(this.rewardOfferPercentage);
    }

    public void setRequestChecksum(String requestChecksum) {
        this.requestChecksum = requestChecksum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFutureReward(String futureReward) {
        this.futureReward = futureReward;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOfferAmount(String offerAmount) {
        this.offerAmount = offerAmount;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setReceiveAmount(String receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public void setReceiveCurrency(String receiveCurrency) {
        this.receiveCurrency = receiveCurrency;
    }

    public void setRewardOfferAmount(String rewardOfferAmount) {
        this.rewardOfferAmount = rewardOfferAmount;
    }

    public void setRewardOfferPercentage(String rewardOfferPercentage) {
        this.rewardOfferPercentage = rewardOfferPercentage;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public void setSendAmount(String sendAmount) {
        this.sendAmount = sendAmount;
    }

    public void setSendCurrency(String sendCurrency) {
        this.sendCurrency = sendCurrency;
    }

    public void setSenderRewardBalance(String senderRewardBalance) {
        this.senderRewardBalance = senderRewardBalance;
    }

    public void setSubUser(String subUser) {
        this.subUser = subUser;
    }

    public void setTipAmount(String tipAmount) {
        this.tipAmount = tipAmount;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public void setVoucherPercentage(String voucherPercentage) {
        this.voucherPercentage = voucherPercentage;
    }

    public void setVoucherTitle(String voucherTitle) {
        this.voucherTitle = voucherTitle;
    }
}
