/*
 * Binds BaseScreen's views and click handlers through ButterKnife, which uses this class when
 * onCreate calls ButterKnife.bind. The constructor looks up each required view in the source view
 * by id and writes it into the matching BaseScreen field. It then wires the six bottom-bar buttons
 * to BaseScreen's tab and QR methods. unbind reverses both steps, clearing the listeners and
 * nulling every field it set.
 */
package com.fenrenia.wallet.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class BaseScreen_ViewBinding implements Unbinder {
  private BaseScreen target;
  /**
   * Kept so that unbind can find the same buttons again to clear their listeners.
   */
  private View source;

  public BaseScreen_ViewBinding(final BaseScreen target, View source) {
    this.target = target;
    this.source = source;


    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // the layout or the view has a different type, so layout and field types must stay in step.
    target.actionBarTitleTextview = Utils.findRequiredViewAsType(source, R.id.actionBarTitleTextview, "field 'actionBarTitleTextview'", TextView.class);

    target.img_greeting = Utils.findRequiredViewAsType(source , R.id.img_greeting ,  "field 'img_greeting'" , ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source , R.id.txt_name ,  "field 'txtName'" , TextView.class);
    target.textWelcome = Utils.findRequiredViewAsType(source , R.id.textWelcome ,  "field 'textWelcome'" , TextView.class);



    target.bellImageView = Utils.findRequiredViewAsType(source, R.id.bellImageView, "field 'bellImageView'", ImageView.class);

    target.feedCountTextView = Utils.findRequiredViewAsType(source, R.id.feedCountTextView, "field 'feedCountTextView'", TextView.class);


    target.homeImageView = Utils.findRequiredViewAsType(source, R.id.homeImageView, "field 'homeImageView'", ImageView.class);


    target.nearbyImageView = Utils.findRequiredViewAsType(source, R.id.nearbyImageView, "field 'nearbyImageView'", ImageView.class);

    target.eventImageView = Utils.findRequiredViewAsType(source, R.id.eventImageView, "field 'eventImageView'", ImageView.class);


    target.pingoImageView = Utils.findRequiredViewAsType(source, R.id.pingoImageView, "field 'pingoImageView'", ImageView.class);


    target.moreImageView = Utils.findRequiredViewAsType(source, R.id.moreImageView, "field 'moreImageView'", ImageView.class);


    target.homeTextView = Utils.findRequiredViewAsType(source, R.id.homeTextView, "field 'homeTextView'", TextView.class);

    target.nearbyTextView = Utils.findRequiredViewAsType(source, R.id.nearbyTextView, "field 'nearbyTextView'", TextView.class);


    target.eventTextView = Utils.findRequiredViewAsType(source, R.id.eventTextView, "field 'eventTextView'", TextView.class);


    target.pingoTextView = Utils.findRequiredViewAsType(source, R.id.pingoTextView, "field 'pingoTextView'", TextView.class);

    target.moreTextView = Utils.findRequiredViewAsType(source, R.id.moreTextView, "field 'moreTextView'", TextView.class);
    target.img_profile_pic = Utils.findRequiredViewAsType(source, R.id.img_profile_pic, "field 'img_profile_pic'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    View view;



    view = Utils.findRequiredView(source, R.id.homeButton, "method 'onHomeClicked'");
    // DebouncingOnClickListener suppresses rapid repeat clicks across these buttons, so one tap
    // reaches a tab method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.nearbyButton, "method 'onNearbyClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNearbyClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.eventButton, "method 'onEventClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.pingoButton, "method 'onPingoTOTPClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPingoTOTPClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.moreButton, "method 'onMoreClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked();
      }
    });


    view = Utils.findRequiredView(source, R.id.qrCodeButton, "method 'onQRCodeButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQRCodeButtonClicked();
      }
    });


  }

  /**
   * After unbind, BaseScreen's view fields are null, so no tab method or callback that touches
   * them may run afterwards. source must still be the bound view tree for the lookups here to find
   * the buttons.
   */
  @Override
  public void unbind() {
    source.findViewById(R.id.homeButton).setOnClickListener(null);
    source.findViewById(R.id.nearbyButton).setOnClickListener(null);
    source.findViewById(R.id.eventButton).setOnClickListener(null);
    source.findViewById(R.id.pingoButton).setOnClickListener(null);
    source.findViewById(R.id.moreButton).setOnClickListener(null);
    source.findViewById(R.id.qrCodeButton).setOnClickListener(null);
    target.actionBarTitleTextview = null;
    target.img_greeting = null;
    target.txtName = null;
    target.textWelcome = null;
    target.bellImageView = null;
    target.feedCountTextView = null;
    target.homeImageView = null;
    target.nearbyImageView = null;
    target.eventImageView = null;
    target.pingoImageView = null;
    target.moreImageView = null;
    target.homeTextView = null;
    target.nearbyTextView = null;
    target.eventTextView = null;
    target.pingoTextView = null;
    target.moreTextView = null;
    target.img_profile_pic = null;
    target.toolbar = null;
    target.frameLayout = null;
  }
}
