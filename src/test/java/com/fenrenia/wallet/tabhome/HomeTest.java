/*
 * Tests the home screen and what it leads to, against the test server. Most tests call unlock,
 * which creates a new user with six merchant payments and signs in. It then launches the app and
 * types the launch PIN, landing on the home screen. From there they press tabs and rows and check
 * the fragments or activities that open. Adapter, view and date-format tests run on a bare
 * BaseActivity instead. The static users counter gives each user a fresh email, which email()
 * returns. Replies arrive asynchronously, so checks poll with rows or TestServer.await.
 */
package com.fenrenia.wallet.tabhome;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.Screens;
import com.fenrenia.wallet.account.FaqScreen;
import com.fenrenia.wallet.account.HelpScreen;
import com.fenrenia.wallet.account.MyProfileOld;
import com.fenrenia.wallet.account.ProfileScreen;
import com.fenrenia.wallet.adapters.PromotionAdapter;
import com.fenrenia.wallet.adapters.RewardHistoryAdapter;
import com.fenrenia.wallet.adapters.ShopAdapter;
import com.fenrenia.wallet.adapters.TransactionAdapter;
import com.fenrenia.wallet.adapters.TransactionHistoryAdapter;
import com.fenrenia.wallet.base.AppSession;
import com.fenrenia.wallet.base.BaseActivity;
import com.fenrenia.wallet.base.BaseScreen;
import com.fenrenia.wallet.common.ScratchTextView;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.kyc.KYCIntroScreen;
import com.fenrenia.wallet.tabfeed.FeedScreen;
import com.fenrenia.wallet.tabmore.MyQRCodeScreen;
import com.fenrenia.wallet.tabmore.RefundTransactionScreen;
import com.fenrenia.wallet.tabmore.TransactionHistoryScreen;
import com.fenrenia.wallet.tabmore.WithdrawTransactionScreen;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import api.payment.model.MerchantListResponse;
import api.payment.model.MerchantRewardsResponse;
import api.payment.model.PromotionListResponse;
import api.transfer.response.BaseEntity;
import api.transfer.response.MessageResponse;
import api.transfer.response.BankWithdrawResponse;
import api.transfer.response.TransactionResponse;
import api.transfer.response.WithdrawalResponse;
import app.api.Api;
import app.api.ServerTest;
import app.api.TestServer;
import app.payment.request.AmountBankRequest;
import app.payment.request.BankAccountRequest;
import app.payment.request.WithdrawalAccountsRequest;
import server.WalletServer;

import static com.fenrenia.wallet.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: tabs, dashboard, transactions and their details, profile, my QR code. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {
    /**
     * Counts users created by unlock across all tests of the class, so emails and phone numbers
     * never repeat within a run.
     */
    private static int users;

    @Test
    public void homeTabsSwapFragmentsAndTheBannerBellAndPictureOpenReferralFeedAndProfile() throws Exception {
        BaseScreen home = home("kyc_completed");
        // Only the home tab's fragment carries the "see all" view.
        assertNotNull(frame(home).findViewById(R.id.txt_see_all));

        home.findViewById(R.id.transactionLayout).performClick();
        Screens.settle();
        assertNotNull(frame(home).findViewById(R.id.btn_show_all_transactions));
        home.findViewById(R.id.moreButton).performClick();
        Screens.settle();
        View more = frame(home).getChildAt(0);
        home.findViewById(R.id.moreButton).performClick();
        Screens.settle();
        // Pressing More again keeps the very same view, so a reselected tab is not rebuilt.
        assertSame(more, frame(home).getChildAt(0));
        // Back from another tab returns to the home fragment rather than closing the screen.
        home.onBackPressed();
        Screens.settle();
        assertNotNull(frame(home).findViewById(R.id.txt_see_all));
        frame(home).findViewById(R.id.offerLayout).performClick();
        assertTrue(Screens.next(home) instanceof com.fenrenia.wallet.account.ReferaFriendScreen);

        home.findViewById(R.id.bellImageView).performClick();
        assertTrue(Screens.next(home) instanceof FeedScreen);
        home.findViewById(R.id.img_profile_pic).performClick();
        assertTrue(Screens.next(home) instanceof MyProfileOld);
    }

    @Test
    public void locationOffKeepsTheTotpTabAndTheScannerClosed() throws Exception {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Application.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Both providers are off, so the app finds location disabled.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        BaseScreen home = home("kyc_completed");
        // Drains every started intent, including the dashboard's location settings request, so the
        // final check sees only what the buttons start.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the dashboard's location settings request
        }

        // The pingoButton and the QR button each show the location-disabled alert instead of
        // opening anything.
        for (int id : new int[]{R.id.pingoButton, R.id.qrCodeButton}) {
            home.findViewById(id).performClick();
            Screens.settle();
            assertEquals(home.getString(R.string.Locationisdisabled), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
        assertNotNull(frame(home).findViewById(R.id.txt_see_all));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void dashboardShowsProfileBalanceAndTheFiveRecentPayments() throws Exception {
        BaseScreen home = home("kyc_completed");

        assertFalse(home.isFinishing());
        // The starting balance of 500 minus the six payments 1 + 2 + ... + 6 = 21 gives 479.00.
        assertTrue(shows(home, "Ana", "479.00"));
        ViewGroup rows = home.findViewById(R.id.list_recent_transaction);
        // Six payments exist but the dashboard lists five.
        assertEquals(5, rows(rows, 5));
        String today = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new Date());
        assertEquals(Arrays.asList(home.getString(R.string.Paid), "Kape Corner"), Screens.texts(rows.getChildAt(0)).subList(0, 2));
        // The first row's third text starts with today's date in MMM dd, yyyy form.
        assertTrue(Screens.texts(rows.getChildAt(0)).get(2).startsWith(today));

        // no balance stored yet, as before the profile has loaded
        UserSession.getInstance(home).setBalance("");
        // With an empty stored balance, both pay and scan show the insufficient-balance alert.
        for (int id : new int[]{R.id.payMoneyButton, R.id.quicklink_scan}) {
            home.findViewById(id).performClick();
            assertEquals(home.getString(R.string.Insufficientwalletbalance), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
    }

    @Test
    public void firstSignInRowsTakeTheBalanceCurrencyWhenTheProfileAnswersAfterTheList() throws Exception {
        // Balance 20 and a UK number; the single payment of 3 is later expected to show in GBP.
        server.addUser("gbp@example.com", "+447700900123", PASSWORD, "Ana").balance = 20;
        server.addTransfer("c-m", "gbp@example.com", "501", 3);
        // the stand-in answers /user/status only once the test has seen the recent rows, then passes all on
        CountDownLatch rowsShown = new CountDownLatch(1);
        // WalletServer's private serve method and http field are opened by reflection so a
        // wrapping handler can sit in front of the server.
        java.lang.reflect.Method serve = WalletServer.class.getDeclaredMethod("serve", HttpExchange.class);
        java.lang.reflect.Field http = WalletServer.class.getDeclaredField("http");
        serve.setAccessible(true);
        http.setAccessible(true);
        ((HttpServer) http.get(server)).removeContext("/");
        ((HttpServer) http.get(server)).createContext("/", exchange -> {
            try {
                // The wrapper holds /user/status for up to 15 seconds until rowsShown is counted
                // down, and forwards each exchange to serve.
                if (exchange.getRequestURI().getPath().endsWith("/user/status")) rowsShown.await(15, TimeUnit.SECONDS);
                serve.invoke(server, exchange);
            } catch (Exception e) {
                // Checked exceptions from the latch and reflection are rethrown as IOException,
                // the only checked type the handler may throw.
                throw new java.io.IOException(e);
            }
        });
        loadRemoteConfig();
        signIn("gbp@example.com");
        // Built directly instead of through unlock, so no launch PIN is involved.
        BaseScreen home = Robolectric.buildActivity(BaseScreen.class).setup().get();
        ViewGroup rows = home.findViewById(R.id.list_recent_transaction);
        try {
            assertEquals(1, rows(rows, 1));
        } finally {
            // Counted down in finally so the held request is released even when the row check
            // fails.
            rowsShown.countDown();
        }
        TextView currency = home.findViewById(R.id.walletCurrencyTextView);
        // Once the profile answers, the currency label and the row already shown must both switch
        // to GBP.
        TestServer.await(() -> currency.getText().toString().equals("GBP"));
        assertEquals("GBP", currency.getText().toString());
        // The fourth text of a row is its signed amount.
        assertEquals("- GBP 3.00", Screens.texts(rows.getChildAt(0)).get(3));
    }

    @Test
    public void rechargeDetailTakesEveryAdditionalFeeOffTheAmount() throws Exception {
        server.addUser("recharge@example.com", "+639171239999", PASSWORD, "Ana");
        loadRemoteConfig();
        signIn("recharge@example.com");
        Map<String, Object> recharge = server.addTransfer("c-r", "recharge@example.com", "recharge@example.com", 105);
        // Additional fees of 2.00 and 3.00 come off the amount: 105 - 5 = 100.
        recharge.put("additional_fees", "2.00,3.00");
        Activity detail = Screens.open(TransactionDetailScreen.class, new Intent().putExtra("ID", String.valueOf(recharge.get("id"))));
        // Checked with endsWith so the currency prefix is left open.
        assertTrue(((TextView) detail.findViewById(R.id.amountTextView)).getText().toString().endsWith(" 100.00"));
    }

    @Test
    public void kycGateStopsPayRequestAndAddMoney() throws Exception {
        BaseScreen home = home("kyc_pending");
        // With KYC pending, pay, request and add each start the KYC intro screen.
        for (int id : new int[]{R.id.payMoneyButton, R.id.requestMoneyButton, R.id.addButton}) {
            home.findViewById(id).performClick();
            assertEquals(KYCIntroScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The add button must not open a dialog with the add-money field.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.addmoneyEditText));
    }

    @Test
    public void transactionsTabAndHistoryWithTabsDateFilterAndPaging() throws Exception {
        BaseScreen home = home("kyc_completed");
        server.setBalance("502", 100);
        for (int i = 0; i < 16; i++) {
            // Account 502 gets 100 to send sixteen receipts of 1 each; with the six payments from
            // unlock this makes 22 transactions.
            server.addTransfer("c-c", "502", email(), 1);
        }
        home.findViewById(R.id.transactionLayout).performClick();
        Screens.settle();
        // The tab shows the first 20 of the 22.
        assertEquals(20, rows(home.findViewById(R.id.list_recent_transaction), 20));

        home.findViewById(R.id.btn_show_all_transactions).performClick();
        TransactionHistoryScreen history = (TransactionHistoryScreen) Screens.next(home);
        RecyclerView list = history.findViewById(R.id.transactionHistoryListView);
        assertEquals(20, rows(list, 20));
        scrollToEnd(list);
        // Reaching the end loads the next page, bringing the list to all 22.
        assertEquals(22, rows(list, 22));

        history.findViewById(R.id.paidButton).performClick();
        // The paid filter leaves the six payments, the received filter the sixteen receipts.
        assertEquals(6, rows(list, 6));
        history.findViewById(R.id.receivedButton).performClick();
        assertEquals(16, rows(list, 16));

        pickDate(history, null);
        // No date chosen keeps the offered day, today, when every transfer was made, so all 16
        // remain.
        assertEquals(16, list.getChildCount());
        pickDate(history, new int[]{2020, 0, 1});
        assertEquals(0, list.getChildCount());
        // A past day gives no rows and shows the empty-state image.
        assertEquals(View.VISIBLE, history.findViewById(R.id.errorImageView).getVisibility());
        // Tapping the date text clears the date filter.
        history.findViewById(R.id.dateTextView).performClick();
        assertEquals(16, list.getChildCount());
    }

    @Test
    public void rowsOpenTheirTransactionRefundAndWithdrawalDetails() throws Exception {
        BaseScreen home = home("kyc_completed");
        Map<String, Object> paid = server.addTransfer("c-m", email(), "501", 100);
        server.refund(paid, 30, "Partial", "success");
        // A 100 payment with a partial refund of 30 and a withdrawal of 50, plus the six payments
        // from unlock, give nine rows.
        withdraw("50");
        home.findViewById(R.id.transactionLayout).performClick();
        Screens.settle();
        ViewGroup rows = home.findViewById(R.id.list_recent_transaction);
        rows(rows, 9);
        // Row 2 is expected to be the 100 payment.
        rows.getChildAt(2).performClick();
        Activity detail = Screens.next(home);
        assertTrue(shows(detail, home.getString(R.string.Paid), "Kape Corner", "100.00", (String) paid.get("transaction_no")));

        home.findViewById(R.id.btn_show_all_transactions).performClick();
        TransactionHistoryScreen history = (TransactionHistoryScreen) Screens.next(home);
        ViewGroup list = history.findViewById(R.id.transactionHistoryListView);
        history.findViewById(R.id.refundButton).performClick();
        rows(list, 1);
        list.getChildAt(0).performClick();
        Activity refund = Screens.next(history);
        assertTrue(refund instanceof RefundTransactionScreen);
        // The refund details show its type, the 30 refunded and the 70 kept.
        assertTrue(shows(refund, "Partial", "30.00", "70.00"));

        history.findViewById(R.id.withdrawButton).performClick();
        rows(list, 1);
        list.getChildAt(0).performClick();
        Activity withdrawal = Screens.next(history);
        assertTrue(withdrawal instanceof WithdrawTransactionScreen);
        // The withdrawal shows bank and account number joined by " - " and the amount.
        assertTrue(shows(withdrawal, "BDO Unibank - 001122334455", "50.00"));
    }

    @Test
    public void launchPinOpensTheNotifiedTransactionByItsType() throws Exception {
        home("kyc_completed");
        server.setBalance("502", 100);
        Map<String, Object> received = server.addTransfer("c-c", "502", email(), 20);
        AppSession.homeScreenKey = "MyTransactionScreen";
        // These static routing keys are read after the launch PIN and send it to that
        // transaction's detail.
        AppSession.transactionId = String.valueOf(received.get("id"));
        // Screens.start launches the app afresh; after the PIN the next activity must be the
        // detail screen.
        Activity detail = Screens.next(enterLaunchPin(Screens.start()));
        assertTrue(detail instanceof TransactionDetailScreen);
        assertTrue(shows(detail, detail.getString(R.string.Received), "Jose Reyes", "20.00"));
    }

    @Test
    public void profileHubOpensItsScreensAndAGalleryPhotoIsUploaded() throws Exception {
        BaseScreen home = home("kyc_completed");
        home.findViewById(R.id.img_profile_pic).performClick();
        Activity hub = Screens.next(home);
        assertTrue(shows(hub, email()));
        hub.findViewById(R.id.btn_faq).performClick();
        assertTrue(Screens.next(hub) instanceof FaqScreen);
        hub.findViewById(R.id.btn_help).performClick();
        assertTrue(Screens.next(hub) instanceof HelpScreen);
        hub.findViewById(R.id.img_edit_profile).performClick();
        ProfileScreen profile = (ProfileScreen) Screens.next(hub);
        // Profile fields come from the server user set up in unlock.
        assertTrue(shows(profile, "Ana", "Cruz", server.findUser(email()).phone, "12 Rizal St"));

        // a camera photo MediaStore does not take (it is absent here) and a pick with no result each end in a message
        profile.findViewById(R.id.changeImageButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonTakePicture).performClick();
        // The camera result carries a bitmap in "data", yet the screen still reports it cannot
        // read the picture.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        assertEquals("Failed to read picture data!", ShadowToast.getTextOfLatestToast());
        // Reset so the next toast check cannot pass on this earlier toast.
        ShadowToast.reset();
        profile.findViewById(R.id.changeImageButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonChooseImage).performClick();
        // A gallery pick with no result intent ends in the same message.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals("Failed to read picture data!", ShadowToast.getTextOfLatestToast());

        profile.findViewById(R.id.changeImageButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonChooseImage).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        Uri picture = Uri.parse("content://com.example.gallery/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver serves PNG bytes of a 40 by 30 bitmap for the picked URI.
        shadowOf(profile.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The upload runs asynchronously; the test waits until the session holds a picture URL.
        TestServer.await(() -> !UserSession.getInstance(profile).getProfilePicUrl().isEmpty());

        String stored = server.findUser(email()).profileImage;
        assertTrue(stored.contains("profile_image"));
        // The server's stored path and the session copy must be the same string.
        assertEquals(stored, UserSession.getInstance(profile).getProfilePicUrl());
    }

    @Test
    public void myQrCodeShowsNameNumberAndTheWalletCodeThenSavesAndShares() throws Exception {
        BaseScreen home = home("kyc_completed");
        home.findViewById(R.id.moreButton).performClick();
        Screens.settle();
        home.findViewById(R.id.myQRLayout).performClick();
        MyQRCodeScreen qr = (MyQRCodeScreen) Screens.next(home);
        assertTrue(shows(qr, "Ana"));
        assertEquals(server.findUser(email()).phone, ((TextView) qr.findViewById(R.id.numberTextView)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrImageView)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The QR bitmap's pixels are decoded with ZXing and must read "wallet:customer:" followed
        // by the user number.
        assertEquals("wallet:customer:" + server.findUser(email()).userNo, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());

        qr.findViewById(R.id.btn_download_qr).performClick();
        // Empty permission arrays grant nothing, so the screen asks for storage permission by
        // toast.
        qr.onRequestPermissionsResult(128, new String[0], new int[0]); // the permission request was interrupted
        assertEquals(qr.getString(R.string.MsgQRDownloadPermission), ShadowToast.getTextOfLatestToast());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        qr.findViewById(R.id.btn_download_qr).performClick();
        // With permission granted, saving writes exactly one file into the samplepay folder of
        // external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "samplepay").listFiles();
        assertEquals(1, saved.length);
        qr.findViewById(R.id.btn_share_qr).performClick();
        Intent share = shadowOf(qr).getNextStartedActivity();
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Sharing sends that saved file through the app's content provider URI.
        assertEquals("content://com.fenrenia.wallet.provider/external/samplepay/" + saved[0].getName(), shared.toString());
    }

    @Test
    public void adaptersLabelEachTypeAndRefund() throws Exception {
        // A bare BaseActivity hosts the adapters without going through the home flow.
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        UserSession session = UserSession.getInstance(screen);
        session.setUserId("7");
        // Seven rows seen by user 7; the recharge row's status is turned to Failed by replacing
        // "success".
        String rows = "["
                + row("a-c", "7", "7", "50", null)
                + "," + row("c-c", "7", "9", "25", null)
                + "," + row("c-c", "9", "7", "25", null)
                + "," + row("p-c", "7", "9", "10", null)
                + "," + row("c-r", "7", "", "5", null).replace("success", "Failed")
                + "," + row("m-c", "9", "7", "100", "{refund_amount:'30',refund_type:'Partial',refund_status:'success'}")
                + "," + row("m-c", "9", "7", "100", "{refund_amount:'100',refund_type:'full',refund_status:'pending'}")
                + "]";
        String topup = screen.getString(R.string.Topup), paid = screen.getString(R.string.Paid), received = screen.getString(R.string.Received);
        String refunded = screen.getString(R.string.Refunded), refund = screen.getString(R.string.Refund);
        // The first seven entries match the full list and the last two the refund filter; the
        // partial refund of 30 on 100 shows as Refunded -70.00 in the full list and Refunded
        // +30.00 under the filter.
        String[][] expected = {{topup, screen.getString(R.string.Creditwallet), "+", " 50.00"}, {paid, "Rita", "-", " 25.00"},
                {received, "Sam", "+", " 25.00"}, {received, "Sam", "+", " 10.00"},
                {screen.getString(R.string.Failed), screen.getString(R.string.RPayRecharge), "", " 0.00"},
                {refunded, "Sam", "-", " 70.00"}, {refund, "Sam", "+", " 100.00"},
                {refunded, "Sam", "+", " 30.00"}, {refund, "Sam", "+", " 100.00"}};
        ArrayList<TransactionResponse.TransactionDetail> items = new ArrayList<>(Arrays.asList(
                new Gson().fromJson(rows, TransactionResponse.TransactionDetail[].class)));
        for (String filter : new String[]{"", "refund"}) {
            // For the refund pass the first five rows are removed, leaving the two merchant rows,
            // checked against expected[7] and expected[8].
            if (filter.equals("refund")) items.subList(0, 5).clear();
            TransactionAdapter recent = new TransactionAdapter(screen, session, filter, null);
            recent.setItems(items);
            TransactionHistoryAdapter history = new TransactionHistoryAdapter(screen, session, filter, null);
            history.setItems(new ArrayList<BaseEntity>(items));
            // Each adapter is put in a real RecyclerView so its rows are laid out as on screen.
            ViewGroup a = list(screen, recent), b = list(screen, history);
            for (int i = 0; i < items.size(); i++) {
                String[] want = expected[filter.isEmpty() ? i : i + 7];
                for (View row : new View[]{a.getChildAt(i), b.getChildAt(i)}) {
                    List<String> texts = Screens.texts(row);
                    assertEquals(filter + i, Arrays.asList(want[0], want[1]), texts.subList(0, 2));
                    // The fourth text is the signed amount; the sign is checked by prefix and the
                    // value by suffix, so the currency between is free.
                    assertTrue(filter + i + texts, texts.get(3).startsWith(want[2]) && texts.get(3).endsWith(want[3]));
                }
            }
        }
    }

    @Test
    public void reboundRowsAndEmptiedListsKeepNothingOfTheirLastItems() throws Exception {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        TransactionHistoryAdapter history = new TransactionHistoryAdapter(screen, UserSession.getInstance(screen), "", null);
        ViewGroup rows = list(screen, history);
        history.setItems(new ArrayList<BaseEntity>(Arrays.asList(new Gson().fromJson("[" + row("c-c", "7", "9", "25", null) + "]",
                TransactionResponse.TransactionDetail[].class))));
        // Setting null items must empty the list rather than keep the earlier row.
        history.setItems(null);
        assertEquals(0, rows.getChildCount());

        // A list reuses a row for a later item, as when scrolling.
        ShopAdapter shops = new ShopAdapter(null);
        shops.setShops(new ArrayList<>(Arrays.asList(new Gson().fromJson("[{business_name:'Kape',address:'',offers:[],merchant_categories:["
                + "{business_category:{category_name:'Cafe'}},{business_category:{category_name:'Bakery'}},{business_category:{category_name:'Deli'}}]},"
                + "{business_name:'Mart',address:'',offers:[],merchant_categories:[]}]", MerchantListResponse.Merchant[].class))));
        // The row made for the shop with three categories is rebound to the shop without any; no
        // old category name may remain.
        RecyclerView.ViewHolder shopRow = bind(shops, bind(shops, null, rows, 0), rows, 1);
        assertTrue(Screens.texts(shopRow.itemView).contains("Mart"));
        assertFalse(Screens.texts(shopRow.itemView).stream().anyMatch(List.of("Cafe", "Bakery", "Deli")::contains));

        String picture = "android.resource://" + screen.getPackageName() + "/drawable/contact_user";
        PromotionAdapter promotions = new PromotionAdapter(screen, Arrays.asList(new Gson().fromJson("[{status:'pending',promotion:{promotion_banner:'"
                + picture + "'}},{status:'pending',promotion:{}}]", PromotionListResponse.PromotionCode[].class)), null);
        RecyclerView.ViewHolder promotionRow = bind(promotions, null, rows, 0);
        ImageView banner = promotionRow.itemView.findViewById(R.id.promotionImageView);
        Drawable first = loaded(banner);
        bind(promotions, promotionRow, rows, 1);
        // Rebinding that row to a promotion with no banner must replace the loaded drawable.
        assertNotSame(first, banner.getDrawable());

        RewardHistoryAdapter rewards = new RewardHistoryAdapter(screen, new ArrayList<>(Arrays.asList(new Gson().fromJson("[{merchant_detail:{profile_image:'"
                + picture + "'}},{merchant_detail:{profile_image:''}}]", MerchantRewardsResponse.MerchantItem[].class))), null);
        View rewardRow = rewards.getView(0, null, rows);
        first = loaded(rewardRow.findViewById(R.id.shopImageView));
        // getView reuses the first row as the convert view for a merchant with an empty image; the
        // old drawable must not remain.
        assertNotSame(first, ((ImageView) rewards.getView(1, rewardRow, rows).findViewById(R.id.shopImageView)).getDrawable());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the text as a device does
    public void scratchingTextThatFillsThePaddedWidthReportsProgress() throws Exception {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ScratchTextView card = new ScratchTextView(screen);
        card.setSingleLine(true);
        card.setText("CODE 1234");
        Rect text = new Rect();
        card.getPaint().getTextBounds("CODE 1234", 0, 9, text);
        // Padding of half the text width in a view 1.25 times as wide leaves 0.75 of the text
        // width; for text 80 px wide that is padding 40, view 100, room 60.
        card.setPadding(text.right / 2, 0, 0, 0); // the text fits the view, but not beside the padding
        card.measure(0, 0);
        card.layout(0, 0, text.right + text.right / 4, 100);
        float[] progress = {-1};
        card.setRevealListener(new ScratchTextView.RevealListener() {
            @Override
            public void onRevealed(ScratchTextView tv) {
            }

            @Override
            public void onRevealProgress(ScratchTextView tv, float percent) {
                progress[0] = percent;
            }
        });
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 2, 0));
        // Drags along y 2 from x 0 to the text's right edge.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, text.right, 2, 0));
        // Progress starts at -1, so any report, even 0, shows the listener was called.
        TestServer.await(() -> progress[0] >= 0);
        assertTrue(progress[0] >= 0);
    }

    @Test
    public void serverTimesShowInTheDeviceZoneAndUnreadableOnesShowBlank() throws Exception {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        TimeZone zone = TimeZone.getDefault();
        // Restored in finally so the changed default zone does not leak into later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Manila"));
        try {
            // An evening UTC time passes midnight at +08:00, so both the day and the hour shift.
            assertEquals("Sat, 03 Jan", screen.formatShortDate("2026-01-02T20:30:00+00:00"));
            assertEquals("4:30 AM", screen.formatTime("2026-01-02T20:30:00+00:00"));
            // The same text written with a +08:00 offset gives blank, and so does null.
            assertEquals("", screen.formatShortDate("2026-01-02T20:30:00+08:00"));
            assertEquals("", screen.formatTime(null));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Binds a position to the given row, or to a new one, as a list does when it reuses rows. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder row, ViewGroup parent, int position) {
        // A null row makes a new holder with view type 0, as a list creating rows; otherwise the
        // given holder is rebound.
        row = row != null ? row : adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, position);
        return row;
    }

    /** The picture Picasso puts into the view once it has loaded it. */
    private static Drawable loaded(ImageView view) throws InterruptedException {
        Drawable before = view.getDrawable();
        TestServer.await(() -> {
            // Each poll advances the system clock by 50 ms so time-based loading can go on; it
            // ends when a new non-null drawable is set.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return view.getDrawable() != null && view.getDrawable() != before;
        });
        assertTrue(view.getDrawable() != null && view.getDrawable() != before);
        return view.getDrawable();
    }

    /** An adapter's rows, as a list built on the screen shows them. */
    private static ViewGroup list(Activity screen, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(screen);
        // Without a layout manager RecyclerView lays out no rows at all.
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        return list;
    }

    /** One transaction in the server's JSON keys; the user is "7". */
    private static String row(String type, String sender, String receiver, String amount, String refund) {
        // Builds the row as single-quoted JSON, which Gson's fromJson reads leniently; names and
        // status are fixed and refund is inserted raw, so null gives a JSON null.
        return "{id:'1',transaction_type:'" + type + "',sender_id:'" + sender + "',receiver_id:'" + receiver
                + "',sender_name:'Sam',receiver_name:'Rita',merchant_business_name:'',status:'success',send_amount:'" + amount
                + "',receive_amount:'" + amount + "',send_currency:'PHP',receive_currency:'PHP',created:'2026-01-02T03:04:05+00:00',refund_transaction:" + refund + "}";
    }

    private static String email() {
        return "home" + users + "@example.com";
    }

    private static BaseScreen home(String kyc) throws Exception {
        // The cast holds only when the unlocked app lands on the home screen.
        return (BaseScreen) unlock(kyc);
    }

    /**
     * A new user (PIN 123456, a balance and six payments to a merchant) logs in as LoginScreen
     * does, then the app is launched and unlocked with the PIN; returns the screen it lands on.
     */
    private static Activity unlock(String kyc) throws Exception {
        users++;
        // The phone ends in 10 + users, so the first user's number ends in 11.
        WalletServer.User user = server.addUser(email(), "+6391712300" + (10 + users), PASSWORD, "Ana");
        user.familyName = "Cruz";
        user.pin = "123456";
        user.kycStatus = kyc;
        user.address = "12 Rizal St";
        user.balance = 500;
        for (int i = 1; i <= 6; i++) {
            // Payments of 1 through 6 to merchant 501, 21 in all.
            server.addTransfer("c-m", email(), "501", i);
        }
        // The app is launched once before sign-in and again after it; the second launch is the one
        // whose PIN screen gets the digits.
        Screens.start();
        UserSession session = signIn(email());
        session.setUsername(email());
        session.setSecurityPinSet(true);
        return Screens.next(enterLaunchPin(Screens.start()));
    }

    private static Activity enterLaunchPin(Activity pin) throws Exception {
        Screens.typePin(pin, "123456");
        // peek leaves the started intent in place for the caller's Screens.next to take.
        TestServer.await(() -> shadowOf(pin).peekNextStartedActivity() != null);
        return pin;
    }

    /** Adds a bank account and withdraws the amount to it through the Api the wallet screen uses. */
    private static void withdraw(String amount) throws Exception {
        BankAccountRequest account = new BankAccountRequest();
        account.setAccountHolderName("Ana Cruz");
        account.setBankName("BDO Unibank");
        account.setAccountNumber("001122334455");
        HomeTest.<MessageResponse>call(cb -> Api.postBankAccount(account, cb));
        WithdrawalResponse accounts = call(cb -> Api.execute(new WithdrawalAccountsRequest(), cb));
        // The withdrawal goes to the first account in the returned list.
        HomeTest.<BankWithdrawResponse>call(cb -> Api.execute(new AmountBankRequest(amount, accounts.data.get(0).id), cb));
    }

    /** Picks a day (year, month, day) in the calendar's date picker, or the one it offers (today). */
    private static void pickDate(Activity history, int[] day) throws Exception {
        history.findViewById(R.id.calendarImageView).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        if (day != null) {
            // The month is zero-based, as DatePickerDialog takes it, so 0 is January.
            picker.updateDate(day[0], day[1], day[2]);
        }
        // The OK button applies the chosen day as a filter.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
    }

    private static ViewGroup frame(BaseScreen home) {
        return home.findViewById(R.id.frameLayout);
    }

    /** The list reached its end: the stand-in RecyclerView has no scrolling, so its listeners are told. */
    @SuppressWarnings("unchecked")
    private static void scrollToEnd(RecyclerView list) throws Exception {
        java.lang.reflect.Field field = RecyclerView.class.getDeclaredField("scrollListeners");
        field.setAccessible(true);
        // Reads RecyclerView's private listener list and reports state 0, idle, to each; iterating
        // a copy keeps a listener that changes the list from breaking the loop.
        for (RecyclerView.OnScrollListener listener : new ArrayList<>((List<RecyclerView.OnScrollListener>) field.get(list))) {
            listener.onScrollStateChanged(list, 0);
        }
        Screens.settle();
    }

    /** The list's row count, once it reached the expected one or the wait ran out. */
    private static int rows(View list, int expected) throws InterruptedException {
        // Polls until the count matches, then returns the real count so the caller's assertEquals
        // shows it after a timeout.
        TestServer.await(() -> ((ViewGroup) list).getChildCount() == expected);
        return ((ViewGroup) list).getChildCount();
    }
}
