/*
 * Connects the views of an EventTicketScreen layout to that screen's fields and later releases
 * them. The constructor finds each view by its resource id inside the given root view and stores
 * it on the screen. unbind sets each of those same fields back to null. unbind therefore only
 * makes sense after the constructor has run, and afterwards the screen holds no views.
 */
package com.fenrenia.wallet.tabevent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class EventTicketScreen_ViewBinding implements Unbinder {
    /**
     * Keeps the screen whose fields the constructor filled, so unbind clears that same instance.
     */
    private EventTicketScreen target;

    public EventTicketScreen_ViewBinding(EventTicketScreen eventTicketScreen, View view) {
        this.target = eventTicketScreen;
        // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
        // from view or the found view is not of the given class. If that happens, the fields above
        // this point are already set and the ones below stay unset.
        eventTicketScreen.eventPlaceNameTextView = Utils.findRequiredViewAsType(view, R.id.eventPlaceNameTextView, "field 'eventPlaceNameTextView'", TextView.class);
        eventTicketScreen.eventAddressTextView = Utils.findRequiredViewAsType(view, R.id.eventAddressTextView, "field 'eventAddressTextView'", TextView.class);
        eventTicketScreen.ticketListView = Utils.findRequiredViewAsType(view, R.id.ticketListView, "field 'ticketListView'", RecyclerView.class);
        eventTicketScreen.payButton = Utils.findRequiredViewAsType(view, R.id.payButton, "field 'payButton'", Button.class);
        eventTicketScreen.dateRecylerView = Utils.findRequiredViewAsType(view, R.id.dateRecylerView, "field 'dateRecylerView'", RecyclerView.class);
        eventTicketScreen.timeRecylerView = Utils.findRequiredViewAsType(view, R.id.timeRecylerView, "field 'timeRecylerView'", RecyclerView.class);
        eventTicketScreen.timeLayout = Utils.findRequiredViewAsType(view, R.id.timeLayout, "field 'timeLayout'", RelativeLayout.class);
        eventTicketScreen.actionBarTitleTextview = Utils.findRequiredViewAsType(view, R.id.actionBarTitleTextview, "field 'actionBarTitleTextview'", TextView.class);
        eventTicketScreen.backIconImageView = Utils.findRequiredViewAsType(view, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Clears the same nine fields the constructor set. A field added to the constructor needs
        // a matching line here, or the screen keeps holding that view.
        target.eventPlaceNameTextView = null;
        target.eventAddressTextView = null;
        target.ticketListView = null;
        target.payButton = null;
        target.dateRecylerView = null;
        target.timeRecylerView = null;
        target.timeLayout = null;
        target.actionBarTitleTextview = null;
        target.backIconImageView = null;
    }
}
