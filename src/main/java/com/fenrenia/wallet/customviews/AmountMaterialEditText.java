/*
 * Gives a MaterialEditText the same positive-amount rules: one input filter computes the text an
 * edit would create and refuses it when it begins with "0", "." or "-". It also refuses text that
 * has too many digits for targetCurrencyCode. Each keystroke reads the limits again, so changing
 * the currency affects later input only.
 */
package com.fenrenia.wallet.customviews;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;

public class AmountMaterialEditText extends MaterialEditText {
    /**
     * Matched after lowercasing; null uses the default limits.
     */
    private String targetCurrencyCode = "SGD";

    public AmountMaterialEditText(Context context) {
        super(context);
        setupInput();
    }

    public AmountMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInput();
    }

    public AmountMaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupInput();
    }

    private void setupInput() {
        setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new DigitsKeyListener(Boolean.FALSE, Boolean.TRUE) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The candidate is the current text with the edited range replaced by the
                // insertion, e.g. "5.6" with "4" typed at the start gives "45.6".
                String newText = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                // Returning "" turns the inserted characters into nothing, which drops an
                // insertion. A deletion already has an empty source, so it still happens, even
                // when the remaining text starts with "0".
                if (newText.startsWith("0") || newText.startsWith(".") || newText.startsWith("-")) {
                    return "";
                }

                if (!newText.contains(".")) {
                    // A number without a dot may hold at most getBeforeDecimal characters, e.g.
                    // ten digits pass and an eleventh is refused; once a dot exists, only the
                    // digits after it are limited.
                    if (newText.length() > getBeforeDecimal()) {
                        return "";
                    }
                } else {
                    int indexOfDot = newText.indexOf(".");
                    String afterDot = newText.substring(indexOfDot + 1);
                    // E.g. "VND" allows 4 places, so "3.1415" passes and "3.14159" fails; any
                    // unlisted code allows 2, so "3.141" fails.
                    if (afterDot.length() > getAfterDecimal()) {
                        return "";
                    }
                }


                // Characters that pass the checks still go through the unsigned, decimal-allowing
                // platform digits filter.
                return super.filter(source, start, end, dest, dstart, dend);
            }
        };
        setFilters(filters);
    }

    private int getBeforeDecimal() {
        // All paths yield 10.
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
