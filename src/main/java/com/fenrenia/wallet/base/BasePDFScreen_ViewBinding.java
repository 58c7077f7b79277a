/*
 * Connects BasePDFScreen's view fields and click handlers to the inflated layout. Each required
 * view is looked up by id and cast, and the two page buttons and the back icon call the screen's
 * methods through debouncing listeners.
 */
package com.fenrenia.wallet.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenrenia.wallet.R;

public class BasePDFScreen_ViewBinding implements Unbinder {
  /**
   * A lookup throws with the quoted description if an id is missing or the view has the wrong
   * type, so the layout must contain all five ids.
   */
  public BasePDFScreen_ViewBinding(final BasePDFScreen target, View view) {
    target.imageViewPdf = Utils.findRequiredViewAsType(view, R.id.pdf_image, "field 'imageViewPdf'", ImageView.class);
    View view1;
    view1 = Utils.findRequiredView(view, R.id.button_pre_doc, "field 'prePageButton' and method 'onPreviousDocClick'");
    target.prePageButton = Utils.castView(view1, R.id.button_pre_doc, "field 'prePageButton'", FloatingActionButton.class);
    // DebouncingOnClickListener drops further clicks until the main thread posts a reset, so a
    // fast double tap moves only one page.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviousDocClick();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.button_next_doc, "field 'nextPageButton' and method 'onNextDocClick'");
    target.nextPageButton = Utils.castView(view1, R.id.button_next_doc, "field 'nextPageButton'", FloatingActionButton.class);
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextDocClick();
      }
    });
    target.actionBarTitleTextview = Utils.findRequiredViewAsType(view, R.id.actionBarTitleTextview, "field 'actionBarTitleTextview'", TextView.class);
    // The back icon is wired only for clicks, and no field keeps it.
    view1 = Utils.findRequiredView(view, R.id.backIconImageView, "method 'handleBackPress'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleBackPress();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
