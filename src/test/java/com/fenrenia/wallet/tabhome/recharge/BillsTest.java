/*
 * Robolectric tests that pay bills and mobile recharges through the wallet's screens against the
 * test server, and check that an out-of-range recharge is refused. The helpers chain into one
 * path: biller opens the bill quick link and taps an operator, fill or recharge types the inputs,
 * and paid clicks continue, enters the PIN through payWithPin, checks the receipt and returns the
 * home screen with its new balance. Each payment's expected balance builds on the one before, so
 * the steps of the first test must run in this order.
 */
package com.fenrenia.wallet.tabhome.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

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
    public void twoBillsAndTwoRechargesArePaidFromHomeByClicks() throws Exception {
        // The expected balances start from 1000: the two bills take 2.00 beyond their amounts
        // (1000 - 150 - 2 = 848, then 848 - 300 - 2 = 546), while the two recharges take just
        // their amounts (546 - 200 = 346, then 346 - 100 = 246).
        BaseScreen home = openHome("biller@example.com", "+639171120001", 1000);
        Activity bill = biller(home, 0, 0);
        // With the fields still empty, continue raises a toast asking for the service number.
        bill.findViewById(R.id.continuebutton).performClick();
        assertEquals(bill.getString(R.string.EnterServiceNumber), ShadowToast.getTextOfLatestToast());
        home = paid(fill(bill, "5512340001", "150"), "848.00", "PHP 150.00", "Electricity", "5512340001");
        // Group 3, operator 0 opens the bill screen with the DTH type already ticked.
        bill = biller(home, 3, 0);
        assertTrue(((RadioButton) bill.findViewById(R.id.dthRadioButton)).isChecked());
        home = paid(fill(bill, "7700001", "300"), "546.00", "PHP 300.00", "DTH", "7700001");

        // Group 5 opens the recharge screen; with no recharge paid yet, its recent list has no
        // rows.
        Activity recharge = biller(home, 5, 0);
        assertEquals(0, ((ViewGroup) recharge.findViewById(R.id.recentTranactionListView)).getChildCount());
        recharge.findViewById(R.id.continuebutton).performClick();
        assertEquals(recharge.getString(R.string.EnterMobileNumber), ShadowToast.getTextOfLatestToast());
        // Operator 0 in the sheet is Globe Telecom, and the receipt shows the number behind the
        // +63 prefix.
        home = paid(recharge(recharge, "9171239999", 0, "200"), "346.00", "Globe Telecom", "+63 9171239999");
        recharge = biller(home, 5, 1);
        // The first recharge now appears as one recent row.
        assertEquals(1, ((ViewGroup) recharge.findViewById(R.id.recentTranactionListView)).getChildCount());
        assertTrue(shows(recharge, "9171239999"));
        home = paid(recharge(recharge, "9181230000", 1, "100"), "246.00", "Smart Communications", "+63 9181230000");
        // Reopening the first biller shows the service number paid earlier.
        assertTrue(shows(biller(home, 0, 0), "5512340001"));
    }

    @Test
    public void rechargeOutsideTheOperatorRangeIsRefused() throws Exception {
        openHome("topup@example.com", "+639171120003", 300);
        // Opens the recharge screen directly, not from home; the screen shows the +63 prefix and
        // Globe Telecom, and 5000 lies above the operator's range of 10 to 1000.
        Activity recharge = recharge(Screens.open(RechargeScreen.class, new Intent()), "9171239999", 0, "5000");
        assertTrue(shows(recharge, "+63", "Globe Telecom"));
        recharge.findViewById(R.id.continuebutton).performClick();
        assertEquals("The amount must be between 10 and 1000.", ShadowToast.getTextOfLatestToast());
        // No started activity means the refusal stopped the flow before the PIN screen.
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    /** From home: the bill quick link, then an operator of a group; returns the screen it opens. */
    private static Activity biller(BaseScreen home, int group, int operator) throws Exception {
        home.findViewById(R.id.quicklink_scan).performClick();
        Activity select = Screens.next(home);
        // Each group row holds its own list of operators, so the two indexes pick a row and then
        // an operator inside it.
        ViewGroup groups = select.findViewById(R.id.operatorListView);
        ((ViewGroup) groups.getChildAt(group).findViewById(R.id.groupOperatorListView)).getChildAt(operator).performClick();
        return Screens.next(select);
    }

    /** Types the service number and amount on the bill screen, and shows the fee. */
    private static Activity fill(Activity bill, String number, String amount) {
        ((EditText) bill.findViewById(R.id.serviceNumberEditText)).setText(number);
        ((EditText) bill.findViewById(R.id.amountEditText)).setText(amount);
        // On the bill screen this first continue shows the fee, and paid clicks continue a second
        // time to go on to the PIN; a recharge is continued only once, in paid.
        bill.findViewById(R.id.continuebutton).performClick();
        return bill;
    }

    /** Types the number, picks the operator in the sheet and types the amount on the recharge screen. */
    private static Activity recharge(Activity screen, String number, int operator, String amount) throws Exception {
        ((EditText) screen.findViewById(R.id.mobileNumberEditText)).setText(number);
        // Opens the operator sheet whose list the next line taps.
        screen.findViewById(R.id.operatorEditText).performClick();
        ((ViewGroup) screen.findViewById(R.id.operatorListView)).getChildAt(operator).performClick();
        // Waits on the test server's pending requests, so the answers to the operator pick are in
        // before the amount is typed.
        TestServer.awaitRequests();
        ((EditText) screen.findViewById(R.id.amountEditText)).setText(amount);
        return screen;
    }

    /** Pays with the PIN, checks the receipt, and goes back home, which shows the new balance. */
    private static BaseScreen paid(Activity payer, String balance, String... receipt) throws Exception {
        // For a bill this is the second continue, the one that moves on to the PIN screen.
        payer.findViewById(R.id.continuebutton).performClick();
        Activity done = payWithPin(payer);
        assertTrue(shows(done, receipt));
        done.findViewById(R.id.backToHomeTextView).performClick();
        // The back link starts home anew, and Screens.next returns that started screen.
        BaseScreen home = (BaseScreen) Screens.next(done);
        assertTrue(shows(home, balance));
        return home;
    }

    /**
     * Enters the PIN on the PIN screen the payer opened, hands its result back, and opens the
     * confirmation the payer then starts, past its 1.5 s check.
     */
    private static Activity payWithPin(Activity payer) throws Exception {
        enterPin(payer, "123456");
        Activity done = Screens.next(payer);
        // Robolectric's paused main looper runs posted delays only when its clock moves, so this
        // idle is what lets the delayed step fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return done;
    }
}
