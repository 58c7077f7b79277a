/*
 * Connects the views of a booking review layout to a ReviewBookingScreen and releases them
 * afterwards. The constructor looks up twenty-two views by resource id in one root view: the pay
 * button, toolbar, back icon, balance, event details, fee and total rows, user contact fields and
 * two lists. It writes each view into the matching field of the screen. unbind later sets every
 * one of those fields to null, so the screen stops referencing any view from this layout.
 */
package com.fenrenia.wallet.tabevent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class ReviewBookingScreen_ViewBinding implements Unbinder {
    /**
     * Kept so unbind clears fields on the same screen instance the constructor filled.
     */
    private ReviewBookingScreen target;

    /**
     * view is the inflated root that every id is searched in, and reviewBookingScreen receives
     * each match.
     */
    public ReviewBookingScreen_ViewBinding(ReviewBookingScreen reviewBookingScreen, View view) {
        this.target = reviewBookingScreen;
        // Ids such as payButton and backIconImageView also appear in the event ticket binding.
        // This causes no clash, because each lookup only searches the root view passed to this
        // constructor. A missing id or a wrong view class throws an exception naming the field,
        // and the fields later in this list are then never assigned.
        reviewBookingScreen.payButton = Utils.findRequiredViewAsType(view, R.id.payButton, "field 'payButton'", Button.class);
        reviewBookingScreen.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        reviewBookingScreen.backIconImageView = Utils.findRequiredViewAsType(view, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
        reviewBookingScreen.currentBalanceTextView = Utils.findRequiredViewAsType(view, R.id.currentBalanceTextView, "field 'currentBalanceTextView'", TextView.class);
        reviewBookingScreen.eventNameTextView = Utils.findRequiredViewAsType(view, R.id.eventNameTextView, "field 'eventNameTextView'", TextView.class);
        reviewBookingScreen.eventImageView = Utils.findRequiredViewAsType(view, R.id.eventImageView, "field 'eventImageView'", ImageView.class);
        reviewBookingScreen.eventErrorImage = Utils.findRequiredViewAsType(view, R.id.eventErrorImage, "field 'eventErrorImage'", RelativeLayout.class);
        reviewBookingScreen.eventPlaceNameTextView = Utils.findRequiredViewAsType(view, R.id.eventPlaceNameTextView, "field 'eventPlaceNameTextView'", TextView.class);
        reviewBookingScreen.locationTextView = Utils.findRequiredViewAsType(view, R.id.locationTextView, "field 'locationTextView'", TextView.class);
        reviewBookingScreen.eventDateAndTimeTextView = Utils.findRequiredViewAsType(view, R.id.eventDateAndTimeTextView, "field 'eventDateAndTimeTextView'", TextView.class);
        reviewBookingScreen.subtotalTextView = Utils.findRequiredViewAsType(view, R.id.subtotalTextView, "field 'subtotalTextView'", TextView.class);
        // Each fee row is bound twice, once as its RelativeLayout container and once as its
        // TextView. The screen therefore holds separate references to the row and to the text
        // inside it.
        reviewBookingScreen.serviceTaxLayout = Utils.findRequiredViewAsType(view, R.id.serviceTaxLayout, "field 'serviceTaxLayout'", RelativeLayout.class);
        reviewBookingScreen.serviceTaxTextView = Utils.findRequiredViewAsType(view, R.id.serviceTaxTextView, "field 'serviceTaxTextView'", TextView.class);
        reviewBookingScreen.popPayFeeLayout = Utils.findRequiredViewAsType(view, R.id.popPayFeeLayout, "field 'popPayFeeLayout'", RelativeLayout.class);
        reviewBookingScreen.popPayFeeTextView = Utils.findRequiredViewAsType(view, R.id.popPayFeeTextView, "field 'popPayFeeTextView'", TextView.class);
        // The second pay-fee row has its own pair of ids, so both fee rows can be present in the
        // layout at the same time.
        reviewBookingScreen.popPayFeeLayoutSecond = Utils.findRequiredViewAsType(view, R.id.popPayFeeLayoutSecond, "field 'popPayFeeLayoutSecond'", RelativeLayout.class);
        reviewBookingScreen.popPayFeeTextViewSecond = Utils.findRequiredViewAsType(view, R.id.popPayFeeTextViewSecond, "field 'popPayFeeTextViewSecond'", TextView.class);
        reviewBookingScreen.totalPayableTextView = Utils.findRequiredViewAsType(view, R.id.totalPayableTextView, "field 'totalPayableTextView'", TextView.class);
        reviewBookingScreen.userPhoneNumberTextView = Utils.findRequiredViewAsType(view, R.id.userPhoneNumberTextView, "field 'userPhoneNumberTextView'", TextView.class);
        reviewBookingScreen.userEmailTextView = Utils.findRequiredViewAsType(view, R.id.userEmailTextView, "field 'userEmailTextView'", TextView.class);
        // The booked tickets are a ListView while the additional fees are a RecyclerView, so the
        // two lists take different adapter types: a ListAdapter versus a RecyclerView.Adapter.
        reviewBookingScreen.bookedTicketListView = Utils.findRequiredViewAsType(view, R.id.bookedTicketListView, "field 'bookedTicketListView'", ListView.class);
        reviewBookingScreen.additionalFeeRecyclerView = Utils.findRequiredViewAsType(view, R.id.additionalFeeRecyclerView, "field 'additionalFeeRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nulls all twenty-two fields the constructor assigned, in the same order. Keep this list
        // in step with the constructor whenever a binding is added or removed.
        target.payButton = null;
        target.toolbar = null;
        target.backIconImageView = null;
        target.currentBalanceTextView = null;
        target.eventNameTextView = null;
        target.eventImageView = null;
        target.eventErrorImage = null;
        target.eventPlaceNameTextView = null;
        target.locationTextView = null;
        target.eventDateAndTimeTextView = null;
        target.subtotalTextView = null;
        target.serviceTaxLayout = null;
        target.serviceTaxTextView = null;
        target.popPayFeeLayout = null;
        target.popPayFeeTextView = null;
        target.popPayFeeLayoutSecond = null;
        target.popPayFeeTextViewSecond = null;
        target.totalPayableTextView = null;
        target.userPhoneNumberTextView = null;
        target.userEmailTextView = null;
        target.bookedTicketListView = null;
        target.additionalFeeRecyclerView = null;
    }
}
