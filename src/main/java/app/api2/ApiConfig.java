/*
 * Each method concatenates one of the public static base strings with a fixed path, reading the
 * base at call time, so reassigning a base changes every URL built afterwards. The bases are plain
 * mutable statics shared across the process with no synchronization; they start as empty strings,
 * so a URL built before its base is assigned comes back as the bare path. Paths ending in a slash
 * expect the caller to append an identifier, and itemCodeUrl does that appending itself. For
 * example, with apiBaseUrl set to "base/", passwordResetUrl returns "base/forget-password".
 */
package app.api2;

/**
 * Builds endpoint URLs by appending a path to a base URL. No separator is added, so each base must
 * end with a slash.
 */
public class ApiConfig {
    // Base URLs of the user, event and transaction services, set by ApiClient.setEnvironment.
    public static String userBaseUrl = "";
    /**
     * Read by the event, booking, coupon, promotion, media, feed-block and merchant methods, from
     * eventListUrl through merchantListUrl.
     */
    public static String eventBaseUrl = "";
    /**
     * Read by every method from sendMoneyUrl through pointTradingUrl, covering transfers,
     * payments, rewards, withdrawals, operators and bill providers.
     */
    public static String transactionBaseUrl = "";
    /**
     * Read by passwordResetUrl through validatedContactUrl except ticketBookingUrl; usernameUrl
     * names it without the class prefix but reads the same static field.
     */
    public static String apiBaseUrl = "";
    public static String cdnBaseUrl = "";
    /**
     * Only ticketBookingUrl reads this base, so it can point at a different host from the API
     * base.
     */
    public static String bookingBaseUrl = "";

    public static String passwordResetUrl() {
        return ApiConfig.apiBaseUrl + "forget-password";
    }

    public static String subjectListUrl() {
        return ApiConfig.apiBaseUrl + "contact-us-details";
    }

    public static String contactUrl() {
        return ApiConfig.apiBaseUrl + "contact-us";
    }

    public static String referralUrl() {
        return ApiConfig.apiBaseUrl + "referrer-detail";
    }

    public static String countryListUrl() {
        return ApiConfig.apiBaseUrl + "country/list";
    }

    public static String usernameUrl() {
        return apiBaseUrl + "check-user-exist";
    }

    /**
     * The trailing slash lets callers append a ticket identifier directly.
     */
    public static String ticketBookingUrl() {
        return ApiConfig.bookingBaseUrl + "booking-ticket-details/";
    }

    /**
     * Resolves to the logout path on apiBaseUrl.
     */
    public static String sessionUrl() {
        return ApiConfig.apiBaseUrl + "logout";
    }

    /**
     * Built on apiBaseUrl, so token refresh follows whatever API base is set, independent of
     * userBaseUrl.
     */
    public static String getRefreshTokenUrl() {
        return ApiConfig.apiBaseUrl + "refresh-tokens";
    }

    public static String validatedContactUrl() {
        return ApiConfig.apiBaseUrl + "public-contact-us";
    }

    /**
     * From here through dataUrl every path hangs off userBaseUrl, as does itemCodeUrl at the end
     * of the class.
     */
    public static String otpUrl() {
        return userBaseUrl + "otp";
    }

    public static String loginDeviceUrl() {
        return userBaseUrl + "login-device";
    }

    public static String verificationUrl() {
        return userBaseUrl + "verification";
    }

    public static String registrationUrl() {
        return userBaseUrl + "registration";
    }

    public static String passwordChangeUrl() {
        return userBaseUrl + "password-change";
    }

    public static String passCodeUrl() {
        return userBaseUrl + "pass-code";
    }

    /**
     * Differs from passCodeUrl only by the -2 suffix; the two are separate paths, and swapping the
     * methods changes which one a call reaches.
     */
    public static String passCodeCheckUrl() {
        return userBaseUrl + "pass-code-2";
    }

    public static String statusUrl() {
        return userBaseUrl + "status";
    }

    public static String profileUpdateUrl() {
        return userBaseUrl + "profile-update";
    }

    public static String profileMessageUrl() {
        return userBaseUrl + "profile-message";
    }

    public static String emptyPaymentUrl() {
        return userBaseUrl + "empty-payment";
    }

    public static String bankListUrl() {
        return userBaseUrl + "bank-list";
    }

    public static String bankAccountUrl() {
        return userBaseUrl + "bank-account";
    }

    public static String beneficiaryUrl() {
        return userBaseUrl + "beneficiary";
    }

    public static String plainFormUrl() {
        return userBaseUrl + "plain-form";
    }

    /**
     * The trailing slash, as on userUrl, eventDetailUrl, couponUrl and the other slash-ended
     * paths, lets the caller append an identifier by plain concatenation.
     */
    public static String recordUrl() {
        return userBaseUrl + "record/";
    }

    public static String phoneLookupUrl() {
        return userBaseUrl + "phone-lookup";
    }

    public static String userUrl() {
        return userBaseUrl + "user/";
    }

    public static String feedbackUrl() {
        return userBaseUrl + "feedback";
    }

    public static String paymentCardsUrl() {
        return userBaseUrl + "payment-cards";
    }

    public static String submitUrl() {
        return userBaseUrl + "submit";
    }

    public static String updateUrl() {
        return userBaseUrl + "update";
    }

    public static String dataUrl() {
        return userBaseUrl + "data";
    }

    public static String eventListUrl() {
        return eventBaseUrl + "event-list";
    }

    public static String eventDetailUrl() {
        return eventBaseUrl + "event-detail/";
    }

    public static String bookingUrl() {
        return eventBaseUrl + "booking";
    }

    public static String couponUrl() {
        return eventBaseUrl + "coupon/";
    }

    public static String promotionUrl() {
        return eventBaseUrl + "promotion";
    }

    public static String promotionListUrl() {
        return eventBaseUrl + "promotion-list";
    }

    public static String mediaListUrl() {
        return eventBaseUrl + "media-list";
    }

    public static String feedBlockUrl() {
        return eventBaseUrl + "feed-block";
    }

    public static String geoMerchantsUrl() {
        return eventBaseUrl + "geo-merchants/";
    }

    public static String nearbyMerchantsUrl() {
        return eventBaseUrl + "nearby-merchants/";
    }

    public static String merchantListUrl() {
        return eventBaseUrl + "merchant-list";
    }

    public static String sendMoneyUrl() {
        return transactionBaseUrl + "send-money";
    }

    public static String transferUrl() {
        return transactionBaseUrl + "transfer";
    }

    public static String transferHistoryUrl() {
        return transactionBaseUrl + "transfer-history";
    }

    public static String transactionUrl() {
        return transactionBaseUrl + "transaction/";
    }

    public static String transactionStatusUrl() {
        return transactionBaseUrl + "transaction-status";
    }

    /**
     * Shares its stem with transactionStatusUrl; only the -2 suffix tells them apart.
     */
    public static String moneyRequestStatusUrl() {
        return transactionBaseUrl + "transaction-status-2";
    }

    public static String tokenPaymentUrl() {
        return transactionBaseUrl + "token-payment";
    }

    public static String paymentUrl() {
        return transactionBaseUrl + "payment";
    }

    public static String orderUrl() {
        return transactionBaseUrl + "order";
    }

    public static String paymentRequestUrl() {
        return transactionBaseUrl + "payment-request";
    }

    public static String requestListUrl() {
        return transactionBaseUrl + "request-list";
    }

    /**
     * Like rewardUrl, operatorListUrl and operatorAmountUrl, this ends in a slash so an identifier
     * can follow directly.
     */
    public static String feesUrl() {
        return transactionBaseUrl + "fees/";
    }

    public static String rewardUrl() {
        return transactionBaseUrl + "reward/";
    }

    public static String rewardOfferUrl() {
        return transactionBaseUrl + "reward-offer";
    }

    public static String qrUrl() {
        return transactionBaseUrl + "qr";
    }

    public static String merchantProfileUrl() {
        return transactionBaseUrl + "merchant-profile";
    }

    public static String withdrawalUrl() {
        return transactionBaseUrl + "withdrawal";
    }

    public static String withdrawalListUrl() {
        return transactionBaseUrl + "withdrawal-list";
    }

    public static String amountBankUrl() {
        return transactionBaseUrl + "amount-bank";
    }

    public static String voucherUrl() {
        return transactionBaseUrl + "voucher";
    }

    public static String operatorListUrl() {
        return transactionBaseUrl + "operator-list/";
    }

    public static String operatorAmountUrl() {
        return transactionBaseUrl + "operator-amount/";
    }

    public static String countryPhoneUrl() {
        return transactionBaseUrl + "country-phone";
    }

    public static String billProviderListUrl() {
        return transactionBaseUrl + "bill-provider-list";
    }

    public static String serviceGroupsUrl() {
        return transactionBaseUrl + "service-groups";
    }

    public static String tradingUrl() {
        return transactionBaseUrl + "trading";
    }

    public static String pointTradingUrl() {
        return transactionBaseUrl + "point-trading";
    }

    /**
     * Appends code as given, with no encoding or separator check; a null code ends the URL with
     * the text null, since string concatenation turns null into that word.
     */
    public static String itemCodeUrl(String code) {
        return userBaseUrl + "item-code/" + code;
    }
}
