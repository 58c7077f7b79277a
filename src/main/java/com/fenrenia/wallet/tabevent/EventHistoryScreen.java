/*
 * Fetches the user's bookings once in onCreate and keeps them in bookings. showBookings rebuilds
 * the shown list from them when the fetch ends, when the tab changes and when the search text
 * changes. BookingAdapter reads only shown, so shown must be refilled before each
 * notifyDataSetChanged. A tapped row is looked up in shown by position, and openTicket fetches
 * that booking's ticket for TicketDialog. The list and the empty view swap visibility depending on
 * whether shown is empty.
 */
package com.fenrenia.wallet.tabevent;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.AfterTextChanged;

import app.api.Api;
import app.api.Callback;
import app.payment.request.DateMerchantRequest;
import app.payment.request.BookingListRequest;
import api.payment.model.BookingResponse;
import api.transfer.response.TicketBookingResponse;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The user's event bookings, upcoming or completed as the server tags them, filtered by the search
 * text. A booking opens its ticket.
 */
public class EventHistoryScreen extends KycGateActivity {

    RadioGroup tabRadioGroup;
    RadioButton upComingButton, completedButton;
    ListView eventListView;
    /**
     * Shown in place of eventListView whenever the filter leaves shown empty.
     */
    TextView errorImageView;
    EditText searchEditText;

    /**
     * Every booking the server returned, unfiltered. The fetch fills it once, and each filter pass
     * reads from it.
     */
    private final ArrayList<BookingResponse.Booking> bookings = new ArrayList<>();
    /**
     * The filtered subset that both the adapter and the click listener index into, so a row
     * position is a position here, not in bookings.
     */
    private final ArrayList<BookingResponse.Booking> shown = new ArrayList<>();
    /**
     * Created with the activity, so onCreate can attach it to the list before any data arrives.
     */
    private final BookingAdapter adapter = new BookingAdapter();

    public void handleBackPress() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_history_screen);
        hideActionBar();
        ButterKnife.bind(this);

        eventListView.setAdapter(adapter);
        // Indexing shown by position matches the visible rows because the adapter counts and binds
        // from shown as well.
        eventListView.setOnItemClickListener((parent, view, position, id) -> openTicket(shown.get(position)));
        // Any tab switch re-filters. The filter reads completedButton directly, so checkedId is
        // not needed.
        tabRadioGroup.setOnCheckedChangeListener((group, checkedId) -> showBookings());
        // Each edit re-runs the whole filter over bookings, so deleting text widens the result
        // again.
        searchEditText.addTextChangedListener((AfterTextChanged) s -> showBookings());

        // The progress indicator stays up until one of the two callbacks dismisses it.
        showProgress();
        Api.sendBookingListRequest(new BookingListRequest(), new Callback<BookingResponse>() {
            @Override
            public void onSuccess(BookingResponse response) {
                dismissProgress();
                // A null data or booking list counts as no bookings. showBookings still runs so
                // the empty view appears.
                if (response.data != null && response.data.booking != null) {
                    bookings.addAll(response.data.booking);
                }
                showBookings();
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                showToast(error);
                // bookings is still empty here, so filtering shows the empty view.
                showBookings();
            }
        });
    }

    private void showBookings() {
        // Any state other than completed being checked selects upcoming, including neither button
        // being checked.
        String tab = completedButton.isChecked() ? "completed" : "upcoming";
        // The query and the candidate fields are lower-cased in the English locale, so matching
        // ignores case. For example, "  Jazz " becomes "jazz" and matches an event named "Summer
        // JAZZ Night".
        String query = searchEditText.getText().toString().trim().toLowerCase(Locale.ENGLISH);
        shown.clear();
        for (BookingResponse.Booking booking : bookings) {
            // A booking must belong to the current tab, compared without case, and a null eventTab
            // never matches. If a query is set, the event name or booking number must also contain
            // it, and a null field just fails its part.
            if (tab.equalsIgnoreCase(booking.eventTab) && (query.isEmpty()
                    || (booking.eventName != null && booking.eventName.toLowerCase(Locale.ENGLISH).contains(query))
                    || (booking.bookingNo != null && booking.bookingNo.toLowerCase(Locale.ENGLISH).contains(query)))) {
                shown.add(booking);
            }
        }
        // Notified after shown is rebuilt, so getCount and getView read the new list.
        adapter.notifyDataSetChanged();
        eventListView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        errorImageView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openTicket(BookingResponse.Booking booking) {
        showProgress();
        // The ticket is looked up by the booking's id and merchant id.
        Api.sendDateMerchantRequest(new DateMerchantRequest(booking.id, booking.merchantId), new Callback<TicketBookingResponse>() {
            @Override
            public void onSuccess(TicketBookingResponse response) {
                dismissProgress();
                // null is passed as the third argument here, whereas ReviewBookingScreen passes a
                // listener that finishes its activity.
                TicketDialog.show(EventHistoryScreen.this, response, null);
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                // On failure only the error is shown, and the list is left as it was.
                showToast(error);
            }
        });
    }

    /**
     * Every count, item and row comes from shown, so the list follows the latest filter pass.
     */
    class BookingAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id is not stable across filter passes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when offered, and a new one is inflated only otherwise.
            // Every text field is set below, so no stale text carries over.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_event_history, parent, false);
            }
            // Date and time share one field joined by a space, and the amount is formatted with
            // the booking's own currency code.
            BookingResponse.Booking booking = shown.get(position);
            ((TextView) convertView.findViewById(R.id.eventNameTextView)).setText(booking.eventName);
            ((TextView) convertView.findViewById(R.id.eventPlaceTextView)).setText(booking.eventPlace);
            ((TextView) convertView.findViewById(R.id.eventDateTextView)).setText(booking.bookingDate + " " + booking.eventTime);
            ((TextView) convertView.findViewById(R.id.amountTextView)).setText(formatAmount(booking.grandTotal, booking.currencyCode));
            return convertView;
        }
    }
}
