/*
 * Binds KYCUploadVideoScreen's button, intro image, video view and video section to its layout,
 * and routes the confirm, back and record views to their handlers. Each click goes through a
 * debouncing listener, so rapid repeated taps act once.
 */
package com.fenrenia.wallet.kyc;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class KYCUploadVideoScreen_ViewBinding implements Unbinder {
  public KYCUploadVideoScreen_ViewBinding(final KYCUploadVideoScreen target, View source) {
    View view;
    // One lookup serves both the confirm field and its click listener, and castView checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onConfirmClicked'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    target.img_intro_video = Utils.findRequiredViewAsType(source, R.id.img_intro_video, "field 'img_intro_video'", ImageView.class);
    // The layout id is video_view, while the field is named videoView.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.sectionVideo = Utils.findRequiredViewAsType(source, R.id.section_video, "field 'sectionVideo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.backIconImageView, "method 'handleBackPress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBackPress();
      }
    });
    // The record button is only given a listener; its handler starts the system video capture.
    view = Utils.findRequiredView(source, R.id.btn_record_video, "method 'onRecordVideoClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordVideoClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
