/*
 * Restricts an edit text to positive decimal amounts. A single input filter builds the text an
 * edit would produce. It rejects the edit when that text starts with "0", "." or "-", or exceeds
 * the digit limits for targetCurrencyCode. The limits are read on every edit, so a currency change
 * applies only to later keystrokes, not to text already present.
 */
package com.fenrenia.wallet.customviews;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class AmountEditText extends AppCompatEditText {
    /**
     * Compared case-insensitively; null falls back to the default limits.
     */
    private String targetCurrencyCode = "SGD";

    public AmountEditText(Context context) {
        super(context);
        initInput();
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInput();
    }

    public AmountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInput();
    }

    private void initInput() {
        setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new DigitsKeyListener(Boolean.FALSE, Boolean.TRUE) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The candidate text is the current text with the edited range replaced by the
                // inserted text, e.g. "2.5" with "1" typed at the start gives "12.5".
                String newText = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                // Returning "" replaces the inserted text with nothing, so an insertion is
                // dropped. A deletion, whose source is already empty, still goes through even if
                // the result starts with "0".
                if (newText.startsWith("0") || newText.startsWith(".") || newText.startsWith("-")) {
                    return "";
                }

                if (!newText.contains(".")) {
                    // Without a dot the whole text is capped at getBeforeDecimal digits, so an
                    // eleventh digit is dropped; with a dot only the fraction length is checked.
                    if (newText.length() > getBeforeDecimal()) {
                        return "";
                    }
                } else {
                    int indexOfDot = newText.indexOf(".");
                    String afterDot = newText.substring(indexOfDot + 1);
                    // E.g. for "IDR" the limit is 4, so "12.3456" is accepted and "12.34567" is
                    // not; for "SGD" the limit is 2 and "12.345" is rejected.
                    if (afterDot.length() > getAfterDecimal()) {
                        return "";
                    }
                }


                // The platform digits filter, built unsigned with decimals allowed, then decides
                // what remains of the inserted characters.
                return super.filter(source, start, end, dest, dstart, dend);
            }
        };
        setFilters(filters);
    }

    private int getBeforeDecimal() {
        // Every branch returns 10.
        if (targetCurrencyCode != null) {
            switch (targetCurrencyCode.toLowerCase()) {
                case "idr":
                case "vnd":
                    return 10;
                case "irr":
                case "ves":
                case "sll":
                case "uzs":
                case "gnf":
                case "lak":
                case "pyg":
                case "khr":
                case "std":
                case "byr":
                case "ugx":
                default:
                    return 10;
            }
        } else {
            return 10;
        }
    }

    private int getAfterDecimal() {
        if (targetCurrencyCode != null) {
            switch (targetCurrencyCode.toLowerCase()) {
                case "irr":
                case "ves":
                case "sll":
                case "uzs":
                case "gnf":
                case "lak":
                case "pyg":
                case "khr":
                case "std":
                case "byr":
                case "ugx":
                case "vnd":
                case "idr":
                    return 4;
                default:
                    return 2;
            }
        } else {
            return 2;
        }
    }

    public String getTargetCurrencyCode() {
        return targetCurrencyCode;
    }

    public void setTargetCurrencyCode(String targetCurrencyCode) {
        this.targetCurrencyCode = targetCurrencyCode;
    }
}
