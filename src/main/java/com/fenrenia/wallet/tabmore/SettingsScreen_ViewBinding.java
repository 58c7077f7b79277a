/*
 * Connects a SettingsScreen to its inflated layout: the constructor finds each view by resource ID
 * under the given root view, stores it in the matching field of the screen, then makes a tap on
 * the back icon call handleBackPress. The binding object keeps no state of its own.
 */
package com.fenrenia.wallet.tabmore;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class SettingsScreen_ViewBinding implements Unbinder {
  /**
   * Each findRequiredViewAsType call throws if the ID is absent under source or the view is not of
   * the requested class, and the quoted string names the field in that error. A failure at any
   * line stops the constructor, leaving earlier fields set, later ones unset and no back listener
   * attached.
   */
  public SettingsScreen_ViewBinding(final SettingsScreen target, View source) {
    target.changePassCodeLayout = Utils.findRequiredViewAsType(source, R.id.changePassCodeLayout, "field 'changePassCodeLayout'", RelativeLayout.class);
    target.changePasswordLayout = Utils.findRequiredViewAsType(source, R.id.changePasswordLayout, "field 'changePasswordLayout'", RelativeLayout.class);
    target.englishSetButton = Utils.findRequiredViewAsType(source, R.id.englishSetButton, "field 'englishSetButton'", RelativeLayout.class);
    target.arabicSetButton = Utils.findRequiredViewAsType(source, R.id.arabicSetButton, "field 'arabicSetButton'", RelativeLayout.class);
    target.portugueseButton = Utils.findRequiredViewAsType(source, R.id.portugueseButton, "field 'portugueseButton'", RelativeLayout.class);
    target.hindiButton = Utils.findRequiredViewAsType(source, R.id.hindiButton, "field 'hindiButton'", RelativeLayout.class);
    target.englishTickImageView = Utils.findRequiredViewAsType(source, R.id.englishTickImageView, "field 'englishTickImageView'", ImageView.class);
    target.arabicTickImageView = Utils.findRequiredViewAsType(source, R.id.arabicTickImageView, "field 'arabicTickImageView'", ImageView.class);
    target.portugueseTickImageView = Utils.findRequiredViewAsType(source, R.id.portugueseTickImageView, "field 'portugueseTickImageView'", ImageView.class);
    target.hindiTickImageView = Utils.findRequiredViewAsType(source, R.id.hindiTickImageView, "field 'hindiTickImageView'", ImageView.class);
    target.notificationBlockLayout = Utils.findRequiredViewAsType(source, R.id.notificationBlockLayout, "field 'notificationBlockLayout'", RelativeLayout.class);
    target.notificationOnOffTextView = Utils.findRequiredViewAsType(source, R.id.notificationOnOffTextView, "field 'notificationOnOffTextView'", TextView.class);
    target.fingerprintAuthLayout = Utils.findRequiredViewAsType(source, R.id.fingerprintAuthLayout, "field 'fingerprintAuthLayout'", RelativeLayout.class);
    target.fingerOnOffTextView = Utils.findRequiredViewAsType(source, R.id.fingerOnOffTextView, "field 'fingerOnOffTextView'", TextView.class);
    View view;
    // The back icon is looked up only to attach its listener and is not kept in a field; target is
    // final so the anonymous listener below can capture it.
    view = Utils.findRequiredView(source, R.id.backIconImageView, "method 'handleBackPress'");
    // The debouncing listener drops any click that arrives before the main thread has processed
    // the previously accepted one, so a quick double tap calls handleBackPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleBackPress();
      }
    });
  }

  public void unbind() {
  }
}
