/*
 * Takes the event id from the intent, hides the content and requests the event's details. When
 * they arrive, it fills the header fields, picks the media view and shows the checked tab. Until
 * an event has loaded, tab changes do nothing because showTab needs the stored event. Book passes
 * the same id on to EventTicketScreen.
 */
package com.fenrenia.wallet.tabevent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.squareup.picasso.Picasso;

import app.api.Api;
import app.api.Callback;
import app.payment.request.EventIdRequest;
import api.payment.model.EventDetailResponse;

import java.util.Map;

/**
 * One event, fetched by the "event_id" extra: its video (YouTube) or image, place, dates and
 * times, and the about / organisers / terms tabs. Book opens the ticket choice.
 */
public class EventDetailsScreen extends KycGateActivity {

    RelativeLayout contentLayout, eventErrorImage, videoLayout;
    WebView webVideoView;
    ImageView eventImageView, backImageView;
    TextView eventNameTextView, eventTypeTextView, placeNameTextView, locationTextView, dateTextView, timingTextView;
    FrameLayout eventDetailFrameLayout;
    RadioGroup tabRadioGroup;
    RadioButton aboutEventButton, organizersButton, termsconditionButton;
    Button bookButton;

    private String eventId;
    private EventDetailResponse.EventDetails event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_details_screen);
        hideActionBar();
        ButterKnife.bind(this);

        eventId = getIntent().getStringExtra("event_id");
        backImageView.setOnClickListener(v -> onBackPressed());
        tabRadioGroup.setOnCheckedChangeListener((group, checkedId) -> showTab());
        bookButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, EventTicketScreen.class);
            intent.putExtra("event_id", eventId);
            startActivity(intent);
        });
        // Content stays hidden until a response with event data arrives; an error or a response
        // without data leaves it hidden.
        contentLayout.setVisibility(View.GONE);

        showProgress();
        Api.sendEventDetailRequest(new EventIdRequest(eventId), new Callback<EventDetailResponse>() {
            @Override
            public void onSuccess(EventDetailResponse response) {
                dismissProgress();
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
        contentLayout.setVisibility(View.VISIBLE);
        eventNameTextView.setText(event.eventName);
        eventTypeTextView.setText(categoryName(event));
        placeNameTextView.setText(event.eventPlace);
        locationTextView.setText(event.eventAddress);
        // With no end date only the start date shows; otherwise the two are joined as "start -
        // end".
        dateTextView.setText(TextUtils.isEmpty(event.endDate) ? event.startDate : event.startDate + " - " + event.endDate);
        StringBuilder times = new StringBuilder();
        // Only the first ticket date's times are listed, comma separated, e.g. times 10:00 and
        // 18:00 give "10:00, 18:00"; with no ticket dates the text is empty.
        if (event.eventTicketDates != null && !event.eventTicketDates.isEmpty() && event.eventTicketDates.get(0).eventTimes != null) {
            for (EventDetailResponse.EventTime time : event.eventTicketDates.get(0).eventTimes) {
                times.append(times.length() > 0 ? ", " : "").append(time.eventTime);
            }
        }
        timingTextView.setText(times);

        // A YouTube link plays in the web view; otherwise the image shows, or the error view.
        if (!TextUtils.isEmpty(event.youtubeUrl)) {
            videoLayout.setVisibility(View.VISIBLE);
            eventImageView.setVisibility(View.GONE);
            eventErrorImage.setVisibility(View.GONE);
            webVideoView.getSettings().setJavaScriptEnabled(true);
            // Swapping "watch?v=" for "embed/" turns a watch link into the embeddable player URL,
            // which needs JavaScript; a link in another form loads unchanged.
            webVideoView.loadUrl(event.youtubeUrl.replace("watch?v=", "embed/"));
        } else if (!TextUtils.isEmpty(event.eventImage)) {
            videoLayout.setVisibility(View.GONE);
            eventErrorImage.setVisibility(View.GONE);
            Picasso.with(this).load(event.eventImage).into(eventImageView);
        } else {
            videoLayout.setVisibility(View.GONE);
            eventImageView.setVisibility(View.GONE);
            eventErrorImage.setVisibility(View.VISIBLE);
        }
        // Tickets are bookable only while a date is on sale.
        bookButton.setEnabled(event.eventTicketDates != null && !event.eventTicketDates.isEmpty());
        // showTab runs after the event is stored, so the checked tab fills in at once.
        showTab();
    }

    /**
     * The detail answer keeps its categories untyped, in the shape of the list's: the name is in
     * business_category.category_name.
     */
    private static String categoryName(EventDetailResponse.EventDetails event) {
        if (event.eventCategories != null) {
            for (Object category : event.eventCategories) {
                // Each category should be a Map; entries that are not, or whose business_category
                // has no category_name, are skipped, and the first name found wins. No match gives
                // an empty string.
                Object business = category instanceof Map ? ((Map<?, ?>) category).get("business_category") : null;
                if (business instanceof Map && ((Map<?, ?>) business).get("category_name") != null) {
                    return ((Map<?, ?>) business).get("category_name").toString();
                }
            }
        }
        return "";
    }

    private void showTab() {
        if (event == null) return;
        // The text view is looked up inside the frame on each call, and all three tabs write into
        // this one view.
        TextView detailTextView = eventDetailFrameLayout.findViewById(R.id.eventDetailTextView);
        if (organizersButton.isChecked()) {
            // The business name is preferred; an empty one falls back to the merchant's own name.
            detailTextView.setText(TextUtils.isEmpty(event.merchantBusinessName) ? event.merchantName : event.merchantBusinessName);
        } else if (termsconditionButton.isChecked()) {
            StringBuilder terms = new StringBuilder();
            if (event.eventTerms != null) {
                for (EventDetailResponse.EventTerm term : event.eventTerms) {
                    // Terms are joined one per line, with no leading newline.
                    terms.append(terms.length() > 0 ? "\n" : "").append(term.terms);
                }
            }
            detailTextView.setText(terms);
        } else {
            // The about text is also shown when neither of the other two tab buttons is checked.
            detailTextView.setText(event.description);
        }
    }
}
