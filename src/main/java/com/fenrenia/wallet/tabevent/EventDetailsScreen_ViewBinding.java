/*
 * Looks up each required view of the event details layout inside the given root view and stores
 * it, cast to its expected widget type, into the matching field of the EventDetailsScreen. All
 * binding happens in the constructor, so the screen's fields are filled as soon as this object is
 * created. Unbind does nothing, and no click listeners are attached here.
 */
package com.fenrenia.wallet.tabevent;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class EventDetailsScreen_ViewBinding implements Unbinder {
  /**
   * Each findRequiredViewAsType call fails with an exception if the id is absent from the view
   * tree or the view is not of the given class; the quoted text names the field in that error.
   */
  public EventDetailsScreen_ViewBinding( EventDetailsScreen screen, View view) {
    screen.contentLayout = Utils.findRequiredViewAsType(view, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    screen.webVideoView = Utils.findRequiredViewAsType(view, R.id.webVideoView, "field 'webVideoView'", WebView.class);
    screen.eventImageView = Utils.findRequiredViewAsType(view, R.id.eventImageView, "field 'eventImageView'", ImageView.class);
    // Bound as a RelativeLayout container rather than an image, so the screen's field must be
    // declared with a type that accepts a RelativeLayout.
    screen.eventErrorImage = Utils.findRequiredViewAsType(view, R.id.eventErrorImage, "field 'eventErrorImage'", RelativeLayout.class);
    screen.backImageView = Utils.findRequiredViewAsType(view, R.id.backImageView, "field 'backImageView'", ImageView.class);
    screen.eventNameTextView = Utils.findRequiredViewAsType(view, R.id.eventNameTextView, "field 'eventNameTextView'", TextView.class);
    screen.eventTypeTextView = Utils.findRequiredViewAsType(view, R.id.eventTypeTextView, "field 'eventTypeTextView'", TextView.class);
    screen.placeNameTextView = Utils.findRequiredViewAsType(view, R.id.placeNameTextView, "field 'placeNameTextView'", TextView.class);
    screen.locationTextView = Utils.findRequiredViewAsType(view, R.id.locationTextView, "field 'locationTextView'", TextView.class);
    screen.dateTextView = Utils.findRequiredViewAsType(view, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    screen.timingTextView = Utils.findRequiredViewAsType(view, R.id.timingTextView, "field 'timingTextView'", TextView.class);
    screen.eventDetailFrameLayout = Utils.findRequiredViewAsType(view, R.id.eventDetailFrameLayout, "field 'eventDetailFrameLayout'", FrameLayout.class);
    // The radio group and its three radio buttons are bound as separate fields, so the screen can
    // read the checked state from the group or set it on a single button.
    screen.tabRadioGroup = Utils.findRequiredViewAsType(view, R.id.tabRadioGroup, "field 'tabRadioGroup'", RadioGroup.class);
    screen.aboutEventButton = Utils.findRequiredViewAsType(view, R.id.aboutEventButton, "field 'aboutEventButton'", RadioButton.class);
    screen.organizersButton = Utils.findRequiredViewAsType(view, R.id.organizersButton, "field 'organizersButton'", RadioButton.class);
    screen.termsconditionButton = Utils.findRequiredViewAsType(view, R.id.termsconditionButton, "field 'termsconditionButton'", RadioButton.class);
    screen.bookButton = Utils.findRequiredViewAsType(view, R.id.bookButton, "field 'bookButton'", Button.class);
    screen.videoLayout = Utils.findRequiredViewAsType(view, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
  }

  /**
   * Empty body: the screen's fields keep their view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
