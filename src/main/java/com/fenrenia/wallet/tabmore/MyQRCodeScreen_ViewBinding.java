/*
 * Binds MyQRCodeScreen's labels, QR image, the two action TextViews and qrLayout, and routes taps
 * on backIconImageView to handleBackPress. It keeps source because unbind must find the back icon
 * again to remove the listener set here.
 */
package com.fenrenia.wallet.tabmore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class MyQRCodeScreen_ViewBinding implements Unbinder {

    private MyQRCodeScreen target;
    private View source;

    public MyQRCodeScreen_ViewBinding(final MyQRCodeScreen target, View source) {
        this.target = target;
        this.source = source;
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.numberTextView = Utils.findRequiredViewAsType(source, R.id.numberTextView, "field 'numberTextView'", TextView.class);
        target.qrImageView = Utils.findRequiredViewAsType(source, R.id.qrImageView, "field 'qrImageView'", ImageView.class);
        // The ids (btn_download_qr, btn_share_qr, qr_layout) differ from the field names. Renaming
        // a field therefore does not change which view is fetched.
        target.btnDownloadQRCode = Utils.findRequiredViewAsType(source, R.id.btn_download_qr, "field 'btnDownloadQRCode'", TextView.class);
        target.btnShareQRCode = Utils.findRequiredViewAsType(source, R.id.btn_share_qr, "field 'btnShareQRCode'", TextView.class);
        // findRequiredView does no type check, which matches qrLayout's plain View type.
        target.qrLayout = Utils.findRequiredView(source, R.id.qr_layout, "field 'qrLayout'");

        View view = Utils.findRequiredView(source, R.id.backIconImageView, "method 'handleBackPress'");
        // DebouncingOnClickListener ignores clicks that arrive before the next frame. A fast
        // double tap therefore calls handleBackPress once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleBackPress();
            }
        });
    }

    @Override
    public void unbind() {
        // The back icon has no field, so it is looked up by id again. Dropping its listener
        // releases that listener's hold on target.
        source.findViewById(R.id.backIconImageView).setOnClickListener(null);
        target.nameTextView = null;
        target.numberTextView = null;
        target.qrImageView = null;
        target.btnDownloadQRCode = null;
        target.btnShareQRCode = null;
        target.qrLayout = null;
    }
}
