package com.fenrenia.wallet.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.fenrenia.wallet.R;

/**
 * Binds base_screen views onto BaseScreen fields and wires the six bottom-bar buttons to its
 * handlers. The quoted field and method names mirror BaseScreen members and must be kept in step
 * when those are renamed.
 */
public class BaseScreen_ViewBinding implements Unbinder {
  public BaseScreen_ViewBinding(final BaseScreen target, View source) {


    target.actionBarTitleTextview = c_2.b(source, R.id.actionBarTitleTextview, "field 'actionBarTitleTextview'", TextView.class);

    target.img_greeting = c_2.b(source , R.id.img_greeting ,  "field 'img_greeting'" , ImageView.class);
    target.txtName = c_2.b(source , R.id.txt_name ,  "field 'txtName'" , TextView.class);
    target.textWelcome = c_2.b(source , R.id.textWelcome ,  "field 'textWelcome'" , TextView.class);



    target.bellImageView = c_2.b(source, R.id.bellImageView, "field 'bellImageView'", ImageView.class);

    target.feedCountTextView = c_2.b(source, R.id.feedCountTextView, "field 'feedCountTextView'", TextView.class);


    target.homeImageView = c_2.b(source, R.id.homeImageView, "field 'homeImageView'", ImageView.class);


    target.nearbyImageView = c_2.b(source, R.id.nearbyImageView, "field 'nearbyImageView'", ImageView.class);

    target.eventImageView = c_2.b(source, R.id.eventImageView, "field 'eventImageView'", ImageView.class);


    target.pingoImageView = c_2.b(source, R.id.pingoImageView, "field 'pingoImageView'", ImageView.class);


    target.moreImageView = c_2.b(source, R.id.moreImageView, "field 'moreImageView'", ImageView.class);


    target.homeTextView = c_2.b(source, R.id.homeTextView, "field 'homeTextView'", TextView.class);

    target.nearbyTextView = c_2.b(source, R.id.nearbyTextView, "field 'nearbyTextView'", TextView.class);


    target.eventTextView = c_2.b(source, R.id.eventTextView, "field 'eventTextView'", TextView.class);


    target.pingoTextView = c_2.b(source, R.id.pingoTextView, "field 'pingoTextView'", TextView.class);

    target.moreTextView = c_2.b(source, R.id.moreTextView, "field 'moreTextView'", TextView.class);
    target.img_profile_pic = c_2.b(source, R.id.img_profile_pic, "field 'img_profile_pic'", ImageView.class);
    target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    target.frameLayout = c_2.b(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    View view;



    // Each tap calls the public handler directly. The handlers' own tab checks turn repeated taps
    // into no-ops.
    view = c_2.a(source, R.id.homeButton, "method 'onHomeClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onHomeClicked();
      }
    });

    view = c_2.a(source, R.id.nearbyButton, "method 'onNearbyClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onNearbyClicked();
      }
    });

    view = c_2.a(source, R.id.eventButton, "method 'onEventClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onEventClicked();
      }
    });

    view = c_2.a(source, R.id.pingoButton, "method 'onPingoTOTPClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onPingoTOTPClicked();
      }
    });

    view = c_2.a(source, R.id.moreButton, "method 'onMoreClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onMoreClicked();
      }
    });


    // The QR button opens a separate activity rather than a tab fragment.
    view = c_2.a(source, R.id.qrCodeButton, "method 'onQRCodeButtonClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onQRCodeButtonClicked();
      }
    });


  }
}
