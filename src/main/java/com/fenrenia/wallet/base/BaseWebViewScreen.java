/*
 * Serves as the base for screens that show one bundled HTML asset in a WebView under a custom
 * title. Subclasses supply the asset file name and the title, onCreate binds the views and sets
 * the title, and onStart loads the page.
 */
package com.fenrenia.wallet.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;

public abstract class BaseWebViewScreen extends KycGateActivity {


    TextView actionBarTitleTextview;

    WebView webViewTerms;


    // File name of the page inside the app's assets
    protected abstract String getAssetFileName();
    protected abstract String getScreenTitle();


    public void handleBackPress() {
        onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_webview);

        hideActionBar();

        ButterKnife.bind(this);

        actionBarTitleTextview.setText(getScreenTitle());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart reloads the page every time the screen becomes visible again, for
        // example when returning from another activity.
        webViewTerms.loadUrl("file:///android_asset/" + getAssetFileName());
    }
}
