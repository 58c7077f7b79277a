/*
 * Lets the user pick a date, a time and ticket counts for one event, then passes the choice on for
 * review. onCreate fetches the event by the id in the event_id extra, and showEvent fills the date
 * row. Picking a date through selectDate resets the time and counts, then loads that date's
 * tickets and times. Counts live in quantities keyed by ticket id, and each change to the date,
 * time or a count calls updatePayButton. openReview packs the counts as JSON, together with the
 * date and time, into the intent for ReviewBookingScreen.
 */
package com.fenrenia.wallet.tabevent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.google.gson.Gson;

import app.api.Api;
import app.api.Callback;
import app.payment.request.EventIdRequest;
import api.payment.model.EventDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ticket choice for the event in "event_id": a date, then a time on it, then how many of each
 * ticket of that date. Pay hands the choice to ReviewBookingScreen.
 */
public class EventTicketScreen extends KycGateActivity {

    TextView eventPlaceNameTextView, eventAddressTextView, actionBarTitleTextview;
    RecyclerView ticketListView, dateRecylerView, timeRecylerView;
    Button payButton;
    RelativeLayout timeLayout;
    ImageView backIconImageView;

    /**
     * Read from the launching intent and forwarded unchanged to the review screen.
     */
    private String eventId;
    private EventDetailResponse.EventDetails event;
    /**
     * Null until a date is tapped. The pay button stays disabled while it is null, which keeps
     * openReview from reading its id and date before one exists.
     */
    private EventDetailResponse.EventTicketDate selectedDate;
    /**
     * Null until a time is tapped, and reset by each new date. It can stay null when the date has
     * no times.
     */
    private EventDetailResponse.EventTime selectedTime;
    /**
     * The ticket kinds of the selected date, in server order, which TicketAdapter binds from.
     */
    private final ArrayList<EventDetailResponse.EventTicketDetail> tickets = new ArrayList<>();
    /**
     * The chosen count per ticket id, where a missing key means zero. It is cleared on each date
     * change, so counts never carry over to another date's tickets.
     */
    private final Map<String, Integer> quantities = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_ticket_screen);
        hideActionBar();
        ButterKnife.bind(this);

        eventId = getIntent().getStringExtra("event_id");
        backIconImageView.setOnClickListener(v -> onBackPressed());
        // Dates and times scroll sideways, and tickets scroll downward.
        dateRecylerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        timeRecylerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ticketListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The ticket adapter is attached once and kept. selectDate only refills tickets and
        // notifies it.
        ticketListView.setAdapter(new TicketAdapter());
        // The time row stays hidden until a date that has times is picked.
        timeLayout.setVisibility(View.GONE);
        // Stays disabled until updatePayButton sees a date, a time where one is needed, and at
        // least one ticket.
        payButton.setEnabled(false);
        payButton.setOnClickListener(v -> openReview());

        showProgress();
        Api.sendEventDetailRequest(new EventIdRequest(eventId), new Callback<EventDetailResponse>() {
            @Override
            public void onSuccess(EventDetailResponse response) {
                dismissProgress();
                // A reply without event data leaves the date row empty, so pay stays disabled.
                if (response.data != null && response.data.events != null) {
                    showEvent(response.data.events);
                }
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                showToast(error);
            }
        });
    }

    private void showEvent(EventDetailResponse.EventDetails event) {
        this.event = event;
        actionBarTitleTextview.setText(event.eventName);
        eventPlaceNameTextView.setText(event.eventPlace);
        eventAddressTextView.setText(event.eventAddress);
        // A null date list is treated as empty, so the adapter always gets a list.
        final List<EventDetailResponse.EventTicketDate> dates = event.eventTicketDates != null ? event.eventTicketDates : new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (EventDetailResponse.EventTicketDate date : dates) {
            labels.add(date.eventDate);
        }
        // The listener maps the tapped position back into dates, which is in the same order as
        // labels.
        dateRecylerView.setAdapter(new ChoiceAdapter(labels, position -> selectDate(dates.get(position))));
    }

    /**
     * A new date clears the time and the ticket counts chosen for the previous one.
     */
    private void selectDate(EventDetailResponse.EventTicketDate date) {
        selectedDate = date;
        selectedTime = null;
        quantities.clear();
        tickets.clear();
        // A null ticket list leaves the date with no ticket rows.
        if (date.eventTicketDetails != null) {
            tickets.addAll(date.eventTicketDetails);
        }
        // Notified after tickets is refilled, so the rows match the new date.
        ticketListView.getAdapter().notifyDataSetChanged();
        final List<EventDetailResponse.EventTime> times = date.eventTimes != null ? date.eventTimes : new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (EventDetailResponse.EventTime time : times) {
            labels.add(time.eventTime);
        }
        // A new ChoiceAdapter replaces the old one, so no time appears marked after a date change.
        timeRecylerView.setAdapter(new ChoiceAdapter(labels, position -> {
            selectedTime = times.get(position);
            updatePayButton();
        }));
        // Hidden when the date lists no times, in which case updatePayButton does not require a
        // time.
        timeLayout.setVisibility(times.isEmpty() ? View.GONE : View.VISIBLE);
        // Needed because clearing the counts and the time can make a previously enabled button
        // invalid.
        updatePayButton();
    }

    /**
     * Sums every stored count, including zeros left by the minus control. For example, A:2 and B:0
     * give 2.
     */
    private int totalTickets() {
        int total = 0;
        for (Integer quantity : quantities.values()) {
            total += quantity;
        }
        return total;
    }

    private void updatePayButton() {
        // A time is required only when the selected date lists times, and a null or empty list
        // counts as chosen. With no date, timeChosen is true, but the date check on the next line
        // still disables the button.
        boolean timeChosen = selectedTime != null || selectedDate == null || selectedDate.eventTimes == null || selectedDate.eventTimes.isEmpty();
        payButton.setEnabled(selectedDate != null && timeChosen && totalTickets() > 0);
    }

    /**
     * The chosen tickets travel as JSON, one entry per ticket kind with its count, in the keys of
     * a booking cart.
     */
    private void openReview() {
        ArrayList<Map<String, String>> cart = new ArrayList<>();
        for (EventDetailResponse.EventTicketDetail ticket : tickets) {
            Integer quantity = quantities.get(ticket.id);
            // Kinds left at zero or never touched are left out of the cart. For example, counts
            // A:2 and B:0 yield one entry, for A, with ticket_quantity "2".
            if (quantity != null && quantity > 0) {
                Map<String, String> entry = new HashMap<>();
                entry.put("event_details_id", ticket.id);
                entry.put("ticket_quantity", String.valueOf(quantity));
                cart.add(entry);
            }
        }
        Intent intent = new Intent(this, ReviewBookingScreen.class);
        intent.putExtra("event_id", eventId);
        intent.putExtra("date_id", selectedDate.id);
        intent.putExtra("booking_date", selectedDate.eventDate);
        // When no time was chosen, an empty event_time is sent.
        intent.putExtra("event_time", selectedTime != null ? selectedTime.eventTime : "");
        // Serialized as a JSON list of string maps. ReviewBookingScreen parses it back with Gson
        // and also forwards it unchanged in the booking request.
        intent.putExtra("tickets", new Gson().toJson(cart));
        startActivity(intent);
    }

    /**
     * Reports the tapped position, which the caller maps back into its own list.
     */
    interface ChoiceListener {
        void onChoice(int position);
    }

    /**
     * A row of choices (dates or times); the chosen one is marked.
     */
    class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder> {
        private final List<String> labels;
        private final ChoiceListener listener;
        /**
         * The position of the marked choice, where -1 means none, so a new adapter starts with
         * nothing marked.
         */
        private int selected = -1;

        ChoiceAdapter(List<String> labels, ChoiceListener listener) {
            this.labels = labels;
            this.listener = listener;
        }

        @Override
        public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_choice, parent, false));
        }

        @Override
        public void onBindViewHolder(ChoiceViewHolder holder, int position) {
            holder.choiceTextView.setText(labels.get(position));
            // Both the selected state and the text color follow selected, so each rebind shows the
            // latest tap.
            holder.choiceTextView.setSelected(position == selected);
            holder.choiceTextView.setTextColor(getResources().getColor(position == selected ? R.color.colorPrimary : R.color.gray));
            holder.itemView.setOnClickListener(v -> {
                selected = position;
                // The whole row is redrawn so the previously marked choice loses its mark.
                notifyDataSetChanged();
                // The listener runs only after the mark has been updated.
                listener.onChoice(position);
            });
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }

        class ChoiceViewHolder extends RecyclerView.ViewHolder {
            TextView choiceTextView;

            ChoiceViewHolder(View itemView) {
                super(itemView);
                choiceTextView = itemView.findViewById(R.id.choiceTextView);
            }
        }
    }

    class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {

        @Override
        public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TicketViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_ticket, parent, false));
        }

        @Override
        public void onBindViewHolder(TicketViewHolder holder, int position) {
            final EventDetailResponse.EventTicketDetail ticket = tickets.get(position);
            // No more can be chosen than the tickets still unsold.
            final int available = (int) (parseAmount(ticket.ticketQuantity) - parseAmount(ticket.ticketBooked));
            Integer quantity = quantities.get(ticket.id);
            // A ticket with no entry in quantities reads as zero.
            final int count = quantity == null ? 0 : quantity;
            holder.ticketTitleTextView.setText(ticket.ticketTitle);
            holder.ticketDescriptionTextView.setText(ticket.ticketDescription);
            holder.ticketPriceTextView.setText(formatAmount(ticket.ticketPrice, ticket.currencyCode));
            holder.quantityTextView.setText(String.valueOf(count));
            // The minus control never goes below zero, and the zero is still stored in quantities.
            holder.minusButton.setOnClickListener(v -> changeQuantity(ticket, Math.max(0, count - 1)));
            // Plus is capped at the unsold count, and the difference is cast to int, dropping any
            // fraction. For example, a quantity of 10 with 7 booked gives 3, and tapping plus at 3
            // stays at 3.
            holder.plusButton.setOnClickListener(v -> changeQuantity(ticket, Math.min(available, count + 1)));
        }

        /**
         * The click lambdas capture the count from the last bind, so every row is redrawn to
         * refresh them before the pay button is rechecked.
         */
        private void changeQuantity(EventDetailResponse.EventTicketDetail ticket, int quantity) {
            quantities.put(ticket.id, quantity);
            notifyDataSetChanged();
            updatePayButton();
        }

        @Override
        public int getItemCount() {
            return tickets.size();
        }

        class TicketViewHolder extends RecyclerView.ViewHolder {
            /**
             * The minus and plus controls are TextViews acting as buttons.
             */
            TextView ticketTitleTextView, ticketDescriptionTextView, ticketPriceTextView, quantityTextView, minusButton, plusButton;

            TicketViewHolder(View itemView) {
                super(itemView);
                ticketTitleTextView = itemView.findViewById(R.id.ticketTitleTextView);
                ticketDescriptionTextView = itemView.findViewById(R.id.ticketDescriptionTextView);
                ticketPriceTextView = itemView.findViewById(R.id.ticketPriceTextView);
                quantityTextView = itemView.findViewById(R.id.quantityTextView);
                minusButton = itemView.findViewById(R.id.minusButton);
                plusButton = itemView.findViewById(R.id.plusButton);
            }
        }
    }
}
