// Stand-in for hbb20's CountryCodePicker (com.hbb20.CountryCodePicker, an AAR): shows "+code" of
// the selected country and checks the number typed in the registered field. Without the
// library's numbering plans, a full number is valid when the field holds at least 6 digits and,
// with the country code, at most 15 (the E.164 limit). The default country is +1 until the app
// sets one.
package com.hbb20;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CountryCodePicker extends LinearLayout {
    private final TextView codeTextView;
    private int defaultPhoneCode = 1;
    private int selectedPhoneCode = 1;
    private EditText carrierNumberEditText;
    private PhoneNumberValidityChangeListener validityChangeListener;
    private boolean reportedValidity;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        codeTextView = new TextView(context);
        addView(codeTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showSelectedCountry();
    }

    private void showSelectedCountry() {
        codeTextView.setText("+" + selectedPhoneCode);
    }

    public void setDefaultCountryUsingPhoneCode(int phoneCode) {
        defaultPhoneCode = phoneCode;
    }

    public void resetToDefaultCountry() {
        selectedPhoneCode = defaultPhoneCode;
        showSelectedCountry();
        reportValidity();
    }

    public String getSelectedCountryCode() {
        return String.valueOf(selectedPhoneCode);
    }

    public void registerCarrierNumberEditText(EditText editText) {
        carrierNumberEditText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reportValidity();
            }
        });
        reportValidity();
    }

    // The registered field's digits, without spaces, dashes or brackets.
    private String getCarrierDigits() {
        return carrierNumberEditText == null ? "" : carrierNumberEditText.getText().toString().replaceAll("[^0-9]", "");
    }

    public boolean isValidFullNumber() {
        String digits = getCarrierDigits();
        return digits.length() >= 6 && getSelectedCountryCode().length() + digits.length() <= 15;
    }

    // The country code and the number's digits, without "+".
    public String getFullNumber() {
        return getSelectedCountryCode() + getCarrierDigits();
    }

    public void setPhoneNumberValidityChangeListener(PhoneNumberValidityChangeListener listener) {
        validityChangeListener = listener;
        if (listener != null && carrierNumberEditText != null) {
            reportedValidity = isValidFullNumber();
            listener.onValidityChanged(reportedValidity);
        }
    }

    // Tells the listener when the validity differs from what it was last told.
    private void reportValidity() {
        boolean valid = isValidFullNumber();
        if (valid != reportedValidity) {
            reportedValidity = valid;
            if (validityChangeListener != null) {
                validityChangeListener.onValidityChanged(valid);
            }
        }
    }

    public interface PhoneNumberValidityChangeListener {
        void onValidityChanged(boolean isValidNumber);
    }
}
