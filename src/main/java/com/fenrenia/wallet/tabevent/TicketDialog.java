/*
 * Builds and shows a one-off dialog for a booked ticket and keeps no state between calls. The QR
 * code and the text fields are filled only from the parts of the answer that are present. A
 * missing summary or missing details leaves those views as the layout inflated them. The caller's
 * listener goes straight to the dialog and learns when it closes.
 */
package com.fenrenia.wallet.tabevent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrenia.wallet.R;

import api.transfer.response.TicketBookingResponse;
import net.glxn.qrgen.android.QRCode;

/**
 * Shows a booked ticket: its QR (from the answer's ascii text), booking number, event, date and
 * time, and the number of tickets. Shared by the booking and the booking history.
 */
public class TicketDialog {

    public static void show(Activity activity, TicketBookingResponse ticket, DialogInterface.OnDismissListener listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_event_ticket, null);
        // ticket must not be null, because its data is read directly. A null data skips both the
        // QR code and the details below.
        TicketBookingResponse.BookingSummary summary = ticket.data;
        if (summary != null && summary.ascii != null) {
            ((ImageView) view.findViewById(R.id.ticketQrImageView)).setImageBitmap(QRCode.from(summary.ascii).withSize(240, 240).bitmap());
        }
        TicketBookingResponse.BookingDetails details = summary != null ? summary.bookingDetails : null;
        if (details != null) {
            int count = 0;
            if (details.bookingCarts != null) {
                for (TicketBookingResponse.BookingCart cart : details.bookingCarts) {
                    // Each quantity is parsed as a decimal and truncated to whole tickets, and a
                    // null quantity counts as 0. For example, carts of "2.0" and "1" give a count
                    // of 3.
                    count += (int) Double.parseDouble(cart.ticketQuantity == null ? "0" : cart.ticketQuantity);
                }
            }
            ((TextView) view.findViewById(R.id.bookingNoTextView)).setText(details.bookingNo);
            ((TextView) view.findViewById(R.id.eventNameTextView)).setText(details.eventName);
            ((TextView) view.findViewById(R.id.eventPlaceNameTextView)).setText(details.eventPlace);
            ((TextView) view.findViewById(R.id.eventDateAndTimeTextView)).setText(details.bookingDate + " " + details.eventTime);
            ((TextView) view.findViewById(R.id.ticketCountTextView)).setText(activity.getString(R.string.TicketCount, count));
        }
        // The OK button only closes the dialog. The dismiss listener runs on any close, whether
        // from this button or from back.
        new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(R.string.Ok, null)
                .setOnDismissListener(listener)
                .show();
    }
}
