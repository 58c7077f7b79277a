package com.fenrenia.wallet.common.locale.delegate;

/**
 * Told by LocaleManager before and after the app language changes.
 */
public interface ActivityCallbacks {
    void onBeforeLocaleChanged();

    void onAfterLocaleChanged();
}
