/*
 * A keypad view that inflates its own layout, binds its buttons and keeps the typed digits as one
 * string. Each digit or delete click edits that string and passes the whole new value to the
 * listener. A click that cannot change it, on a full or an empty input, reports nothing. The
 * fingerprint icon starts hidden until setFingerPrintAuthEnabled(true).
 */
package com.fenrenia.wallet.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;

/**
 * Digit keypad for PIN entry. Digits append up to PIN_LENGTH, delete drops the last one, and every
 * change is reported to the TextChangeListener.
 */
public class NumericKeyPadView extends LinearLayout {
    private static final int PIN_LENGTH = 6;

    // NumericKeyPadView_ViewBinding assigns these.
    View button0;
    View button1;
    View button2;
    View button3;
    View button4;
    View button5;
    View button6;
    View button7;
    View button8;
    View button9;
    View fingerPrintImageView;
    View buttonDelete;

    private String input = "";
    private TextChangeListener textChangeListener;

    public NumericKeyPadView(Context context) {
        super(context);
        initView();
    }

    public NumericKeyPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NumericKeyPadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_numeric_keypad, this, true);
        // Binding must come before the listener setup below, because the button fields stay null
        // until it runs.
        ButterKnife.bind(this, root);

        // Array position i stands for digit i, so the buttons must be listed in order; each lambda
        // captures its own string, e.g. position 7 appends "7".
        View[] digits = {button0, button1, button2, button3, button4, button5, button6, button7, button8, button9};
        for (int i = 0; i < digits.length; i++) {
            final String digit = String.valueOf(i);
            digits[i].setOnClickListener(v -> appendDigit(digit));
        }
        buttonDelete.setOnClickListener(v -> deleteDigit());
        // INVISIBLE keeps the icon's space in the layout, so the keypad does not shift when the
        // icon is shown.
        setFingerPrintAuthEnabled(false);
    }

    private void appendDigit(String digit) {
        // At six digits further presses are ignored, e.g. "123456" stays unchanged and no change
        // is reported.
        if (input.length() < PIN_LENGTH) {
            input += digit;
            notifyChanged();
        }
    }

    private void deleteDigit() {
        if (input.length() > 0) {
            input = input.substring(0, input.length() - 1);
            notifyChanged();
        }
    }

    private void notifyChanged() {
        if (textChangeListener != null) {
            textChangeListener.onPinChanged(input);
        }
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setFingerPrintAuthEnabled(boolean enabled) {
        fingerPrintImageView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Empties the input and reports "" so the PIN display and its checks start over.
     */
    public void clearInput() {
        input = "";
        notifyChanged();
    }

    public interface TextChangeListener {
        void onPinChanged(String password);
    }
}
