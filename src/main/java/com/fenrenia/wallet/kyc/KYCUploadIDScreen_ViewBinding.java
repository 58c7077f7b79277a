/*
 * Binds KYCUploadIDScreen's fields to views in its layout and routes clicks on the confirm button
 * to onConfirmClicked and on the back icon to handleBackPress. The two image views get their click
 * handlers in the screen's onCreate, not here. Binding throws for any required view that is
 * missing from the layout, naming the field or method in the message.
 */
package com.fenrenia.wallet.kyc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class KYCUploadIDScreen_ViewBinding implements Unbinder {
  public KYCUploadIDScreen_ViewBinding(final KYCUploadIDScreen target, View source) {
    View view;
    // The confirm view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onConfirmClicked'");
    // castView checks that the view is a Button before the field is assigned.
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    target.img_id_1 = Utils.findRequiredViewAsType(source, R.id.img_id_1, "field 'img_id_1'", ImageView.class);
    target.img_id_2 = Utils.findRequiredViewAsType(source, R.id.img_id_2, "field 'img_id_2'", ImageView.class);
    target.txt_doc_title_1 = Utils.findRequiredViewAsType(source, R.id.txt_doc_title_1, "field 'txt_doc_title_1'", TextView.class);
    target.txt_doc_title_2 = Utils.findRequiredViewAsType(source, R.id.txt_doc_title_2, "field 'txt_doc_title_2'", TextView.class);
    target.titleIdFront = Utils.findRequiredViewAsType(source, R.id.titleIdFront, "field 'titleIdFront'", TextView.class);
    target.titleIdBack = Utils.findRequiredViewAsType(source, R.id.titleIdBack, "field 'titleIdBack'", TextView.class);
    target.listIdTypes = Utils.findRequiredViewAsType(source, R.id.list_id_types, "field 'listIdTypes'", Spinner.class);
    // The back icon is only given a listener; no field stores it.
    view = Utils.findRequiredView(source, R.id.backIconImageView, "method 'handleBackPress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBackPress();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
