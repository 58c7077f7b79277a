/*
 * Supplies BaseWebViewScreen with the privacy-policy asset file name and a title taken from string
 * resources.
 */
package com.fenrenia.wallet.account;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.BaseWebViewScreen;

public class PrivacyPolicyScreen extends BaseWebViewScreen {
    @Override
    protected String getAssetFileName() {
        return "fenrenia_policy.html";
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.privacy_policy);
    }
}
