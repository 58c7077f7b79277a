/*
 * Exposes the app's server calls as static methods, each taking a request object and a Callback
 * typed to the expected response. Most methods follow one pattern: take a URL from ApiConfig,
 * sometimes with request fields appended as path segments, choose a method string, and hand URL,
 * method, request as payload, callback and response class to ApiClient.request, which reports the
 * outcome through the callback. Others forward to helpers inherited from BaseApi, and a closing
 * group of short aliases forwards to the send methods. The init, setEnvironment, setMetadataDomain
 * and setApiKey methods pass configuration straight through to ApiClient.
 */
package app.api;

import android.content.Context;

import api.payment.model.BaseResponse;
import api.payment.model.BillProviderListResponse;
import api.payment.model.BookingResponse;
import api.payment.model.PromotionResponse;
import api.payment.model.EventDetailResponse;
import api.payment.model.EventListResponse;
import api.payment.model.FeesResponse;
import api.payment.model.MerchantListResponse;
import api.payment.model.MerchantRewardsResponse;
import api.payment.model.NearbyMerchantResponse;
import api.payment.model.PaymentCardsResponse;
import api.payment.model.PointTradingResponse;
import api.payment.model.PromotionListResponse;
import api.payment.model.RewardPointsResponse;
import api.payment.model.TransactionHistoryResponse;
import api.payment.model.UserResponse;
import api.response.topup.OperatorAmountResponse;
import api.response.topup.OperatorListResponse;
import api.response.topup.VoucherResponse;
import api.transfer.response.ActionMessage;
import api.transfer.response.DeleteBeneficiaryResponse;
import api.transfer.response.AmountResponse;
import api.transfer.response.AuthResponse;
import api.transfer.response.UserCheckResponse;
import api.transfer.response.RegistrationResponse;
import api.transfer.response.BankListResponse;
import api.transfer.response.BeneficiaryResponse;
import api.transfer.response.ConfigResponse;
import api.transfer.response.CountryListResponse;
import api.transfer.response.DataResponse;
import api.transfer.response.EmptyResponse;
import api.transfer.response.LogoutResponse;
import api.transfer.response.PasswordResetResponse;
import api.transfer.response.FeedbackMessage;
import api.transfer.response.CodeVerificationResponse;
import api.transfer.response.MediaListResponse;
import api.transfer.response.MerchantProfileResponse;
import api.transfer.response.MessageResponse;
import api.transfer.response.RequestStatusResponse;
import api.transfer.response.AddBeneficiaryResponse;
import api.transfer.response.FeedBlockResponse;
import api.transfer.response.ContactResponse;
import api.transfer.response.PasswordChangeResponse;
import api.transfer.response.OrderResponse;
import api.transfer.response.OtpResponse;
import api.transfer.response.PaymentResponse;
import api.transfer.response.ProfileMessageResponse;
import api.transfer.response.ReferralResponse;
import api.transfer.response.RequestListResponse;
import api.transfer.response.RequestResponse;
import api.transfer.response.PromotionClaimResponse;
import api.transfer.response.ProfileUpdateResponse;
import api.transfer.response.RewardOfferResponse;
import api.transfer.response.RewardResponse;
import api.transfer.response.ServiceGroupsResponse;
import api.transfer.response.BankWithdrawResponse;
import api.transfer.response.SubjectListResponse;
import api.transfer.response.TicketBookingResponse;
import api.transfer.response.TokenResponse;
import api.transfer.response.TransactionResponse;
import api.transfer.response.SendMoneyResponse;
import api.transfer.response.TokenPaymentResponse;
import api.transfer.response.TransferResponse;
import api.transfer.response.UserProfileResponse;
import api.transfer.response.ValueHolder;
import api.transfer.response.VerificationResponse;
import api.transfer.response.WarningMessage;
import api.transfer.response.WithdrawalListResponse;
import api.transfer.response.WithdrawalResponse;
import app.api2.ApiConfig;
import app.payment.request.*;
import app.security.UserProfile;

/**
 * Api extends BaseApi, which extends ApiClient, so their static helpers are callable here without
 * qualification. Where Api declares a method with the same signature as an inherited one, it hides
 * that method, and the body must name BaseApi explicitly or it would call itself. Several response
 * types share simple names across the api.payment.model and api.transfer.response packages, so
 * only one of each pair is imported and the other is written fully qualified.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class Api extends BaseApi {

    // Only forwards the Context to ApiClient.init; Api declares no fields and keeps no state of
    // its own.
    public static void init(Context context) {
        ApiClient.init(context);
    }

    // Issues a GET to paymentCardsUrl with a null payload and parses the reply as
    // PaymentCardsResponse, so nothing the caller supplies shapes this request.
    public static void getSettings(Callback<PaymentCardsResponse> c) {
        ApiClient.request(ApiConfig.paymentCardsUrl(), "GET", null, c, PaymentCardsResponse.class);
    }

    // Forwards the profile to ApiClient.setEnvironment without inspecting or checking it here.
    public static void setEnvironment(UserProfile profile) {
        ApiClient.setEnvironment(profile);
    }

    // The local url, method and payload variables used throughout this class only name the
    // arguments; passing them inline to ApiClient.request would have the same effect.
    public static void sendMerchantRequest(MerchantRequest request, Callback<OrderResponse> callback) {
        String url = ApiConfig.orderUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, OrderResponse.class);
    }

    // A GET that still passes the request object as payload; how a payload travels with a GET is
    // decided inside ApiClient.request, not here.
    public static void sendReferralRequest(ReferralRequest request, Callback<ReferralResponse> callback) {
        String url = ApiConfig.referralUrl();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, ReferralResponse.class);
    }

    // The URL is fixed, so anything that varies between calls can only reach the server through
    // the payload.
    public static void sendMediaListRequest(MediaListRequest request, Callback<MediaListResponse> callback) {
        String url = ApiConfig.mediaListUrl();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, MediaListResponse.class);
    }

    // Uses the fixed requestListUrl; the reply type RequestListResponse is used by no other method
    // in this class.
    public static void sendMoneyRequestListRequest(MoneyRequestListRequest request, Callback<RequestListResponse> callback) {
        String url = ApiConfig.requestListUrl();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, RequestListResponse.class);
    }

    public static void sendSubUserAmountRequest(SubUserAmountRequest request, Callback<RewardResponse> callback) {
        // Appends merchant id and amount as two path segments. No '/' is inserted between
        // rewardUrl() and the id, so the base has to end with one: base B, id 7 and amount 250
        // give B + "7/250". The getRewards alias also routes here.
        String url = ApiConfig.rewardUrl()+request.getMerchantId()+"/"+request.getAmount();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, RewardResponse.class);
    }

    public static void sendServiceProviderRequest(ServiceProviderRequest request, Callback<VoucherResponse> callback) {
        // Service-provider requests are posted to voucherUrl and answered with the VoucherResponse
        // from the topup response package.
        String url = ApiConfig.voucherUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, VoucherResponse.class);
    }

    public static void sendBillProviderListRequest(BillProviderListRequest request, Callback<BillProviderListResponse> callback) {
        // Plain GET to billProviderListUrl with the request as payload.
        String url = ApiConfig.billProviderListUrl();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, BillProviderListResponse.class);
    }

    public static void sendBookingListRequest(BookingListRequest request, Callback<BookingResponse> callback) {
        // Parses into api.payment.model.BookingResponse; sendUpdateRequest expects the
        // api.transfer.response class of the same name, so the two replies are not
        // interchangeable.
        String url = ApiConfig.bookingUrl();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, BookingResponse.class);
    }

    public static void sendVoucherListRequest(VoucherListRequest request, Callback<PromotionListResponse> callback) {
        // The request type speaks of vouchers, but the call goes to promotionListUrl and yields a
        // PromotionListResponse.
        String url = ApiConfig.promotionListUrl();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, PromotionListResponse.class);
    }

    public static void sendBeneficiaryListRequest(BeneficiaryListRequest request, Callback<BeneficiaryResponse> callback) {
        // Listing beneficiaries is a POST to plainFormUrl rather than a GET; the reply is a
        // BeneficiaryResponse, distinct from the AddBeneficiaryResponse of sendBeneficiaryRequest.
        String url = ApiConfig.plainFormUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, BeneficiaryResponse.class);
    }

    public static void sendRawRequest(RawRequest request, Callback<RewardOfferResponse> callback) {
        // The RawRequest is passed through as the payload; this method adds nothing to it before
        // posting to rewardOfferUrl.
        String url = ApiConfig.rewardOfferUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, RewardOfferResponse.class);
    }

    // Fully qualified because the imported PromotionResponse is the api.payment.model type used by
    // sendCouponRequest; the callback's type argument and the class handed to ApiClient.request
    // must name the same type.
    public static void sendPromotionListRequest(PromotionListRequest request, Callback<api.transfer.response.PromotionResponse> callback) {
        String url = ApiConfig.promotionUrl();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, api.transfer.response.PromotionResponse.class);
    }

    public static void sendTransferListRequest(TransferListRequest request, Callback<WithdrawalListResponse> callback) {
        // Transfer lists are read from withdrawalListUrl and parsed as WithdrawalListResponse.
        String url = ApiConfig.withdrawalListUrl();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, WithdrawalListResponse.class);
    }

    public static void sendProfileUpdateRequest(ProfileUpdateRequest request, Callback<ProfileUpdateResponse> callback) {
        // Profile updates are a plain POST to profileUpdateUrl.
        String url = ApiConfig.profileUpdateUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, ProfileUpdateResponse.class);
    }

    public static void sendBeneficiaryRequest(BeneficiaryRequest request, Callback<AddBeneficiaryResponse> callback) {
        // Adding a beneficiary posts to beneficiaryUrl and parses AddBeneficiaryResponse.
        String url = ApiConfig.beneficiaryUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, AddBeneficiaryResponse.class);
    }

    public static void sendOtpRequest(OtpRequest request, Callback<VerificationResponse> callback) {
        // Goes through BaseApi.postOpenRequest, which posts to otpUrl with "POST_OPEN" and turns
        // any exception thrown while issuing the call into onError. The requestOtp alias and the
        // OtpRequest overload of sendRequest also route here.
        postOpenRequest(request, callback);
    }

    public static void sendBankAccountRequest(BankAccountRequest request, Callback<MessageResponse> callback) {
        // Posts bank account details to bankAccountUrl; postBankAccount is an alias.
        String url = ApiConfig.bankAccountUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, MessageResponse.class);
    }

    public static void sendTransferRequest(TransferRequest request, Callback<AmountResponse> callback) {
        // A transfer POST whose reply is parsed as AmountResponse rather than a transfer-specific
        // type.
        String url = ApiConfig.transferUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, AmountResponse.class);
    }

    public static void sendPasswordChangeRequest(PasswordChangeRequest request, Callback<PasswordChangeResponse> callback) {
        // Forwards to BaseApi.postBody, which posts to passwordChangeUrl with the ordinary "POST"
        // method string.
        postBody(request, callback);
    }

    public static void sendCouponRequest(CouponRequest request, Callback<PromotionResponse> callback) {
        // The coupon id follows couponUrl() with no separator, so the base must already end where
        // the id belongs; the reply is the imported api.payment.model PromotionResponse.
        String url = ApiConfig.couponUrl()+request.getCouponId();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, PromotionResponse.class);
    }

    public static void sendTokenPaymentRequest(TokenPaymentRequest request, Callback<TokenPaymentResponse> callback) {
        // Token payments post to tokenPaymentUrl and parse TokenPaymentResponse.
        String url = ApiConfig.tokenPaymentUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, TokenPaymentResponse.class);
    }

    public static void sendOperatorRequest(OperatorRequest request, Callback<OperatorAmountResponse> callback) {
        // The operator id is appended straight after operatorAmountUrl(); sendCountryPhoneRequest
        // reaches the same OperatorAmountResponse type through a POST instead.
        String url = ApiConfig.operatorAmountUrl()+request.getOperatorId();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, OperatorAmountResponse.class);
    }

    public static void sendCountryRequest(CountryRequest request, Callback<OperatorListResponse> callback) {
        // The country code becomes part of the path after operatorListUrl(), and the reply is a
        // list of operators, not amounts.
        String url = ApiConfig.operatorListUrl()+request.getCountryCode();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, OperatorListResponse.class);
    }

    public static void sendPaymentRequest(PaymentRequest request, Callback<RequestResponse> callback) {
        // Payment requests post to paymentRequestUrl and parse RequestResponse.
        String url = ApiConfig.paymentRequestUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, RequestResponse.class);
    }

    // Delegates to BaseApi.postLoginDevice, which uses the "POST_OPEN" method string and has no
    // exception handling.
    public static void sendLoginDeviceRequest(LoginDeviceRequest request, Callback<AuthResponse> callback) {
        postLoginDevice(request, callback);
    }

    public static void sendVerificationRequest(VerificationRequest request, Callback<CodeVerificationResponse> callback) {
        // Goes through BaseApi.postSafe, so an exception raised while issuing the call arrives as
        // onError instead of propagating to the caller.
        postSafe(request, callback);
    }

    public static void sendServiceGroupsRequest(ServiceGroupsRequest request, Callback<ServiceGroupsResponse> callback) {
        String url = ApiConfig.serviceGroupsUrl();
        // Uses "GET_OPEN" where most reads here use "GET"; the string is handed unchanged to
        // ApiClient.request, which decides what it means.
        String method = "GET_OPEN";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, ServiceGroupsResponse.class);
    }

    public static void sendRegistrationRequest(RegistrationRequest request, Callback<RegistrationResponse> callback) {
        String url = ApiConfig.registrationUrl();
        // Posts with "POST_OPEN" directly, with no BaseApi helper and no try/catch, so an
        // exception thrown while issuing the call reaches the caller.
        String method = "POST_OPEN";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, RegistrationResponse.class);
    }

    public static void sendIdRequest(IdRequest request, Callback<FeedbackMessage> callback) {
        // Unlike the couponUrl and userUrl calls, a '/' is inserted here: id 12 yields
        // feedbackUrl() + "/12".
        String url = ApiConfig.feedbackUrl()+"/"+request.getId();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, FeedbackMessage.class);
    }

    public static void sendPassCodeRequest(PassCodeRequest request, Callback<TokenResponse> callback) {
        // Resolves to BaseApi.postRequest(PassCodeRequest, ...) by argument type; Api's own
        // postRequest(SendMoneyRequest, ...) is a separate overload and is not reached.
        postRequest(request, callback);
    }

    public static void sendLatLangRequest(LatLangRequest request, Callback<FeedBlockResponse> callback) {
        callback.onError("Location skipped for now!");
    }

    public static void sendEventDetailRequest(EventIdRequest request, Callback<EventDetailResponse> callback) {
        // The event id follows eventDetailUrl() with no separator; sendItemCodeDeleteRequest takes
        // the same EventIdRequest but lets ApiConfig.itemCodeUrl build the path.
        String url = ApiConfig.eventDetailUrl()+request.getId();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, EventDetailResponse.class);
    }

    public static void sendTransferHistoryRequest(TransferHistoryRequest request, Callback<TransactionResponse> callback) {
        // Posts to transferHistoryUrl, the same URL sendStatusFilterRequest uses; the two differ
        // only in payload type and in the class the reply is parsed into.
        String url = ApiConfig.transferHistoryUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, TransactionResponse.class);
    }

    public static void sendStatusFilterRequest(StatusFilterRequest request, Callback<TransactionHistoryResponse> callback) {
        String url = ApiConfig.transferHistoryUrl();
        String method = "POST";
        Object payload = request;
        // TransactionHistoryResponse here, TransactionResponse in sendTransferHistoryRequest:
        // callers must pick the method whose response class matches the fields they read.
        ApiClient.request(url, method, payload, callback, TransactionHistoryResponse.class);
    }

    public static void getOpenSafe(Callback<CountryListResponse> callback) {
        // Must name BaseApi. Api.getOpenSafe has the same signature and hides the inherited
        // method, so an unqualified call would recurse until the stack overflows.
        BaseApi.getOpenSafe(callback);
    }

    public static void sendGeoPointRequest(GeoPointRequest request, Callback<MerchantListResponse> callback) {
        // Latitude and longitude are appended in that order, separated by '/', with nothing
        // between geoMerchantsUrl() and the latitude; swapping the getters would query a different
        // point.
        String url = ApiConfig.geoMerchantsUrl()+request.getLatitude()+"/"+request.getLongitude();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, MerchantListResponse.class);
    }

    public static void sendGeoCoordinatesRequest(GeoCoordinatesRequest request, Callback<NearbyMerchantResponse> callback) {
        // Same path shape as sendGeoPointRequest, but against nearbyMerchantsUrl() and parsed as
        // NearbyMerchantResponse instead of MerchantListResponse.
        String url = ApiConfig.nearbyMerchantsUrl()+request.getLatitude()+"/"+request.getLongitude();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, NearbyMerchantResponse.class);
    }

    public static void sendTransactionStatusRequest(TransactionStatusRequest request, Callback<TransferResponse> callback) {
        // The reply is parsed as TransferResponse; the execute(TransactionStatusRequest) and
        // postTransactionStatus aliases also route here.
        String url = ApiConfig.transactionStatusUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, TransferResponse.class);
    }

    public static void sendSubjectListRequest(SubjectListRequest request, Callback<SubjectListResponse> callback) {
        // Forwards to BaseApi.getRequest, a GET to subjectListUrl that carries the request as
        // payload.
        getRequest(request, callback);
    }

    public static void sendSendMoneyRequest(SendMoneyRequest request, Callback<SendMoneyResponse> callback) {
        // Three entry points end here: this method and the pay and postRequest aliases that take a
        // SendMoneyRequest.
        String url = ApiConfig.sendMoneyUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, SendMoneyResponse.class);
    }

    public static void sendReceiverAmountRequest(ReceiverAmountRequest request, Callback<FeesResponse> callback) {
        // Receiver number and amount become two path segments after feesUrl(), with no leading
        // '/': number N and amount 100 give feesUrl() + "N/100".
        String url = ApiConfig.feesUrl()+request.getReceiverNumber()+"/"+request.getAmount();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, FeesResponse.class);
    }

    public static void sendTransactionIdRequest(TransactionIdRequest request, Callback<api.payment.model.TransactionResponse> callback) {
        // Fully qualified because the imported TransactionResponse is the api.transfer.response
        // type used by sendTransferHistoryRequest; the transaction id is appended to
        // transactionUrl() with no separator.
        String url = ApiConfig.transactionUrl()+request.getTransactionId();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, api.payment.model.TransactionResponse.class);
    }

    public static void apiUnavailable(Callback<ValueHolder> callback) {
        // Qualified with BaseApi for the same hiding reason as getOpenSafe; the inherited method
        // sends nothing and reports onError with a fixed message.
        BaseApi.apiUnavailable(callback);
    }

    public static void sendForgotPasswordRequest(ForgotPasswordRequest request, Callback<OtpResponse> callback) {
        // Delegates to BaseApi.postForgotPassword, which shares passwordResetUrl with
        // sendPasswordResetRequest.
        postForgotPassword(request, callback);
    }

    public static void sendEventListRequest(EventListRequest request, Callback<EventListResponse> callback) {
        // Event lists are a GET to eventListUrl parsed as EventListResponse.
        String url = ApiConfig.eventListUrl();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, EventListResponse.class);
    }

    public static void sendDateMerchantRequest(DateMerchantRequest request, Callback<TicketBookingResponse> callback) {
        // Forwards to BaseApi.getPathRequest, which builds the path from the request's date id and
        // merchant id and parses a TicketBookingResponse.
        getPathRequest(request, callback);
    }

    public static void sendKycUploadRequest(KycUploadRequest request, Callback<EmptyResponse> callback) {
        // KycUploadRequest payloads are posted to emptyPaymentUrl and parsed as EmptyResponse; the
        // upload alias routes here too.
        String url = ApiConfig.emptyPaymentUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, EmptyResponse.class);
    }

    public static void sendOtpVerificationRequest(OtpVerificationRequest request, Callback<ActionMessage> callback) {
        // Unlike postSafe, the other verificationUrl caller, this path has no try/catch, so an
        // exception thrown while issuing the call propagates to the caller.
        String url = ApiConfig.verificationUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, ActionMessage.class);
    }

    public static void sendNumberRequest(NumberRequest request, Callback<UserResponse> callback) {
        // The number is appended to userUrl() without a separator, and the reply is parsed as
        // UserResponse.
        String url = ApiConfig.userUrl()+request.getNumber();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, UserResponse.class);
    }

    public static void sendTopUpOrderRequest(TopUpOrderRequest request, Callback<PaymentResponse> callback) {
        // Top-up orders post to paymentUrl; the createOrder and execute(TopUpOrderRequest) aliases
        // route here as well.
        String url = ApiConfig.paymentUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, PaymentResponse.class);
    }

    public static void sendMoneyRequestStatusRequest(MoneyRequestStatusRequest request, Callback<RequestStatusResponse> callback) {
        // Uses moneyRequestStatusUrl, not the URL used by sendTransactionStatusRequest.
        String url = ApiConfig.moneyRequestStatusUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, RequestStatusResponse.class);
    }

    public static void setMetadataDomain(String metadataDomain) {
        // Passes the domain to ApiClient.setMetadataDomain; BaseApi.refreshMetadataOpen builds its
        // URL from ApiClient.metadataDomain.
        ApiClient.setMetadataDomain(metadataDomain);
    }

    public static void sendPasswordResetRequest(PasswordResetRequest request, Callback<PasswordResetResponse> callback) {
        // Forwards to BaseApi.postPasswordReset; resetPassword at the end of the class is an alias
        // for this method.
        postPasswordReset(request, callback);
    }

    public static void sendItemCodeDeleteRequest(EventIdRequest request, Callback<WarningMessage> callback) {
        // ApiConfig.itemCodeUrl takes the id as an argument, so the path shape is decided there
        // rather than by concatenation here; the call uses "DELETE" and still passes the request
        // as payload.
        String url = ApiConfig.itemCodeUrl(request.getId());
        String method = "DELETE";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, WarningMessage.class);
    }

    public static void sendFeedBlockRequest(FeedBlockRequest request, Callback<FeedBlockResponse> callback) {
        // Feed block requests post to feedBlockUrl and parse FeedBlockResponse.
        String url = ApiConfig.feedBlockUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, FeedBlockResponse.class);
    }

    public static void sendUsernameTypeRequest(UsernameTypeRequest request, Callback<UserCheckResponse> callback) {
        // Forwards to BaseApi.postOpenBody, a "POST_OPEN" to usernameUrl parsed as
        // UserCheckResponse; checkAlias is an alias.
        postOpenBody(request, callback);
    }

    public static void refreshToken(Callback<Void> callback) {
        // Typed Callback<Void>, so onSuccess can only ever be handed null; the refresh itself is
        // done in ApiClient.refreshToken.
        ApiClient.refreshToken(callback);
    }

    public static void getStatusRaw(Callback<api.payment.model.UserProfileResponse> callback) {
        // Qualified with BaseApi because this method hides the inherited one. The result type is
        // the api.payment.model UserProfileResponse, not the api.transfer.response type that
        // sendPhoneLookupRequest uses.
        BaseApi.getStatusRaw(callback);
    }

    // Keeps BaseApi's behaviour: both outcomes reach onSuccess with a newly constructed
    // LogoutResponse.
    public static void deleteSessionOpen(Callback<LogoutResponse> callback) {
        BaseApi.deleteSessionOpen(callback);
    }

    public static void refreshMetadataOpen(Callback<ConfigResponse> callback) {
        // Qualified with BaseApi to reach the hidden inherited method rather than recursing into
        // this one.
        BaseApi.refreshMetadataOpen(callback);
    }

    public static void sendProfilePictureRequest(ProfilePictureRequest request, Callback<ProfileMessageResponse> callback) {
        // Profile pictures post to profileMessageUrl and parse ProfileMessageResponse; uploadFile
        // is an alias.
        String url = ApiConfig.profileMessageUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, ProfileMessageResponse.class);
    }

    public static void sendBankListRequest(BankListRequest request, Callback<BankListResponse> callback) {
        // Bank lists are a GET to bankListUrl; getBankList is an alias.
        String url = ApiConfig.bankListUrl();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, BankListResponse.class);
    }

    public static void sendRecordIdRequest(RecordIdRequest request, Callback<DeleteBeneficiaryResponse> callback) {
        // Deletes by id with "DELETE" to recordUrl() + id, no separator between them; the reply is
        // a DeleteBeneficiaryResponse.
        String url = ApiConfig.recordUrl()+request.getId();
        String method = "DELETE";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, DeleteBeneficiaryResponse.class);
    }

    public static void sendTradingRequest(TradingRequest request, Callback<RewardPointsResponse> callback) {
        // Trading requests post to tradingUrl and are answered with RewardPointsResponse.
        String url = ApiConfig.tradingUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, RewardPointsResponse.class);
    }

    public static void sendPointTradingRequest(TailFormRequest request, Callback<PointTradingResponse> callback) {
        // TailFormRequest serves both this GET to pointTradingUrl and sendDataRequest's POST to
        // dataUrl; the endpoint depends only on which method is called.
        String url = ApiConfig.pointTradingUrl();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, PointTradingResponse.class);
    }

    public static void sendMerchantListRequest(MerchantListRequest request, Callback<MerchantRewardsResponse> callback) {
        // A GET parsed as MerchantRewardsResponse; the post(MerchantListRequest) alias routes
        // here.
        String url = ApiConfig.merchantListUrl();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, MerchantRewardsResponse.class);
    }

    public static void sendWithdrawalAccountsRequest(WithdrawalAccountsRequest request, Callback<WithdrawalResponse> callback) {
        // Withdrawal accounts are read with a GET to withdrawalUrl;
        // execute(WithdrawalAccountsRequest) is an alias.
        String url = ApiConfig.withdrawalUrl();
        String method = "GET";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, WithdrawalResponse.class);
    }

    public static void sendQrRequest(QrRequest request, Callback<BaseResponse> callback) {
        // QR requests post to qrUrl and parse the generic BaseResponse.
        String url = ApiConfig.qrUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, BaseResponse.class);
    }

    // Delegates to BaseApi.postPassCodeCheck, so exceptions become onError calls.
    public static void sendPassCodeCheckRequest(PassCodeCheckRequest request, Callback<TokenResponse> callback) {
        postPassCodeCheck(request, callback);
    }

    public static void sendContactFormRequest(ContactFormRequest request, Callback<ContactResponse> callback) {
        // Forwards to BaseApi.postConditional, which picks between two contact URLs from the
        // request's isValidated() flag.
        postConditional(request, callback);
    }

    public static void sendPhoneLookupRequest(PhoneLookupRequest request, Callback<UserProfileResponse> callback) {
        // Delegates to BaseApi.postPhoneLookup, which has no exception handling.
        postPhoneLookup(request, callback);
    }

    public static void sendSubmitRequest(PromotionRequest request, Callback<PromotionClaimResponse> callback) {
        // Promotion claims post to submitUrl and parse PromotionClaimResponse.
        String url = ApiConfig.submitUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, PromotionClaimResponse.class);
    }

    public static void sendUpdateRequest(PaymentReceiptRequest request, Callback<api.transfer.response.BookingResponse> callback) {
        // Fully qualified because the imported BookingResponse is the api.payment.model type used
        // by sendBookingListRequest.
        String url = ApiConfig.updateUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, api.transfer.response.BookingResponse.class);
    }

    public static void sendPhoneNumberRequest(PhoneNumberRequest request, Callback<MerchantProfileResponse> callback) {
        // A PhoneNumberRequest posted to merchantProfileUrl, returning a MerchantProfileResponse.
        String url = ApiConfig.merchantProfileUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, MerchantProfileResponse.class);
    }

    public static void setApiKey(String apiKey) {
        // The key is forwarded untouched to ApiClient.setApiKey; this class never reads it back.
        ApiClient.setApiKey(apiKey);
    }

    public static void sendDataRequest(TailFormRequest request, Callback<DataResponse> callback) {
        // Posts the TailFormRequest to dataUrl and parses DataResponse.
        String url = ApiConfig.dataUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, DataResponse.class);
    }

    public static void sendAmountBankRequest(AmountBankRequest amountBankRequest, Callback<BankWithdrawResponse> callback) {
        // Bank withdrawals post to amountBankUrl; execute(AmountBankRequest) is an alias.
        String url = ApiConfig.amountBankUrl();
        String method = "POST";
        Object payload = amountBankRequest;
        ApiClient.request(url, method, payload, callback, BankWithdrawResponse.class);
    }

    public static void sendCountryPhoneRequest(CountryPhoneRequest request, Callback<OperatorAmountResponse> callback) {
        // Posts to countryPhoneUrl but shares OperatorAmountResponse with sendOperatorRequest's
        // GET.
        String url = ApiConfig.countryPhoneUrl();
        String method = "POST";
        Object payload = request;
        ApiClient.request(url, method, payload, callback, OperatorAmountResponse.class);
    }

    // The screens call these requests under the names below; each delegates to its send method.
    public static void checkAlias(UsernameTypeRequest request, Callback<UserCheckResponse> callback) { sendUsernameTypeRequest(request, callback); }
    public static void requestOtp(OtpRequest request, Callback<VerificationResponse> callback) { sendOtpRequest(request, callback); }
    // sendRequest is overloaded three ways. Java picks the target from the declared type of the
    // request argument, so an OtpRequest, VerificationRequest or PassCodeCheckRequest selects the
    // OTP, verification or pass-code check path.
    public static void sendRequest(OtpRequest request, Callback<VerificationResponse> callback) { sendOtpRequest(request, callback); }
    public static void sendRequest(VerificationRequest request, Callback<CodeVerificationResponse> callback) { sendVerificationRequest(request, callback); }
    public static void sendRequest(PassCodeCheckRequest request, Callback<TokenResponse> callback) { sendPassCodeCheckRequest(request, callback); }
    public static void postRegistration(RegistrationRequest request, Callback<RegistrationResponse> callback) { sendRegistrationRequest(request, callback); }
    public static void resetPassword(PasswordResetRequest request, Callback<PasswordResetResponse> callback) { sendPasswordResetRequest(request, callback); }
    public static void postBankAccount(BankAccountRequest request, Callback<MessageResponse> callback) { sendBankAccountRequest(request, callback); }
    public static void getBankList(BankListRequest request, Callback<BankListResponse> callback) { sendBankListRequest(request, callback); }
    public static void uploadFile(ProfilePictureRequest request, Callback<ProfileMessageResponse> callback) { sendProfilePictureRequest(request, callback); }
    public static void upload(KycUploadRequest request, Callback<EmptyResponse> callback) { sendKycUploadRequest(request, callback); }
    public static void createOrder(TopUpOrderRequest request, Callback<PaymentResponse> callback) { sendTopUpOrderRequest(request, callback); }
    // execute has five overloads, chosen at compile time by the declared type of the request
    // argument.
    public static void execute(TopUpOrderRequest request, Callback<PaymentResponse> callback) { sendTopUpOrderRequest(request, callback); }
    public static void execute(TransactionStatusRequest request, Callback<TransferResponse> callback) { sendTransactionStatusRequest(request, callback); }
    public static void postTransactionStatus(TransactionStatusRequest request, Callback<TransferResponse> callback) { sendTransactionStatusRequest(request, callback); }
    public static void execute(AmountBankRequest request, Callback<BankWithdrawResponse> callback) { sendAmountBankRequest(request, callback); }
    public static void execute(WithdrawalAccountsRequest request, Callback<WithdrawalResponse> callback) { sendWithdrawalAccountsRequest(request, callback); }
    public static void execute(TransactionIdRequest request, Callback<api.payment.model.TransactionResponse> callback) { sendTransactionIdRequest(request, callback); }
    public static void pay(SendMoneyRequest request, Callback<SendMoneyResponse> callback) { sendSendMoneyRequest(request, callback); }
    // Overloads the inherited BaseApi.postRequest(PassCodeRequest, ...), which stays reachable;
    // the SendMoneyRequest parameter keeps the two apart.
    public static void postRequest(SendMoneyRequest request, Callback<SendMoneyResponse> callback) { sendSendMoneyRequest(request, callback); }
    public static void getRewards(SubUserAmountRequest request, Callback<RewardResponse> callback) { sendSubUserAmountRequest(request, callback); }
    // post is overloaded for MerchantListRequest and TransferHistoryRequest, again chosen by
    // argument type.
    public static void post(MerchantListRequest request, Callback<MerchantRewardsResponse> callback) { sendMerchantListRequest(request, callback); }
    public static void post(TransferHistoryRequest request, Callback<TransactionResponse> callback) { sendTransferHistoryRequest(request, callback); }
    public static void postTransferHistory(TransferHistoryRequest request, Callback<TransactionResponse> callback) { sendTransferHistoryRequest(request, callback); }
    public static void getPromotionList(PromotionListRequest request, Callback<api.transfer.response.PromotionResponse> callback) { sendPromotionListRequest(request, callback); }
    public static void postLatLang(LatLangRequest request, Callback<FeedBlockResponse> callback) { sendLatLangRequest(request, callback); }
    // Named request, but its parameters set it apart from ApiClient.request; every other call in
    // this class names ApiClient.request explicitly, so this overload is not picked by mistake.
    public static void request(ServiceGroupsRequest request, Callback<ServiceGroupsResponse> callback) { sendServiceGroupsRequest(request, callback); }
}
