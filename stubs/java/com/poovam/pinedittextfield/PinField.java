// Stand-in for poovam's pin field (com.poovam.pinedittextfield.PinField, an AAR): an EditText that
// takes as many characters as it has fields and tells its listener when all are filled. The
// number of fields is the layout's android:maxLength, else 6.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class PinField extends EditText {
    private int numberOfFields = 6;
    private OnTextCompleteListener onTextCompleteListener;

    public PinField(Context context) {
        this(context, null);
    }

    public PinField(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the layout's own length counts: EditText itself brings a default length filter.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
        numberOfFields = a.getInt(0, numberOfFields);
        a.recycle();
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberOfFields)});
        // One character's width per field.
        setMinEms(numberOfFields);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == numberOfFields && onTextCompleteListener != null
                        && onTextCompleteListener.onTextComplete(s.toString())) {
                    hideKeyboard();
                }
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        onTextCompleteListener = listener;
    }

    /**
     * Told the text once every field is filled; returning true closes the keyboard.
     */
    public interface OnTextCompleteListener {
        boolean onTextComplete(String enteredText);
    }
}
