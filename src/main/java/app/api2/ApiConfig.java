package app.api2;

/**
 * Builds endpoint URLs by appending a path to a base URL. No separator is added, so each base must
 * end with a slash.
 */
public class ApiConfig {
    // Base URLs of the user, event and transaction services, set by ApiClient.setEnvironment.
    public static String region = "";
    public static String country = "";
    public static String zip = "";
    public static String apiBaseUrl = "";
    public static String cdnBaseUrl = "";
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

    public static String sessionUrl() {
        return ApiConfig.apiBaseUrl + "logout";
    }

    public static String getRefreshTokenUrl() {
        return ApiConfig.apiBaseUrl + "refresh-tokens";
    }

    public static String validatedContactUrl() {
        return ApiConfig.apiBaseUrl + "public-contact-us";
    }

    public static String otpUrl() {
        return region + "otp";
    }

    public static String loginDeviceUrl() {
        return region + "login-device";
    }

    public static String verificationUrl() {
        return region + "verification";
    }

    public static String registrationUrl() {
        return region + "registration";
    }

    public static String passwordChangeUrl() {
        return region + "password-change";
    }

    public static String passCodeUrl() {
        return region + "pass-code";
    }

    public static String passCodeUrl2() {
        return region + "pass-code-2";
    }

    public static String statusUrl() {
        return region + "status";
    }

    public static String profileUpdateUrl() {
        return region + "profile-update";
    }

    public static String profileMessageUrl() {
        return region + "profile-message";
    }

    public static String emptyPaymentUrl() {
        return region + "empty-payment";
    }

    public static String bankListUrl() {
        return region + "bank-list";
    }

    public static String bankAccountUrl() {
        return region + "bank-account";
    }

    public static String beneficiaryUrl() {
        return region + "beneficiary";
    }

    public static String plainFormUrl() {
        return region + "plain-form";
    }

    public static String recordUrl() {
        return region + "record/";
    }

    public static String phoneLookupUrl() {
        return region + "phone-lookup";
    }

    public static String userUrl() {
        return region + "user/";
    }

    public static String feedbackUrl() {
        return region + "feedback";
    }

    public static String paymentCardsUrl() {
        return region + "payment-cards";
    }

    public static String submitUrl() {
        return region + "submit";
    }

    public static String updateUrl() {
        return region + "update";
    }

    public static String dataUrl() {
        return region + "data";
    }

    public static String eventListUrl() {
        return country + "event-list";
    }

    public static String eventDetailUrl() {
        return country + "event-detail/";
    }

    public static String bookingUrl() {
        return country + "booking";
    }

    public static String couponUrl() {
        return country + "coupon/";
    }

    public static String promotionUrl() {
        return country + "promotion";
    }

    public static String promotionListUrl() {
        return country + "promotion-list";
    }

    public static String mediaListUrl() {
        return country + "media-list";
    }

    public static String feedBlockUrl() {
        return country + "feed-block";
    }

    public static String geoMerchantsUrl() {
        return country + "geo-merchants/";
    }

    public static String nearbyMerchantsUrl() {
        return country + "nearby-merchants/";
    }

    public static String merchantListUrl() {
        return country + "merchant-list";
    }

    public static String sendMoneyUrl() {
        return zip + "send-money";
    }

    public static String transferUrl() {
        return zip + "transfer";
    }

    public static String transferHistoryUrl() {
        return zip + "transfer-history";
    }

    public static String transactionUrl() {
        return zip + "transaction/";
    }

    public static String transactionStatusUrl() {
        return zip + "transaction-status";
    }

    public static String transactionStatusUrl2() {
        return zip + "transaction-status-2";
    }

    public static String tokenPaymentUrl() {
        return zip + "token-payment";
    }

    public static String paymentUrl() {
        return zip + "payment";
    }

    public static String orderUrl() {
        return zip + "order";
    }

    public static String paymentRequestUrl() {
        return zip + "payment-request";
    }

    public static String requestListUrl() {
        return zip + "request-list";
    }

    public static String feesUrl() {
        return zip + "fees/";
    }

    public static String rewardUrl() {
        return zip + "reward/";
    }

    public static String rewardOfferUrl() {
        return zip + "reward-offer";
    }

    public static String qrUrl() {
        return zip + "qr";
    }

    public static String merchantProfileUrl() {
        return zip + "merchant-profile";
    }

    public static String withdrawalUrl() {
        return zip + "withdrawal";
    }

    public static String withdrawalListUrl() {
        return zip + "withdrawal-list";
    }

    public static String amountBankUrl() {
        return zip + "amount-bank";
    }

    public static String voucherUrl() {
        return zip + "voucher";
    }

    public static String operatorListUrl() {
        return zip + "operator-list/";
    }

    public static String operatorAmountUrl() {
        return zip + "operator-amount/";
    }

    public static String countryPhoneUrl() {
        return zip + "country-phone";
    }

    public static String billProviderListUrl() {
        return zip + "bill-provider-list";
    }

    public static String serviceGroupsUrl() {
        return zip + "service-groups";
    }

    public static String tradingUrl() {
        return zip + "trading";
    }

    public static String pointTradingUrl() {
        return zip + "point-trading";
    }

    public static String itemCodeUrl(String code) {
        return region + "item-code/" + code;
    }
}
