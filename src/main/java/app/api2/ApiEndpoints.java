package app.api2;

/**
 * Builds endpoint URLs by appending a path to a base URL. No separator is added, so each base must
 * end with a slash.
 */
class ApiEndpoints {
    public static String apiBaseUrl = "";
    public static String cdnBaseUrl = "";
    public static String bookingBaseUrl = "";

    public static String getForgetPasswordUrl() {
        return ApiConfig.apiBaseUrl + "forget-password";
    }

    public static String getContactUsDetailsUrl() {
        return ApiConfig.apiBaseUrl + "contact-us-details";
    }

    public static String getContactUsUrl() {
        return ApiConfig.apiBaseUrl + "contact-us";
    }

    public static String getRefrerralDetailsUrl() {
        return ApiConfig.apiBaseUrl + "referrer-detail";
    }

    public static String getCountryListUrl() {
        return ApiConfig.apiBaseUrl + "country/list";
    }

    public static String getCheckUserExistUrl() {
        return apiBaseUrl + "check-user-exist";
    }

    /**
     * The trailing slash lets callers append a ticket identifier directly.
     */
    public static String getBookingTicketDetailsUrl() {
        return ApiConfig.bookingBaseUrl + "booking-ticket-details/";
    }

    public static String getLogoutUrl() {
        return ApiConfig.apiBaseUrl + "logout";
    }

    public static String getRefreshTokensUrl() {
        return ApiConfig.apiBaseUrl + "refresh-tokens";
    }

    public static String getPublicContactUsUrl() {
        return ApiConfig.apiBaseUrl + "public-contact-us";
    }

}
