/*
 * Binds the event history layout's tab group, list, search box and error label to
 * EventHistoryScreen fields, and routes clicks on the back icon to the screen's handleBackPress.
 * Everything is wired in the constructor.
 */
package com.fenrenia.wallet.tabevent;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class EventHistoryScreen_ViewBinding implements Unbinder {
  /**
   * The screen parameter is final so the anonymous click listener below can capture it.
   */
  public EventHistoryScreen_ViewBinding(final EventHistoryScreen screen, View view) {
    screen.tabRadioGroup = Utils.findRequiredViewAsType(view, R.id.tabRadioGroup, "field 'tabRadioGroup'", RadioGroup.class);
    screen.upComingButton = Utils.findRequiredViewAsType(view, R.id.upComingButton, "field 'upComingButton'", RadioButton.class);
    screen.completedButton = Utils.findRequiredViewAsType(view, R.id.completedButton, "field 'completedButton'", RadioButton.class);
    screen.eventListView = Utils.findRequiredViewAsType(view, R.id.eventListView, "field 'eventListView'", ListView.class);
    // Despite its name, this view is bound as a TextView.
    screen.errorImageView = Utils.findRequiredViewAsType(view, R.id.errorImageView, "field 'errorImageView'", TextView.class);
    screen.searchEditText = Utils.findRequiredViewAsType(view, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    // The back icon is only looked up, not stored. Its debouncing listener drops clicks that
    // arrive while an earlier click is still being handled, so a quick double tap calls
    // handleBackPress once.
    Utils.findRequiredView(view, R.id.backIconImageView, "method 'handleBackPress'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View clickedView) {
        screen.handleBackPress();
      }
    });
  }

  /**
   * Empty body: the click listener stays attached and the fields stay set.
   */
  @Override
  public void unbind() {
  }
}
