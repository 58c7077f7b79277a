/*
 * Shows the cost of the chosen tickets and books them from the wallet. onCreate parses the cart
 * from the tickets extra and refetches the event. showSummary prices each cart entry against the
 * chosen date's tickets, then adds service tax, fees and additional fees into total. Pay checks
 * total against the stored balance and asks for the PIN; a matching result in onActivityResult
 * runs book. book sends the totals from showSummary, lowers the stored balance on success, then
 * fetches and shows the ticket. subTotal, taxAmount, totalCoin, total and serviceTax carry these
 * values from showSummary to book.
 */
package com.fenrenia.wallet.tabevent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.adapters.AdditionalFeeAdapter;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.otp.SecurityPinVerifiedScreen;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import app.api.Api;
import app.api.Callback;
import app.payment.request.DateMerchantRequest;
import app.payment.request.EventIdRequest;
import app.payment.request.PaymentReceiptRequest;
import api.payment.model.EventDetailResponse;
import api.transfer.response.BookingResponse;
import api.transfer.response.FeeItem;
import api.transfer.response.TicketBookingResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Review of the tickets chosen on EventTicketScreen: subtotal, service tax, fees, additional fees,
 * total, the wallet balance and the user's contact. Pay asks for the PIN (result code 4), books,
 * then shows the ticket.
 */
public class ReviewBookingScreen extends KycGateActivity {

    Button payButton;
    Toolbar toolbar;
    ImageView backIconImageView, eventImageView;
    RelativeLayout eventErrorImage, serviceTaxLayout, popPayFeeLayout, popPayFeeLayoutSecond;
    TextView currentBalanceTextView, eventNameTextView, eventPlaceNameTextView, locationTextView, eventDateAndTimeTextView;
    TextView subtotalTextView, serviceTaxTextView, popPayFeeTextView, popPayFeeTextViewSecond, totalPayableTextView;
    TextView userPhoneNumberTextView, userEmailTextView;
    ListView bookedTicketListView;
    RecyclerView additionalFeeRecyclerView;

    private UserSession userSession;
    /**
     * Parsed from the JSON built by EventTicketScreen. Each map holds event_details_id and
     * ticket_quantity as strings.
     */
    private List<Map<String, String>> cart;
    /**
     * Filled by showSummary and sent as strings by book. They start at zero, so until a summary is
     * shown the pay button stays disabled.
     */
    private double subTotal, taxAmount, totalCoin, total;
    /**
     * The service tax rate as text, so book sends it exactly as the event gave it. It is "0" when
     * the event has none.
     */
    private String serviceTax = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_booking_screen);
        hideActionBar();
        ButterKnife.bind(this);
        userSession = UserSession.getInstance(this);

        cart = new Gson().fromJson(getIntent().getStringExtra("tickets"), new TypeToken<List<Map<String, String>>>() {}.getType());
        backIconImageView.setOnClickListener(v -> onBackPressed());
        additionalFeeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The balance, phone and email come from the locally stored session, not from the event
        // fetch.
        currentBalanceTextView.setText(formatCurrencyString(userSession.getBalance()));
        userPhoneNumberTextView.setText(userSession.getPhone());
        userEmailTextView.setText(userSession.getEmail());
        // The time part is empty when the previous screen had no time to pass.
        eventDateAndTimeTextView.setText(getIntent().getStringExtra("booking_date") + " " + getIntent().getStringExtra("event_time"));
        // Only showSummary enables it, and only when the subtotal is positive.
        payButton.setEnabled(false);
        payButton.setOnClickListener(v -> {
            // Compares against the session balance at tap time. For example, a total of 25.50
            // against a balance of 20 shows the insufficient-balance message and never asks for
            // the PIN.
            if (total > parseAmount(userSession.getBalance())) {
                showToast(getString(R.string.Insufficientwalletbalance));
            } else {
                // onActivityResult matches request code 4 together with result code 4.
                startActivityForResult(new Intent(this, SecurityPinVerifiedScreen.class), 4);
            }
        });

        showProgress();
        // Prices are refetched from the event, using the same event_id extra, rather than passed
        // along from the previous screen.
        Api.sendEventDetailRequest(new EventIdRequest(getIntent().getStringExtra("event_id")), new Callback<EventDetailResponse>() {
            @Override
            public void onSuccess(EventDetailResponse response) {
                dismissProgress();
                // Without event data the summary stays empty and pay stays disabled.
                if (response.data != null && response.data.events != null) {
                    showSummary(response.data);
                }
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                showToast(error);
            }
        });
    }

    private void showSummary(EventDetailResponse.EventData data) {
        EventDetailResponse.EventDetails event = data.events;
        eventNameTextView.setText(event.eventName);
        eventPlaceNameTextView.setText(event.eventPlace);
        locationTextView.setText(event.eventAddress);
        // With an image URL the error placeholder is hidden; without one, the image view is hidden
        // instead.
        if (!TextUtils.isEmpty(event.eventImage)) {
            eventErrorImage.setVisibility(View.GONE);
            Picasso.with(this).load(event.eventImage).into(eventImageView);
        } else {
            eventImageView.setVisibility(View.GONE);
        }

        // Prices come from the event's tickets on the chosen date, counts from the cart.
        ArrayList<String> lines = new ArrayList<>();
        String dateId = getIntent().getStringExtra("date_id");
        if (event.eventTicketDates != null) {
            for (EventDetailResponse.EventTicketDate date : event.eventTicketDates) {
                // Only the date whose id matches the date_id extra is priced. Other dates are
                // skipped even if their tickets share ids.
                if (date.id == null || !date.id.equals(dateId) || date.eventTicketDetails == null) continue;
                for (EventDetailResponse.EventTicketDetail ticket : date.eventTicketDetails) {
                    for (Map<String, String> entry : cart) {
                        // Each cart entry matching this ticket adds count times price to subTotal
                        // and count times coin to totalCoin. For example, 2 tickets at 12.50 add
                        // 25.00.
                        if (ticket.id != null && ticket.id.equals(entry.get("event_details_id"))) {
                            double quantity = parseAmount(entry.get("ticket_quantity"));
                            subTotal += quantity * parseAmount(ticket.ticketPrice);
                            totalCoin += quantity * parseAmount(ticket.ticketCoin);
                            // The count is cast to int only for the label, and the sums keep the
                            // parsed value.
                            lines.add(ticket.ticketTitle + " x " + (int) quantity + "  " + formatCurrencyString(String.valueOf(quantity * parseAmount(ticket.ticketPrice))));
                        }
                    }
                }
            }
        }
        // The list shows one plain text row per matched cart entry.
        bookedTicketListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        subtotalTextView.setText(formatAmount(subTotal));

        // The service tax is a percentage of the subtotal.
        serviceTax = TextUtils.isEmpty(event.serviceTax) ? "0" : event.serviceTax;
        // The rate is a percentage of the subtotal, rounded to cents. For example, a subtotal of
        // 25.00 at a rate of 8 gives 2.00.
        taxAmount = roundToCents(subTotal * parseAmount(serviceTax) / 100);
        serviceTaxLayout.setVisibility(taxAmount > 0 ? View.VISIBLE : View.GONE);
        serviceTaxTextView.setText(formatAmount(taxAmount));

        double fee = 0;
        // The customer's country fee applies unless feeApply is exactly "0", so a null feeApply
        // still applies it. A missing customer, country or fee means no fee.
        if (!"0".equals(event.feeApply) && data.customer != null && data.customer.country != null && data.customer.country.fee != null) {
            fee = parseAmount(data.customer.country.fee.feeAmount);
        }
        popPayFeeLayout.setVisibility(fee > 0 ? View.VISIBLE : View.GONE);
        popPayFeeTextView.setText(formatAmount(fee));
        // The sender currency difference is added as its own line, shown only when positive.
        double difference = parseAmount(event.senderCurrencyDifference);
        popPayFeeLayoutSecond.setVisibility(difference > 0 ? View.VISIBLE : View.GONE);
        popPayFeeTextViewSecond.setText(formatAmount(difference));

        double additional = 0;
        ArrayList<FeeItem> fees = new ArrayList<>();
        if (event.additionalFees != null) {
            // Each additional fee is both listed through AdditionalFeeAdapter and added to the
            // total.
            for (EventDetailResponse.AdditionalFee additionalFee : event.additionalFees) {
                FeeItem item = new FeeItem();
                item.feeName = additionalFee.feeName;
                item.fees = additionalFee.fees;
                fees.add(item);
                additional += parseAmount(additionalFee.fees);
            }
        }
        additionalFeeRecyclerView.setAdapter(new AdditionalFeeAdapter(this, userSession.getCurrencySymbol(), fees));

        // For example, 25.00 plus 2.00 tax, a 1.00 fee, no difference and 0.50 in additional fees
        // gives 28.50.
        total = roundToCents(subTotal + taxAmount + fee + difference + additional);
        totalPayableTextView.setText(formatAmount(total));
        // Requiring a positive subtotal means a cart that matched no ticket cannot be paid.
        payButton.setEnabled(subTotal > 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Booking runs only when the PIN screen returns result code 4 for request code 4, and any
        // other result does nothing.
        if (requestCode == 4 && resultCode == 4) {
            book();
        }
    }

    private void book() {
        PaymentReceiptRequest request = new PaymentReceiptRequest();
        request.setEventId(getIntent().getStringExtra("event_id"));
        request.setBookingDate(getIntent().getStringExtra("booking_date"));
        request.setEventTime(getIntent().getStringExtra("event_time"));
        // The tickets JSON is forwarded exactly as it came from EventTicketScreen.
        request.setTickets(getIntent().getStringExtra("tickets"));
        // Amounts go out as Java double strings, so 28.50 is sent as 28.5.
        request.setSubTotal(String.valueOf(subTotal));
        request.setServiceTax(serviceTax);
        request.setServiceTaxAmount(String.valueOf(taxAmount));
        request.setGrandTotal(String.valueOf(total));
        request.setTotalCoin(String.valueOf(totalCoin));
        request.setPaymentType("wallet");
        showProgress();
        Api.sendUpdateRequest(request, new Callback<BookingResponse>() {
            @Override
            public void onSuccess(BookingResponse response) {
                // The stored balance is lowered locally by the total and rounded to cents, so
                // 50.00 minus 28.50 leaves 21.5. The progress indicator stays up through the
                // ticket fetch that follows.
                userSession.setBalance(String.valueOf(roundToCents(parseAmount(userSession.getBalance()) - total)));
                showTicket(response);
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                showToast(error);
            }
        });
    }

    private void showTicket(BookingResponse booking) {
        // The ticket is fetched by the booking's date id and merchant id.
        Api.sendDateMerchantRequest(new DateMerchantRequest(booking.dateId, booking.merchantId), new Callback<TicketBookingResponse>() {
            @Override
            public void onSuccess(TicketBookingResponse response) {
                dismissProgress();
                // Closing the ticket dialog finishes this screen.
                TicketDialog.show(ReviewBookingScreen.this, response, dialog -> finish());
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                // This runs after a successful booking reply, so the booking's own message is
                // shown, and closing it finishes the screen.
                showMessageDialog(booking.message, dialog -> finish());
            }
        });
    }
}
