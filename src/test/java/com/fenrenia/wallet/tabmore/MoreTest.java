/*
 * Robolectric tests for the wallet's More tab and the screens around it, each run with a newly
 * registered user signed in through the real login before it. signIn sets up the state the tests
 * share: the server-side user, whose PIN is the "123456" typed later, and the UserSession whose
 * stored values several tests assert. Tests drive screens by clicks, wait on the test server's
 * answers with TestServer.await, and read started activities, dialogs and toasts through
 * Robolectric shadows. Some tests first call the Api directly to create server data, such as a
 * payment or a referred registration, that the screens then show.
 */
package com.fenrenia.wallet.tabmore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.Screens;
import com.fenrenia.wallet.account.BankAccountsScreen;
import com.fenrenia.wallet.account.ChangePasswordScreen;
import com.fenrenia.wallet.account.MyProfileScreen;
import com.fenrenia.wallet.account.PrivacyPolicyScreen;
import com.fenrenia.wallet.account.ReferaFriendScreen;
import com.fenrenia.wallet.account.TermsAndConditionsScreen;
import com.fenrenia.wallet.base.BaseScreen;
import com.fenrenia.wallet.base.SplashScreen;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.more.SupportScreen;
import com.fenrenia.wallet.otp.SecurityPinVerifiedScreen;
import com.fenrenia.wallet.otp.SetSecurityPinScreen;
import com.fenrenia.wallet.tabevent.EventHistoryScreen;
import com.fenrenia.wallet.tabhome.CouponCodeScreen;
import com.fenrenia.wallet.tabhome.PayMoneyScreen;
import com.fenrenia.wallet.tabhome.PromotionDetails;
import com.fenrenia.wallet.tabmore.rewards.RewardDetailsScreen;
import com.fenrenia.wallet.tabmore.mywallet.NewWalletScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLocationManager;

import api.transfer.response.RegistrationResponse;
import api.transfer.response.SendMoneyResponse;
import app.api.Api;
import app.api.ServerTest;
import app.api.TestServer;
import app.payment.request.RegistrationRequest;
import app.payment.request.SendMoneyRequest;
import server.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreTest extends ServerTest {
    /**
     * Counts sign-ins across tests, as the field is static, so every signIn builds a new email and
     * phone.
     */
    private static int users;
    /**
     * The server-side record of the signed-in user, read for its phone, referral code and number
     * in the checks.
     */
    private WalletServer.User user;
    /**
     * The session kept from login; tests assert on the values the screens store in it.
     */
    private UserSession session;

    /** The start points the Api at the server; then a real login, kept as LoginScreen keeps it. */
    @Before
    public void signIn() throws Exception {
        Screens.open(SplashScreen.class, new Intent());
        users++;
        user = server.addUser("more" + users + "@example.com", "+6391712300" + (10 + users), PASSWORD, "Mia Cruz");
        // Matches the PIN that the PIN screens are given below.
        user.pin = "123456";
        session = signIn(user.email);
        // Marks the PIN as set and verified in the session before any screen opens.
        session.setSecurityPinSet(true);
        session.setPinVerified(true);
    }

    @Test
    public void moreRowsOpenTheirScreensAndTheVersionShows() throws Exception {
        // Opening BaseScreen gives the home screen whose tab buttons the tests click.
        BaseScreen home = Screens.open(BaseScreen.class, new Intent());
        home.findViewById(R.id.moreButton).performClick();
        // The version row reads "1.0" once the More tab's view is on screen.
        assertEquals("1.0", ((TextView) shown(home, R.id.versionCodeTextView)).getText().toString());

        // Each row pairs a More row's view id with the screen its click should start.
        Object[][] rows = {{R.id.myWalletLayout, NewWalletScreen.class}, {R.id.myQRLayout, MyQRCodeScreen.class},
                {R.id.myAccountLayout, MyProfileScreen.class}, {R.id.moneyRequestLayout, MoneyRequestListScreen.class},
                {R.id.eventListLayout, EventHistoryScreen.class}, {R.id.viewTransactionLayout, TransactionHistoryScreen.class},
                {R.id.myContactsLayout, MyBeneficiaryScreen.class}, {R.id.businnessAccountLayout, BankAccountsScreen.class},
                {R.id.settingLayout, SettingsScreen.class}, {R.id.referLayout, ReferaFriendScreen.class},
                {R.id.myCouponsLayout, MyVoucherCodeScreen.class}, {R.id.policyLayout, PrivacyPolicyScreen.class},
                {R.id.termsLayout, TermsAndConditionsScreen.class}, {R.id.supportLayout, SupportScreen.class}};
        for (Object[] row : rows) {
            home.findViewById((int) row[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads the one its
            // own click started.
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // The coin row starts no screen; it swaps the home's content for the rewards list and
        // records that tab in the session.
        home.findViewById(R.id.popcoinLayout).performClick();
        TestServer.await(() -> home.findViewById(R.id.rewardHistoryListView) != null);
        assertEquals("HomeRewards", session.getCurrentTab());
    }

    @Test
    public void logoutAfterConfirmEndsTheSessionAndReturnsToSplash() throws Exception {
        BaseScreen home = Screens.open(BaseScreen.class, new Intent());
        home.findViewById(R.id.moreButton).performClick();
        shown(home, R.id.logoutLayout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout finishes home asynchronously, so the checks wait for it.
        TestServer.await(home::isFinishing);

        assertEquals(SplashScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(session.isLoggedIn());
    }

    @Test
    public void passCodeChangeAsksThePinFirstAndPasswordRowOpensItsScreen() throws Exception {
        SettingsScreen settings = Screens.open(SettingsScreen.class, new Intent());
        settings.findViewById(R.id.changePasswordLayout).performClick();
        // The password row goes straight to its screen, with no PIN asked.
        assertEquals(ChangePasswordScreen.class, Screens.next(settings).getClass());

        settings.findViewById(R.id.changePassCodeLayout).performClick();
        // The pass-code row first starts the PIN screen; enterPin types the PIN into it and
        // returns that screen.
        Activity pin = Screens.enterPin(settings, "123456");
        assertEquals(SecurityPinVerifiedScreen.class, pin.getClass());
        assertTrue(pin.isFinishing());
        // The PIN screen finishes with result code 4, and the next screen settings starts is the
        // one that sets a new PIN.
        assertEquals(4, shadowOf(pin).getResultCode());
        assertEquals(SetSecurityPinScreen.class, Screens.next(settings).getClass());
    }

    @Test
    public void languageRowTurnsTheTextsAndMovesTheTickAndTogglesFollowTheSession() throws Exception {
        // A fake sensor with hardware and one enrolled fingerprint lets the fingerprint toggle
        // switch on.
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        SettingsScreen settings = Screens.open(SettingsScreen.class, new Intent());
        // For a new session notifications start ON and fingerprint OFF; each tap flips the label
        // and the value stored in the session.
        assertEquals("ON", text(settings, R.id.notificationOnOffTextView));
        settings.findViewById(R.id.notificationBlockLayout).performClick();
        assertEquals("OFF", text(settings, R.id.notificationOnOffTextView));
        assertEquals("OFF", session.getNotificationState());
        assertEquals("OFF", text(settings, R.id.fingerOnOffTextView));
        settings.findViewById(R.id.fingerprintAuthLayout).performClick();
        assertEquals("ON", text(settings, R.id.fingerOnOffTextView));
        assertTrue(session.isFingerprintEnabled());

        // Choosing Arabic starts the language helper activity; settle lets the posted work run
        // before it is checked.
        settings.findViewById(R.id.arabicSetButton).performClick();
        Screens.settle();
        assertEquals("com.fenrenia.wallet.common.language.ui.BlankDummyActivity", shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // A newly opened settings screen shows the Arabic tick, hides the English one, and carries
        // the Arabic label of the row checked in English at the end.
        SettingsScreen again = Screens.open(SettingsScreen.class, new Intent());
        assertEquals(View.VISIBLE, again.findViewById(R.id.arabicTickImageView).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.englishTickImageView).getVisibility());
        assertTrue(Screens.texts(again.getWindow().getDecorView()).contains("تغيير كلمة المرور"));

        // Switching back to English turns the texts back, as a fresh settings screen shows.
        again.findViewById(R.id.englishSetButton).performClick();
        Screens.settle();
        SettingsScreen english = Screens.open(SettingsScreen.class, new Intent());
        assertTrue(Screens.texts(english.getWindow().getDecorView()).contains("Change password"));
    }

    @Test
    public void promotionCodeIsClaimedFromItsDetailAndShowsInMyVouchers() throws Exception {
        BaseScreen home = Screens.open(BaseScreen.class, new Intent());
        home.findViewById(R.id.promotionLayout).performClick();
        // The promotion list appears once its tab's view shows, and its adapter is set only when
        // the server's answer arrives.
        RecyclerView promotions = shown(home, R.id.voucherCodeListView);
        TestServer.await(() -> promotions.getAdapter() != null);
        assertEquals(3, promotions.getAdapter().getItemCount());
        promotions.getChildAt(0).findViewById(R.id.contentlayout).performClick();
        // Peeks at the detail's intent without taking it, so Screens.next can still open the
        // screen and the intent stays at hand for delivering the result.
        Intent detailIntent = shadowOf(home).peekNextStartedActivityForResult().intent;
        Activity detail = Screens.next(home);
        assertEquals(PromotionDetails.class, detail.getClass());
        TestServer.await(() -> text(detail, R.id.termsTextView).length() > 0);
        assertTrue(text(detail, R.id.termsTextView).contains("Show the code at the counter"));

        detail.findViewById(R.id.getCodeButton).performClick();
        // Waits for the dialog the claim brings up, then confirms it.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(detail::isFinishing);
        // Robolectric does not hand a finished screen's result back on its own, so the test passes
        // the detail's result code to home with no data, and home then refreshes the row.
        shadowOf(home).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        TestServer.await(() -> text(promotions.getChildAt(0), R.id.bookButton).contains("PROMO1-"));
        String code = text(promotions.getChildAt(0), R.id.bookButton);
        // The claimed code joins "PROMO1-" to the user's number; for user number 7 it would
        // contain "PROMO1-7".
        assertTrue(code, code.contains("PROMO1-" + user.userNo));

        Activity vouchers = Screens.open(MyVoucherCodeScreen.class, new Intent());
        RecyclerView mine = vouchers.findViewById(R.id.voucherCodeListView);
        TestServer.await(() -> mine.getAdapter().getItemCount() > 0);
        // My vouchers lists just the one claimed code, while the coupon screen below lists all 3
        // promotions with that code on the first.
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals(code, text(mine.getChildAt(0), R.id.bookButton));

        Activity coupons = Screens.open(CouponCodeScreen.class, new Intent());
        RecyclerView all = coupons.findViewById(R.id.voucherCodeListView);
        TestServer.await(() -> all.getAdapter() != null);
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals(code, text(all.getChildAt(0), R.id.bookButton));
    }

    @Test
    public void rewardsListTheMerchantsPaidAndOpenTheirOrders() throws Exception {
        // Gives the user 500, enough for the 120 payment to merchant 501 with a reward of 6.
        server.setBalance(user.email, 500);
        SendMoneyRequest payment = new SendMoneyRequest();
        payment.setMerchantId("501");
        payment.setSendAmount("120");
        payment.setFutureReward("6");
        // Pays through the Api directly, so the rewards tab has one merchant to list.
        MoreTest.<SendMoneyResponse>call(cb -> Api.sendSendMoneyRequest(payment, cb));

        BaseScreen home = Screens.open(BaseScreen.class, new Intent());
        home.findViewById(R.id.oyoPointsLayout).performClick();
        ListView merchants = shown(home, R.id.rewardHistoryListView);
        TestServer.await(() -> merchants.getAdapter() != null);
        assertEquals(1, merchants.getAdapter().getCount());
        // Builds the first row from the adapter, since the ListView's children may not be laid out
        // yet; clicking that row's content opens the details.
        View row = merchants.getAdapter().getView(0, null, merchants);
        assertEquals("Kape Corner", text(row, R.id.shopNameTextView));
        row.findViewById(R.id.contentLayout).performClick();

        Activity details = Screens.next(home);
        assertEquals(RewardDetailsScreen.class, details.getClass());
        TestServer.await(() -> text(details, R.id.shopNameTextView).length() > 0);
        assertEquals("Kape Corner", text(details, R.id.shopNameTextView));
        // The reward of 6 shows as 6.00, both as the balance and on the single order.
        assertEquals("6.00", text(details, R.id.rewardBalanceTextView));
        RecyclerView orders = details.findViewById(R.id.orderListView);
        assertEquals(1, orders.getAdapter().getItemCount());
        assertEquals("6.00", text(orders.getChildAt(0), R.id.rewardTextView));
    }

    @Test
    public void beneficiariesAreAddedSplitByTabPaidAndDeleted() throws Exception {
        // A second user whose phone is added as a family contact; its email and phone reuse the
        // current counter.
        WalletServer.User friend = server.addUser("friend" + users + "@example.com", "+6391799900" + (10 + users), PASSWORD, "Leo Tan");
        MyBeneficiaryScreen screen = Screens.open(MyBeneficiaryScreen.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.myContactsListView);
        // Contacts go to the tab selected when they are added: Mart under business, Leo under
        // family.
        screen.findViewById(R.id.businessButton).performClick();
        addBeneficiary(screen, "+639170000502", "Mart");
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        screen.findViewById(R.id.familyButton).performClick();
        // The family tab starts empty because the Mart entry was stored under business.
        assertEquals(0, list.getAdapter().getItemCount());
        addBeneficiary(screen, friend.phone, "Leo");
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Leo", text(list.getChildAt(0), R.id.nameTextView));
        screen.findViewById(R.id.businessButton).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Mart", text(list.getChildAt(0), R.id.nameTextView));

        screen.findViewById(R.id.familyButton).performClick();
        // Tapping a family contact starts PayMoneyScreen with that contact's phone as the
        // "phone_number" extra.
        list.getChildAt(0).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayMoneyScreen.class.getName(), pay.getComponent().getClassName());
        assertEquals(friend.phone, pay.getStringExtra("phone_number"));

        // A long press asks to delete; confirming empties the list and shows the empty-state
        // image.
        list.getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(screen.findViewById(R.id.errorImageView).isShown());
    }

    /**
     * Adds a contact through the plus dialog, whose form takes the phone in its first child and
     * the name in its second.
     */
    private static void addBeneficiary(Activity screen, String phone, String name) throws Exception {
        screen.findViewById(R.id.plusImageView).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the form.
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText(phone);
        ((EditText) form.getChildAt(1)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void referralShowsCodeBonusesAndHistoryAndSharesTheLink() throws Exception {
        // Registers a second user through the Api with this user's referral code, so the referral
        // screen has one history entry.
        MoreTest.<RegistrationResponse>call(cb -> Api.postRegistration(new RegistrationRequest("Ivy", "Lim", "ivy" + users + "@example.com",
                "+6391788800" + (10 + users), PASSWORD, "1", user.referralCode, "fcm", "device2", "mac2", "", "", ""), cb));
        Activity refer = Screens.open(ReferaFriendScreen.class, new Intent());
        TestServer.await(() -> text(refer, R.id.txt_referral_code).length() > 0);
        assertEquals(user.referralCode, text(refer, R.id.txt_referral_code));
        // The bonus text includes 50.00, and the history starts with the new user's first name and
        // "pending".
        assertTrue(text(refer, R.id.txt_referral_bonus).contains("50.00"));
        assertTrue(text(refer, R.id.txt_referral_history), text(refer, R.id.txt_referral_history).startsWith("Ivy - pending"));

        refer.findViewById(R.id.btn_share_referral).performClick();
        // Sharing starts a chooser; the intent it wraps in EXTRA_INTENT carries, as EXTRA_TEXT,
        // the referral link ending in the user's code.
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://wallet.example/r/" + user.referralCode, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedListsPostsAndBlockingAMerchantHidesItsPosts() throws Exception {
        BaseScreen home = Screens.open(BaseScreen.class, new Intent());
        // The bell opens the feed screen.
        home.findViewById(R.id.bellImageView).performClick();
        Activity feed = Screens.next(home);
        RecyclerView posts = feed.findViewById(R.id.feedListView);
        TestServer.await(() -> posts.getAdapter().getItemCount() > 0);
        assertEquals(3, posts.getAdapter().getItemCount());
        assertEquals("Kape Corner", text(posts.getChildAt(0), R.id.merchantNameTextView));

        // Blocking the first post's merchant, once confirmed, leaves 2 of the 3 posts, and the
        // first row then belongs to another merchant.
        posts.getChildAt(0).findViewById(R.id.blockTextView).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> posts.getAdapter().getItemCount() < 3);
        assertEquals(2, posts.getAdapter().getItemCount());
        assertEquals("Tindahan Mart", text(posts.getChildAt(0), R.id.merchantNameTextView));
    }

    @Test
    public void nearbyTabListsShopsAndSellersAroundTheSavedLocation() throws Exception {
        // A fixed GPS position stamped with the current time, set below as the device's last known
        // location.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(14.5547);
        here.setLongitude(121.0244);
        here.setTime(System.currentTimeMillis());
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // With the provider on and this last fix set, the nearby tab reads this position.
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        device.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        BaseScreen home = Screens.open(BaseScreen.class, new Intent());
        home.findViewById(R.id.nearbyButton).performClick();
        RecyclerView shops = shown(home, R.id.shopListView);
        assertTrue(shops.isShown());
        assertEquals("Kape Corner", text(shops.getChildAt(0), R.id.shopNameTextView));
        // A distance of 0.00 for the first shop means it lies at the set position.
        assertEquals("0.00", text(shops.getChildAt(0), R.id.distanceTextView));

        home.findViewById(R.id.sellerButton).performClick();
        RecyclerView sellers = shown(home, R.id.sellerListView);
        // The sellers tab lists as many entries as the shops tab.
        assertEquals(shops.getAdapter().getItemCount(), sellers.getAdapter().getItemCount());
        assertEquals("Kape Corner", text(sellers.getChildAt(0), R.id.sellerNameTextView));
    }

    @Test
    public void payCodeTabShowsTheCurrentTimeCode() throws Exception {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BaseScreen home = Screens.open(BaseScreen.class, new Intent());
        // The session's phone is filled after home opens, so the test waits for it before opening
        // the pay-code tab.
        TestServer.await(() -> !session.getPhone().isEmpty());
        home.findViewById(R.id.pingoButton).performClick();
        // The label is the user's phone without its leading "+".
        assertEquals(user.phone.substring(1), ((TextView) shown(home, R.id.labelTextView)).getText().toString());
        // The code is six digits in two groups of three, such as "123 456".
        assertTrue(text(home, R.id.codeTextView).matches("\\d{3} \\d{3}"));
    }

    /** Waits until the view is on screen (a tab's fragment shows on a later loop turn, a list on its answer). */
    private static <T extends View> T shown(Activity screen, int id) throws InterruptedException {
        // Checks both that the view exists and that it is shown, since a view can be in the tree
        // yet hidden.
        TestServer.await(() -> screen.findViewById(id) != null && screen.findViewById(id).isShown());
        return screen.findViewById(id);
    }

    /**
     * Looks the id up across the screen's whole window.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Looks the id up under the given view, so a list row's own text is read; the view found must
     * be a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
