/*
 * Gson target for the signed-in user's profile reply. data carries the account, a trading entry, a
 * QR string, KYC details, a plain profile block and a raw addresses value. The account nests its
 * country, which in turn nests transaction limits, a fee amount and a wallet-transfer fee option.
 * Profile and its wallet classes have no @SerializedName, so their JSON keys follow the field
 * names and Gson's naming policy. Fields with initializers keep those values only when the key is
 * absent; an explicit JSON null replaces them.
 */
package api.payment.model;

import api.transfer.response.ValidationResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserProfileResponse implements Serializable {
    @SerializedName("data")
    public ProfileData data;

    @SerializedName("message")
    public String message;

    public static class ProfileData implements Serializable {
        @SerializedName("user")
        public UserAccount user;

        /**
         * A single object despite the plural key. A JSON array here makes Gson throw a
         * JsonSyntaxException.
         */
        @SerializedName("tradings")
        public TradingInfo tradings;

        @SerializedName("qr")
        public String qr;

        @SerializedName("logoUrl")
        public String logoUrl;

        /**
         * Typed by ValidationResponse from the transfer package, so its keys follow that class's
         * mapping.
         */
        @SerializedName("kyc_info")
        public ValidationResponse kycInfo;

        @SerializedName("profile")
        public Profile profile;

        @SerializedName("accountNumber")
        public String accountNumber;

        // Stored as sent; the dashboard hands it on to the session unread.
        @SerializedName("addresses")
        public Object addresses;
    }

    /**
     * The dashboard's view of the signed-in user; each key is the field's own name.
     */
    public static class Profile implements Serializable {
        /**
         * Renaming any of these fields changes the key it reads. All values, including balance,
         * stay strings.
         */
        public String profileCode, customerId, userCode, countryCode, kycLevel, balance, email,
                phone, address, city, state, postcode, profileImage, name;
        public WalletInfo wallet;
    }

    /**
     * The bank fields sit beside the summary and details objects. Either object is null when its
     * key is missing.
     */
    public static class WalletInfo implements Serializable {
        public WalletSummary summary;
        public WalletDetails details;
        public String bankName, bankCode, bankBranch, ifscCode, bankAccount;
    }

    public static class WalletSummary implements Serializable {
        public String lastScreen;
    }

    public static class WalletDetails implements Serializable {
        public String lastTitle, selectedTab, pendingScreen;
    }

    /**
     * The account balance and coin balance are strings here, unlike SenderInfo's double.
     */
    public static class UserAccount implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("role_id")
        public String roleId;

        @SerializedName("country_id")
        public String countryId;

        @SerializedName("country")
        public CountryDetail country;

        @SerializedName("name")
        public String name;

        @SerializedName("email")
        public String email;

        @SerializedName("address")
        public String address;

        @SerializedName("phone_number")
        public String phoneNumber;

        @SerializedName("status")
        public String status;

        @SerializedName("account_type")
        public String accountType;

        @SerializedName("account_balance")
        public String accountBalance;

        @SerializedName("profile_image")
        public String profileImage;

        /**
         * fee_list and deduction_type share the FeeList shape, so both read the same seven keys,
         * each as a string.
         */
        @SerializedName("fee_list")
        public FeeList feeList;

        @SerializedName("deduction_type")
        public FeeList deductionType;

        @SerializedName("popcoin_balance")
        public String coinBalance;

        @SerializedName("user_name")
        public String userName;

        @SerializedName("family_name")
        public String familyName;

        @SerializedName("device_id")
        public String deviceId;

        @SerializedName("first_name")
        public String firstName;

        @SerializedName("last_name")
        public String lastName;

        @SerializedName("gender")
        public String gender;

        @SerializedName("birth_day")
        public String birthDay;

        @SerializedName("only_phone")
        public String onlyPhone;

        /**
         * Card entries arrive as bare strings. An array of objects here would fail to parse.
         */
        @SerializedName("customer_smart_cards")
        public ArrayList<String> customerSmartCards;
    }

    public static class FeeList implements Serializable {
        @SerializedName("merchant_API")
        public String merchantApi;

        @SerializedName("merchant_EVENT")
        public String merchantEvent;

        @SerializedName("merchant_SCAN")
        public String merchantScan;

        @SerializedName("customer_EVENT")
        public String customerEvent;

        @SerializedName("customer_SCAN")
        public String customerScan;

        @SerializedName("customer_BILL")
        public String customerBill;

        @SerializedName("customer_RECHARGE")
        public String customerRecharge;
    }

    /**
     * The defaults give an empty option and zero amounts when keys are absent. A missing
     * fee_amount inside a present object reads as "0" rather than null. A missing whole object
     * still leaves walletTransferFee null.
     */
    public static class FeeOption implements Serializable {
        @SerializedName("fee_option")
        public String feeOption = "";

        @SerializedName("fee_amount")
        public String feeAmount = "0";

        @SerializedName("extra_fees")
        public String extraFees = "0";
    }

    public static class CountryDetail implements Serializable {
        /**
         * The key and the field name differ here. The limits object is null when it is absent.
         */
        @SerializedName("poppay_limit")
        public TransactionLimit limit;

        @SerializedName("id")
        public String id;

        @SerializedName("currency_name")
        public String currencyName;

        @SerializedName("currency_symbol")
        public String currencySymbol;

        @SerializedName("currency_code")
        public String currencyCode;

        @SerializedName("phone_code")
        public String phoneCode;

        @SerializedName("time_zone")
        public String timeZone;

        @SerializedName("country_flag")
        public String countryFlag;

        @SerializedName("country_code")
        public String countryCode;

        @SerializedName("country_name")
        public String countryName;

        @SerializedName("status")
        public String status;

        @SerializedName("poppay_fee")
        public CountryFeeAmount fee;

        @SerializedName("wallet_transfer_fee")
        public FeeOption walletTransferFee;
    }

    /**
     * Per-month and per-transaction limits, held as strings. Comparing an amount against them
     * means parsing both sides first.
     */
    public static class TransactionLimit implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("country_id")
        public String countryId;

        @SerializedName("c_m_per_month")
        public String cMPerMonth;

        @SerializedName("c_m_per_transaction")
        public String cMPerTransaction;

        @SerializedName("c_c_per_month")
        public String cCPerMonth;

        @SerializedName("c_c_per_transaction")
        public String cCPerTransaction;

        @SerializedName("topup_limit_per_month")
        public String topupLimitPerMonth;
    }

    /**
     * Same defaulting as FeeOption: an absent fee_amount reads "0", and an explicit null reads
     * null.
     */
    public static class CountryFeeAmount implements Serializable {
        @SerializedName("fee_amount")
        public String feeAmount = "0";
    }

    /**
     * Has the same keys as PointTradingResponse.PointTrading minus the transaction list. It is a
     * separate type, so values cannot be passed between the two without copying.
     */
    public static class TradingInfo implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("trading_no")
        public String tradingNo;

        @SerializedName("title")
        public String title;

        @SerializedName("img_public_id")
        public String imgPublicId;

        @SerializedName("trade_banner")
        public String tradeBanner;

        @SerializedName("description")
        public String description;

        @SerializedName("redeem_points")
        public String redeemPoints;

        @SerializedName("status")
        public String status;

        @SerializedName("created")
        public String created;
    }
}
