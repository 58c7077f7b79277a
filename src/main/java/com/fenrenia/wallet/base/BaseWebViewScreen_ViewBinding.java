/*
 * Wires a BaseWebViewScreen to its layout: the title text and the web view are looked up by id and
 * stored in the screen's fields, and taps on the back icon call its handleBackPress.
 */
package com.fenrenia.wallet.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class BaseWebViewScreen_ViewBinding implements Unbinder {
    public BaseWebViewScreen_ViewBinding(final BaseWebViewScreen target, View view) {
        // These lookups are required: they throw when an id is absent or has the wrong view type,
        // so a layout lacking these views fails here at binding.
        target.actionBarTitleTextview = Utils.findRequiredViewAsType(view, R.id.actionBarTitleTextview, "field 'actionBarTitleTextview'", TextView.class);
        target.webViewTerms = Utils.findRequiredViewAsType(view, R.id.webViewTerms, "field 'webViewTerms'", WebView.class);
        View view1 = Utils.findRequiredView(view, R.id.backIconImageView, "method 'handleBackPress'");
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
