package com.fenrenia.wallet.common;

import android.text.TextWatcher;

/**
 * A TextWatcher that acts only once the text has changed, so it can be a lambda:
 * {@code editText.addTextChangedListener((AfterTextChanged) s -> filter(s.toString()));}
 */
public interface AfterTextChanged extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
