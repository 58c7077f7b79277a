package com.fenrenia.wallet.tabhome.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.Screens;
import com.fenrenia.wallet.base.BaseScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.api.ServerTest;
import app.api.TestServer;

import static com.fenrenia.wallet.Screens.enterPin;
import static com.fenrenia.wallet.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a biller, paying a bill and a mobile recharge. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest extends ServerTest {

    @Test
    public void billerQuickLinkListsServiceGroupsWithTheirOperators() throws Exception {
        BaseScreen home = openHome("biller@example.com", "+639171120001", 10);
        TestServer.awaitRequests();
        home.findViewById(R.id.quicklink_scan).performClick();
        Activity select = Screens.next(home);
        TestServer.awaitRequests();

        assertTrue(select instanceof BillOperatorSelectScreen);
        assertTrue(shows(select, "Electricity", "Meralco", "Water", "Manila Water", "DTH", "Cignal TV"));
        ViewGroup groups = select.findViewById(R.id.operatorListView);
        ((ViewGroup) groups.getChildAt(0).findViewById(R.id.groupOperatorListView)).getChildAt(0).performClick();
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billIsPaidWithPinAndShowsAmongRecentBills() throws Exception {
        openHome("bill@example.com", "+639171120002", 200);
        Activity bill = Screens.open(BillPaymentScreen.class, new Intent());
        TestServer.awaitRequests();
        ((EditText) bill.findViewById(R.id.serviceNumberEditText)).setText("5512340001");
        ((EditText) bill.findViewById(R.id.amountEditText)).setText("150");
        bill.findViewById(R.id.continuebutton).performClick();
        assertTrue(shows(bill, "2.00"));

        bill.findViewById(R.id.continuebutton).performClick();
        Activity done = payWithPin(bill);

        assertTrue(done instanceof BillPaySuccessScreen);
        assertTrue(shows(done, "150.00", "Electricity", "5512340001", "Recharge Confirmed"));
        assertTrue(((TextView) done.findViewById(R.id.orderIdTextView)).length() > 0 && ((TextView) done.findViewById(R.id.datetextView)).length() > 0);
        assertEquals(48.0, server.balance("bill@example.com"), 0.001);
        Activity again = Screens.open(BillPaymentScreen.class, new Intent());
        TestServer.awaitRequests();
        assertTrue(shows(again, "5512340001"));
    }

    @Test
    public void rechargeOutsideTheOperatorRangeIsRefusedThenWithinItIsBought() throws Exception {
        openHome("topup@example.com", "+639171120003", 300);
        Activity recharge = Screens.open(RechargeScreen.class, new Intent());
        TestServer.awaitRequests();
        assertTrue(shows(recharge, "+63"));
        ((EditText) recharge.findViewById(R.id.mobileNumberEditText)).setText("9171239999");
        recharge.findViewById(R.id.operatorEditText).performClick();
        ((ViewGroup) recharge.findViewById(R.id.operatorListView)).getChildAt(0).performClick();
        TestServer.awaitRequests();
        assertTrue(shows(recharge, "Globe Telecom", "100"));

        ((EditText) recharge.findViewById(R.id.amountEditText)).setText("5000");
        recharge.findViewById(R.id.continuebutton).performClick();
        assertEquals("The amount must be between 10 and 1000.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge).getNextStartedActivity());

        ((EditText) recharge.findViewById(R.id.amountEditText)).setText("200");
        recharge.findViewById(R.id.continuebutton).performClick();
        Activity done = payWithPin(recharge);

        assertTrue(done instanceof BillPaySuccessScreen);
        assertTrue(shows(done, "200.00", "Globe Telecom", "+63 9171239999", "Recharge Confirmed"));
        assertEquals(100.0, server.balance("topup@example.com"), 0.001);
    }

    /**
     * Enters the PIN on the PIN screen the payer opened, hands its result back, and opens the
     * confirmation the payer then starts, past its 1.5 s check.
     */
    private static Activity payWithPin(Activity payer) throws Exception {
        enterPin(payer, "123456");
        Activity done = Screens.next(payer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return done;
    }
}
