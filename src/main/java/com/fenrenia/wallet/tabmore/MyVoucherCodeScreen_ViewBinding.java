/*
 * Binds MyVoucherCodeScreen's voucher list and error label, and sends debounced back-icon taps to
 * handleBackPress. Unbind removes that listener through the kept source, then nulls both fields.
 */
package com.fenrenia.wallet.tabmore;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class MyVoucherCodeScreen_ViewBinding implements Unbinder {

    private MyVoucherCodeScreen target;
    private View source;

    public MyVoucherCodeScreen_ViewBinding(final MyVoucherCodeScreen target, View source) {
        this.target = target;
        this.source = source;
        target.voucherCodeListView = Utils.findRequiredViewAsType(source, R.id.voucherCodeListView, "field 'voucherCodeListView'", RecyclerView.class);
        // Fetched as a TextView, so the element with this id must be a TextView.
        target.errorImageView = Utils.findRequiredViewAsType(source, R.id.errorImageView, "field 'errorImageView'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.backIconImageView, "method 'handleBackPress'");
        // Rapid repeat taps within one frame reach handleBackPress only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleBackPress();
            }
        });
    }

    @Override
    public void unbind() {
        // The listener is removed first. The back icon is found again by id because no field holds
        // it.
        source.findViewById(R.id.backIconImageView).setOnClickListener(null);
        target.voucherCodeListView = null;
        target.errorImageView = null;
    }
}
