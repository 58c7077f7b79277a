/*
 * Checks QR payments end to end. A user is created on the test server with a balance, and the home
 * screen's QR button opens the scanner. A QR picture is handed back as the camera result, and the
 * scanner opens the pay screen that matches the code's kind. Each test then types an amount and
 * reads the summary. It pays with the PIN and checks the receipt screen and the server balances on
 * both sides.
 */
package com.fenrenia.wallet.qrscanner;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.Screens;
import com.fenrenia.wallet.base.BaseScreen;
import com.fenrenia.wallet.otp.SecurityPinVerifiedScreen;
import com.fenrenia.wallet.tabhome.SuccessScreen;
import com.fenrenia.wallet.tabmore.mywallet.NewWalletScreen;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.transfer.response.RewardOfferResponse;
import app.api.ServerTest;
import server.WalletServer;

import static com.fenrenia.wallet.Screens.enterPin;
import static com.fenrenia.wallet.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan a QR code with the camera, then pay a merchant, a fixed-price code or another customer. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndPayTest extends ServerTest {

    @Test
    public void merchantCodePaysAmountAndFeeAfterPin() throws Exception {
        // Balance 200, amount 100: the summary shows 101.00, a fee of 1.00. After paying, the
        // payer holds 99 and merchant account 502 receives only the 100.
        Activity pay = scan(openHomeWithCamera("merchant@example.com", "+639172220001", 200), "wallet:merchant:502");
        assertTrue(pay instanceof CMScanAndPayScreen);
        enterAmount(pay, "100");
        assertTrue(shows(pay, "Tindahan Mart", "101.00"));

        pay.findViewById(R.id.payNowButton).performClick();
        enterPin(pay, "123456");

        Activity receipt = Screens.next(pay);
        assertTrue(receipt instanceof SuccessScreen && shows(receipt, "Tindahan Mart"));
        assertEquals(99.0, server.balance("merchant@example.com"), 0.001);
        assertEquals(100.0, server.balance("502"), 0.001);
    }

    @Test
    public void fixedPriceCodePaysTheOffersMerchantItsPrice() throws Exception {
        Activity pay = scan(openHomeWithCamera("fixed@example.com", "+639172220002", 200), "wallet:offer:OF1");
        // A fixed-price code needs no amount; its summary appears straight after the scan.
        assertTrue(pay instanceof CMFixPriceQRPayScreen);
        // 150.00 and its 1% fee, plus the merchant's 5.00 service charge
        assertTrue(shows(pay, "Kape Corner", "156.50"));

        pay.findViewById(R.id.payNowButton).performClick();
        enterPin(pay, "123456");

        assertTrue(Screens.next(pay) instanceof SuccessScreen);
        // 200 - 156.50 leaves 43.50 for the payer; merchant 501 gets the price plus its service
        // charge, 150 + 5 = 155; the reward balance is expected to reach 7.5.
        assertEquals(43.5, server.balance("fixed@example.com"), 0.001);
        assertEquals(155.0, server.balance("501"), 0.001);
        assertEquals(7.5, server.findUser("fixed@example.com").rewardBalance, 0.001);
    }

    @Test
    public void merchantAmountAndTipLeftAsALonePointAndPayChecksTheAmountNowEntered() throws Exception {
        // Balance 120, so 100 plus its fee of 1 fits, but 150 plus its fee later does not.
        Activity pay = scan(openHomeWithCamera("raise@example.com", "+639172220007", 120), "wallet:merchant:502");
        enterAmount(pay, "100");
        // A tip field holding only "." must not break the total, which stays 101.00.
        leaveLonePoint(pay, R.id.tipEditText);
        assertTrue(shows(pay, "101.00"));

        // raised in the field once the summary is shown: 151.50 is more than the balance
        ((EditText) pay.findViewById(R.id.amountPayEditText)).setText("150");
        // Pay recomputes from the field's current text rather than the summary shown earlier, so
        // the new total 151.50 appears, above the balance of 120.
        pay.findViewById(R.id.payNowButton).performClick();
        assertTrue(shows(pay, "151.50"));
        // With the amount field reduced to ".", pressing pay again must start nothing.
        leaveLonePoint(pay, R.id.amountPayEditText);
        pay.findViewById(R.id.payNowButton).performClick();
        // No next activity means neither the PIN screen nor a receipt was opened.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void fixedPriceCoveredByItsVoucherOpensAndGoesOnToThePin() throws Exception {
        // Balance 0; the offer is built by hand and passed straight to the screen instead of being
        // scanned.
        openHome("voucher@example.com", "+639172220008", 0);
        // a reward amount without its percentage, and a voucher worth the whole price
        RewardOfferResponse offer = new Gson().fromJson("{message:'Offer',data:{id:'OF1',merchant_name:'Kape Corner',amount:'150.00',"
                + "send_amount:'150.00',receive_amount:'150.00',poppay_fee:'0.00',voucher_amount:'150.00',reward_offer_amount:'5.00'}}", RewardOfferResponse.class);
        // arg_qr_response is the extra the fixed-price screen reads its offer from.
        Activity pay = Screens.open(CMFixPriceQRPayScreen.class, new Intent().putExtra("arg_qr_response", offer));
        leaveLonePoint(pay, R.id.tipEditText);

        pay.findViewById(R.id.payNowButton).performClick();
        // The voucher covers the whole price, so even a zero balance goes on to the PIN screen.
        assertTrue(Screens.next(pay) instanceof SecurityPinVerifiedScreen);
    }

    @Test
    public void myQrCodeOfOneUserScannedByAnotherPaysTheFirst() throws Exception {
        server.addUser("cora@example.com", "+639172220004", PASSWORD, "Cora");
        // The payee's own QR code image is taken from the my-QR screen and used as the camera
        // picture, so the app's own encoding is tested.
        BaseScreen cora = openHome("cora@example.com", null, 0);
        cora.findViewById(R.id.moreButton).performClick();
        Screens.settle();
        cora.findViewById(R.id.myQRLayout).performClick();
        ImageView code = Screens.next(cora).findViewById(R.id.qrImageView);
        // Payer 100 - 21 = 79 afterwards; the payee receives the 20 without the fee.
        Activity pay = scan(openHomeWithCamera("payer@example.com", "+639172220003", 100), ((BitmapDrawable) code.getDrawable()).getBitmap());
        assertTrue(pay instanceof CCScanAndPayScreen);
        enterAmount(pay, "20");
        assertTrue(shows(pay, "Cora", "21.00"));

        pay.findViewById(R.id.payNowButton).performClick();
        enterPin(pay, "123456");

        assertTrue(Screens.next(pay) instanceof SuccessScreen);
        assertEquals(79.0, server.balance("payer@example.com"), 0.001);
        assertEquals(20.0, server.balance("cora@example.com"), 0.001);
    }

    @Test
    public void shortBalanceOffersTopUpInsteadOfPay() throws Exception {
        WalletServer.User dan = server.addUser("dan@example.com", "+639172220006", PASSWORD, "Dan");
        // Balance 10 against an amount of 50: the pay button hides, an error shows, and top-up
        // leads to the wallet top-up screen.
        Activity pay = scan(openHomeWithCamera("short@example.com", "+639172220005", 10), "wallet:customer:" + dan.userNo);
        enterAmount(pay, "50");

        assertEquals(View.GONE, pay.findViewById(R.id.payNowButton).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.errorText).getVisibility());
        pay.findViewById(R.id.topupNowButton).performClick();
        assertTrue(Screens.next(pay) instanceof NewWalletScreen);
    }

    /** Signs in with location on and the camera allowed, as the QR button needs. */
    private static BaseScreen openHomeWithCamera(String email, String phone, double balance) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // GPS is enabled because the home screen refuses to open the scanner while location is
        // off.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return openHome(email, phone, balance);
    }

    /** Types the amount on a pay screen that asks for one and presses the arrow. */
    private static void enterAmount(Activity pay, String amount) throws Exception {
        ((EditText) pay.findViewById(R.id.amountPayEditText)).setText(amount);
        // The arrow confirms the amount and shows the summary; settle lets the posted work finish
        // before the caller reads it.
        pay.findViewById(R.id.fabArrowButton).performClick();
        Screens.settle();
    }

    /** Types "5." in an amount field and deletes the 5: the field refuses a leading point typed as such. */
    private static void leaveLonePoint(Activity pay, int field) {
        EditText text = pay.findViewById(field);
        text.setText("5.");
        // Deleting the first character of "5." leaves ".", and the change passes through the
        // field's text-change handling like a user's edit.
        text.getText().delete(0, 1);
    }

    /** Scans a picture of the code. */
    private static Activity scan(BaseScreen home, String code) throws Exception {
        // Encodes the text as a 240 by 240 QR module matrix with ZXing.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int i = 0; i < pixels.length; i++) {
            // Row-major: index i is x = i % 240, y = i / 240, so i = 481 is x 1, y 2; set modules
            // become opaque black, the rest opaque white.
            pixels[i] = matrix.get(i % 240, i / 240) ? 0xff000000 : 0xffffffff;
        }
        return scan(home, Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888));
    }

    /** Taps the QR button, hands the scanner the camera picture, and opens the pay screen. */
    private static Activity scan(BaseScreen home, Bitmap picture) throws Exception {
        home.findViewById(R.id.qrCodeButton).performClick();
        Activity scanner = Screens.next(home);
        // The scanner starts a camera activity; its intent is answered with RESULT_OK and the
        // bitmap in the "data" extra, the form a camera thumbnail result takes.
        Intent camera = shadowOf(scanner).getNextStartedActivity();
        shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        Screens.settle();
        // The scanner decodes the picture and starts the pay screen for that code, which is
        // returned.
        return Screens.next(scanner);
    }
}
