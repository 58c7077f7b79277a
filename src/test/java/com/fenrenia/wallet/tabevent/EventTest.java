/*
 * Tests the events tab, event details, ticket choice, booking review and booking history against
 * the test server. openHome creates a fresh user with PIN 111111, a chosen balance and completed
 * KYC, signs in and opens the home screen. The static users counter keeps each email unique, and
 * email() always names the user from the latest openHome. Bookings go through the real ticket
 * screen by way of review and chooseTickets and are then paid through the PIN screen.
 */
package com.fenrenia.wallet.tabevent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.Screens;
import com.fenrenia.wallet.base.BaseScreen;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.otp.SecurityPinVerifiedScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import api.transfer.response.BookingResponse;
import app.api.Api;
import app.api.ServerTest;
import app.payment.request.PaymentReceiptRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventTest extends ServerTest {
    /**
     * Incremented by each openHome and shared by all tests in the class; email() builds on it.
     */
    private static int users;

    @Test
    public void eventTabListsTheEventsSearchesAndOpensDetails() throws Exception {
        BaseScreen base = openHome(5000);
        base.findViewById(R.id.eventButton).performClick();
        Screens.settle();
        ViewGroup list = base.findViewById(R.id.eventListView);
        // The test data holds two events; typing "film" filters to one.
        assertEquals(2, list.getChildCount());

        ((EditText) base.findViewById(R.id.searchEditText)).setText("film");
        // Filtering follows the text as it changes, with no search button to press.
        assertEquals(1, list.getChildCount());
        assertTrue(Screens.texts(list).contains("Family Film Festival"));
        list.getChildAt(0).performClick();

        Intent next = shadowOf(base).getNextStartedActivity();
        assertEquals(EventDetailsScreen.class.getName(), next.getComponent().getClassName());
        // The tapped row's event id goes to the details screen as the event_id extra.
        assertEquals("E2", next.getStringExtra("event_id"));
    }

    @Test
    public void detailsShowTheEventItsTabsAndBook() throws Exception {
        openHome(5000);
        Activity details = Screens.open(EventDetailsScreen.class, new Intent().putExtra("event_id", "E1"));
        // This one text view shows the description, the organizers or the terms, depending on
        // which tab button was pressed last.
        TextView about = details.findViewById(R.id.eventDetailTextView);
        List<String> texts = Screens.texts(details.getWindow().getDecorView());
        assertTrue(texts.contains("Manila Jazz Night"));
        assertTrue(texts.contains("Cine Plaza Hall 1"));
        assertTrue(texts.contains("Music"));
        assertEquals("An evening of live jazz.", about.getText().toString());

        details.findViewById(R.id.organizersButton).performClick();
        // The organizers tab shows the business name of server user 503.
        assertEquals(server.findUser("503").businessName, about.getText().toString());
        details.findViewById(R.id.termsconditionButton).performClick();
        // The terms are joined one per line.
        assertEquals("No refunds\nDoors open one hour before", about.getText().toString());

        details.findViewById(R.id.bookButton).performClick();
        Activity tickets = Screens.next(details);
        assertTrue(tickets instanceof EventTicketScreen);
        assertTrue(Screens.texts(tickets.getWindow().getDecorView()).contains("Manila Jazz Night"));
    }

    @Test
    public void ticketsNeedADateATimeAndAQuantityBeforePay() throws Exception {
        openHome(5000);
        Activity tickets = Screens.open(EventTicketScreen.class, new Intent().putExtra("event_id", "E1"));
        View pay = tickets.findViewById(R.id.payButton);
        View timeLayout = tickets.findViewById(R.id.timeLayout);
        // Time choices stay hidden until a date is chosen.
        assertEquals(View.GONE, timeLayout.getVisibility());

        // Takes two of the ticket at index 1; chooseTickets also asserts that pay stays disabled
        // until a time is picked.
        Activity review = chooseTickets(tickets, 1, 2);
        assertFalse(review == null);
        assertEquals("2030-06-01", review.getIntent().getStringExtra("booking_date"));
        assertEquals("21:30", review.getIntent().getStringExtra("event_time"));
        // The chosen date, time slot and the tickets as JSON travel to the review screen as
        // extras.
        assertTrue(review.getIntent().getStringExtra("tickets").contains("\"ticket_quantity\":\"2\""));
        assertTrue(pay.isEnabled());
    }

    @Test
    public void reviewShowsTheTotalsAndBooksWithThePin() throws Exception {
        openHome(5000);
        Activity review = review(2);
        // 2 x 500, 5% tax, the customer event fee of 2 and the venue fee of 20 (data.json)
        assertEquals(formatted(review, 1000), text(review, R.id.subtotalTextView));
        assertEquals(formatted(review, 50), text(review, R.id.serviceTaxTextView));
        assertEquals(formatted(review, 2), text(review, R.id.popPayFeeTextView));
        assertTrue(Screens.texts(review.findViewById(R.id.additionalFeeRecyclerView)).contains("Venue fee"));
        assertEquals(formatted(review, 1072), text(review, R.id.totalPayableTextView));
        assertEquals(formatted(review, 5000), text(review, R.id.currentBalanceTextView));
        assertEquals(email(), text(review, R.id.userEmailTextView));

        review.findViewById(R.id.payButton).performClick();
        // After the PIN the server deducts the total, leaving 5000 - 1072 = 3928.
        enterPin(review);

        assertEquals(5000 - 1072, server.balance(email()), 0.001);
        // The booked ticket appears in an alert dialog naming the event and the ticket count.
        AlertDialog ticket = ShadowAlertDialog.getLatestAlertDialog();
        List<String> ticketTexts = Screens.texts(ticket.getWindow().getDecorView());
        assertTrue(ticketTexts.contains("Manila Jazz Night"));
        assertTrue(ticketTexts.contains(review.getString(R.string.TicketCount, 2)));
    }

    @Test
    public void bookingTheBalanceCannotCoverAsksNoPinAndMovesNothing() throws Exception {
        // A balance of 600 cannot cover the 1072 total.
        openHome(600);
        Activity review = review(2);
        assertEquals(formatted(review, 600), text(review, R.id.currentBalanceTextView));

        review.findViewById(R.id.payButton).performClick();
        Screens.settle();

        // The check is local: no PIN screen starts, a toast reports the short balance, and the
        // server balance stays 600.
        assertNull(shadowOf(review).getNextStartedActivity());
        assertEquals(review.getString(R.string.Insufficientwalletbalance), ShadowToast.getTextOfLatestToast());
        assertEquals(600, server.balance(email()), 0.001);
    }

    @Test
    public void bookingRefusedByTheServerLeavesTheBalanceAndShowsNoTicket() throws Exception {
        openHome(5000);
        server.setBalance(email(), 600); // spent elsewhere since the home screen loaded it
        // The app still holds 5000 from the home load, so it passes its own check and asks for the
        // PIN; the server then refuses.
        Activity review = review(2);

        review.findViewById(R.id.payButton).performClick();
        enterPin(review);

        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(600, server.balance(email()), 0.001);
        // The session balance is still the stale 5000, since a refused booking does not update it.
        assertEquals(5000, Double.parseDouble(UserSession.getInstance(review).getBalance()), 0.001);
    }

    @Test
    public void historyShowsUpcomingBookingsSearchesAndOpensEachBookingsTicket() throws Exception {
        openHome(5000);
        PaymentReceiptRequest request = new PaymentReceiptRequest();
        request.setEventId("E2");
        request.setBookingDate("2030-07-10");
        request.setEventTime("10:00");
        request.setTickets("[{\"event_details_id\":\"K4\",\"ticket_quantity\":\"3\"}]");
        request.setGrandTotal("600");
        // Books directly through Api without any screen; call hands it a callback and returns the
        // response given to it.
        EventTest.<BookingResponse>call(cb -> Api.sendUpdateRequest(request, cb));
        // a second booking of the same date
        request.setTickets("[{\"event_details_id\":\"K4\",\"ticket_quantity\":\"1\"}]");
        request.setGrandTotal("200");
        EventTest.<BookingResponse>call(cb -> Api.sendUpdateRequest(request, cb));

        Activity history = Screens.open(EventHistoryScreen.class, new Intent());
        ListView list = history.findViewById(R.id.eventListView);
        // Both future bookings are listed as upcoming; Completed has none, so the empty-state
        // image shows.
        assertEquals(2, list.getAdapter().getCount());
        history.findViewById(R.id.completedButton).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.errorImageView).getVisibility());
        history.findViewById(R.id.upComingButton).performClick();
        ((EditText) history.findViewById(R.id.searchEditText)).setText("jazz");
        // Both bookings are of the film event E2, so "jazz" matches none and "film" matches both.
        assertEquals(0, list.getAdapter().getCount());
        ((EditText) history.findViewById(R.id.searchEditText)).setText("film");
        assertEquals(2, list.getAdapter().getCount());

        List<String> ticketTexts = new java.util.ArrayList<>();
        for (int row = 0; row < 2; row++) {
            // Each row opens its own ticket dialog; texts from both dialogs are gathered so the
            // counts 3 and 1 can each be found.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
            Screens.settle();
            ticketTexts.addAll(Screens.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()));
        }
        assertTrue(ticketTexts.contains(history.getString(R.string.TicketCount, 3)));
        assertTrue(ticketTexts.contains(history.getString(R.string.TicketCount, 1)));
    }

    /** Chooses the first date, its last time and `count` of the ticket at `ticket`, then pays. */
    private static Activity chooseTickets(Activity tickets, int ticket, int count) throws Exception {
        View pay = tickets.findViewById(R.id.payButton);
        ((ViewGroup) tickets.findViewById(R.id.dateRecylerView)).getChildAt(0).performClick();
        // Picking a date reveals the time layout.
        assertEquals(View.VISIBLE, tickets.findViewById(R.id.timeLayout).getVisibility());
        ViewGroup ticketList = tickets.findViewById(R.id.ticketListView);
        for (int i = 0; i < count; i++) {
            // Each press of the row's plus button adds one ticket, so count presses give count
            // tickets.
            ticketList.getChildAt(ticket).findViewById(R.id.plusButton).performClick();
        }
        assertFalse(pay.isEnabled());
        ViewGroup times = tickets.findViewById(R.id.timeRecylerView);
        // Chooses the last offered time slot, which enables pay.
        times.getChildAt(times.getChildCount() - 1).performClick();
        pay.performClick();
        // The activity pay started, the review screen, is returned.
        return Screens.next(tickets);
    }

    /** Regular tickets of Manila Jazz Night, through the real ticket screen. */
    private static Activity review(int count) throws Exception {
        // Regular tickets are row 0 of event E1.
        Activity tickets = Screens.open(EventTicketScreen.class, new Intent().putExtra("event_id", "E1"));
        return chooseTickets(tickets, 0, count);
    }

    private static void enterPin(Activity from) throws Exception {
        // PIN 111111 as set by openHome; the PIN screen must finish with result code 4 for the
        // booking to go on.
        Activity pin = Screens.enterPin(from, "111111");
        assertEquals(SecurityPinVerifiedScreen.class, pin.getClass());
        assertEquals(4, shadowOf(pin).getResultCode());
    }

    private static String email() {
        return "event" + users + "@example.com";
    }

    /** A new user with the given balance and PIN 111111, logged in as LoginScreen does, on the home screen. */
    private static BaseScreen openHome(double balance) throws Exception {
        users++;
        // The phone number ends in 1000 + users, so the third user gets ...1003 and numbers never
        // repeat.
        server.addUser(email(), "97150000" + (1000 + users), PASSWORD, "Eve").pin = "111111";
        server.setBalance(email(), balance);
        server.setKycStatus(email(), "kyc_completed");
        loadRemoteConfig();
        // Sets the session flags of a completed login with a set and verified PIN, then opens
        // BaseScreen directly.
        UserSession session = signIn(email());
        session.setUsername(email());
        session.setLoginType("email");
        session.setSecurityPinSet(true);
        session.setRegistered(true);
        session.setPinVerified(true);
        return Screens.open(BaseScreen.class, new Intent());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String formatted(Activity activity, double amount) {
        // Uses the screen's own formatter so expected strings match the currency format it
        // displays.
        return ((com.fenrenia.wallet.base.BaseActivity) activity).formatAmount(amount);
    }
}
