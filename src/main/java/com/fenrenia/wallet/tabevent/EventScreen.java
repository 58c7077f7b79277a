/*
 * Event list tab. onCreateView wires the views and the adapter, onViewCreated fetches the events
 * once, and showEvents refilters the fetched list into shown when data arrives or the search text
 * changes. EventAdapter binds only from shown. Each row opens EventDetailsScreen for its event,
 * and the bookings link opens EventHistoryScreen. Matching ignores case and checks the name or the
 * place through contains.
 */
package com.fenrenia.wallet.tabevent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.BaseFragment;
import com.fenrenia.wallet.common.AfterTextChanged;
import com.squareup.picasso.Picasso;

import app.api.Api;
import app.api.Callback;
import app.payment.request.EventListRequest;
import api.payment.model.EventListResponse;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Event tab. Lists the events, filtered by the search text on name and place; a tap opens the
 * event's details with its id in "event_id". The bookings link opens the booking history.
 */
public class EventScreen extends BaseFragment {

    /**
     * Found by id in onCreateView. showEvents treats a null eventListView as the views not
     * existing yet and returns early.
     */
    EditText searchEditText;
    RecyclerView eventListView;
    TextView errorImageView;

    /**
     * Everything the last successful fetch returned. It is cleared before each fill, so a repeated
     * fetch does not duplicate entries.
     */
    private final ArrayList<EventListResponse.EventItem> events = new ArrayList<>();
    /**
     * The filtered subset that EventAdapter counts and binds from.
     */
    private final ArrayList<EventListResponse.EventItem> shown = new ArrayList<>();

    /**
     * Fragments need a public no-argument constructor so the platform can recreate them.
     */
    public EventScreen() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.event_screen, container, false);
        searchEditText = v.findViewById(R.id.searchEditText);
        eventListView = v.findViewById(R.id.eventListView);
        errorImageView = v.findViewById(R.id.errorImageView);
        v.findViewById(R.id.bookingHistoryTextView).setOnClickListener(view -> startActivity(new Intent(getActivity(), EventHistoryScreen.class)));

        eventListView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter is attached before any data arrives. It reads shown, so it starts with no
        // rows.
        eventListView.setAdapter(new EventAdapter());
        // Each edit refilters the already fetched events, and no new request is made.
        searchEditText.addTextChangedListener((AfterTextChanged) s -> showEvents());
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts only once the view exists, so showEvents can reach the views when the
        // reply comes.
        showProgress();
        Api.sendEventListRequest(new EventListRequest(), new Callback<EventListResponse>() {
            @Override
            public void onSuccess(EventListResponse response) {
                dismissProgress();
                events.clear();
                // A null data list leaves events empty, which showEvents turns into the empty
                // view.
                if (response.data != null) {
                    events.addAll(response.data);
                }
                showEvents();
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                // The error path touches the UI only while the fragment is still attached to an
                // activity.
                if (getActivity() != null) {
                    showToast(error);
                    showEvents();
                }
            }
        });
    }

    private void showEvents() {
        // Returns early when called before onCreateView has found the views.
        if (eventListView == null) return;
        // Trimmed and lower-cased in the English locale; for example, "  Arena " becomes "arena".
        String query = searchEditText.getText().toString().trim().toLowerCase(Locale.ENGLISH);
        shown.clear();
        for (EventListResponse.EventItem event : events) {
            // An empty query keeps every event. Otherwise it is enough for either field to contain
            // the query.
            if (query.isEmpty() || contains(event.eventName, query) || contains(event.eventPlace, query)) {
                shown.add(event);
            }
        }
        // Only the empty view toggles. The list stays visible and simply has no rows.
        eventListView.getAdapter().notifyDataSetChanged();
        errorImageView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static boolean contains(String text, String query) {
        // A null field never matches. The field is lower-cased in the same locale as the query, so
        // "Grand ARENA" contains "arena".
        return text != null && text.toLowerCase(Locale.ENGLISH).contains(query);
    }

    class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventViewHolder> {

        @Override
        public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EventViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false));
        }

        @Override
        public void onBindViewHolder(EventViewHolder holder, int position) {
            final EventListResponse.EventItem event = shown.get(position);
            holder.eventNameTextView.setText(event.eventName);
            holder.eventPlaceTextView.setText(event.eventPlace);
            holder.eventDateTextView.setText(event.startDate);
            // Without an image URL the placeholder is set directly. Setting an image in both
            // branches keeps a recycled holder from showing the previous event's image.
            if (!TextUtils.isEmpty(event.eventImage)) {
                Picasso.with(getActivity()).load(event.eventImage).placeholder(R.drawable.img_empty).error(R.drawable.img_empty).into(holder.eventImageView);
            } else {
                holder.eventImageView.setImageResource(R.drawable.img_empty);
            }
            // The lambda captures this row's event, and binding a recycled holder replaces the
            // listener with one for the new event.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), EventDetailsScreen.class);
                // The id goes under event_id, the same key that EventTicketScreen reads.
                intent.putExtra("event_id", event.id);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }

        class EventViewHolder extends RecyclerView.ViewHolder {
            ImageView eventImageView;
            TextView eventNameTextView, eventPlaceTextView, eventDateTextView;

            EventViewHolder(View itemView) {
                super(itemView);
                // The views are looked up once per holder, so binding does not repeat
                // findViewById.
                eventImageView = itemView.findViewById(R.id.eventImageView);
                eventNameTextView = itemView.findViewById(R.id.eventNameTextView);
                eventPlaceTextView = itemView.findViewById(R.id.eventPlaceTextView);
                eventDateTextView = itemView.findViewById(R.id.eventDateTextView);
            }
        }
    }
}
