// Stand-in for Braintree card-form's com.braintreepayments.cardform.view.CardForm (an AAR): a form
// of real EditTexts for the card number, expiry (MM/YY), CVV and cardholder name, plus postal code
// and mobile number, each shown by setup when required (the name is optional and always shown).
// A required field is valid when: number 12-19 digits passing the Luhn check; expiry month 1-12
// and not before the current month; CVV 3-4 digits; postal code and mobile number not empty.
// Card scanning needs a camera, which is not available here.
package com.braintreepayments.cardform.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.cardform.OnCardFormSubmitListener;
import com.braintreepayments.cardform.OnCardFormValidListener;

import java.util.Calendar;

public class CardForm extends LinearLayout {
    private final EditText cardNumberField;
    private final EditText expirationField;
    private final EditText cvvField;
    private final EditText cardholderNameField;
    private final EditText postalCodeField;
    private final EditText mobileNumberField;

    private boolean cardRequired;
    private boolean expirationRequired;
    private boolean cvvRequired;
    private boolean postalCodeRequired;
    private boolean mobileNumberRequired;
    private String actionLabel;

    private OnCardFormValidListener validListener;
    private OnCardFormSubmitListener submitListener;
    private boolean valid;

    public CardForm(Context context) {
        this(context, null);
    }

    public CardForm(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        cardNumberField = addField("Card number", InputType.TYPE_CLASS_NUMBER);
        expirationField = addField("Expiration (MM/YY)", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        cvvField = addField("CVV", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        cardholderNameField = addField("Cardholder name", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        postalCodeField = addField("Postal code", InputType.TYPE_CLASS_TEXT);
        mobileNumberField = addField("Mobile number", InputType.TYPE_CLASS_PHONE);
    }

    private EditText addField(String hint, int inputType) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        field.setInputType(inputType);
        field.setVisibility(GONE);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean nowValid = isValid();
                if (nowValid != valid) {
                    valid = nowValid;
                    if (validListener != null) {
                        validListener.onCardFormValid(nowValid);
                    }
                }
            }
        });
        field.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && submitListener != null) {
                submitListener.onCardFormSubmit();
                return true;
            }
            return false;
        });
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return field;
    }

    public CardForm cardRequired(boolean required) {
        cardRequired = required;
        return this;
    }

    public CardForm expirationRequired(boolean required) {
        expirationRequired = required;
        return this;
    }

    public CardForm cvvRequired(boolean required) {
        cvvRequired = required;
        return this;
    }

    public CardForm postalCodeRequired(boolean required) {
        postalCodeRequired = required;
        return this;
    }

    public CardForm mobileNumberRequired(boolean required) {
        mobileNumberRequired = required;
        return this;
    }

    public CardForm actionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
        return this;
    }

    /**
     * Shows the required fields, gives the last one the done action with the action label, and
     * keeps the card details out of screenshots (FLAG_SECURE).
     */
    public void setup(AppCompatActivity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        cardNumberField.setVisibility(cardRequired ? VISIBLE : GONE);
        expirationField.setVisibility(expirationRequired ? VISIBLE : GONE);
        cvvField.setVisibility(cvvRequired ? VISIBLE : GONE);
        cardholderNameField.setVisibility(VISIBLE);
        postalCodeField.setVisibility(postalCodeRequired ? VISIBLE : GONE);
        mobileNumberField.setVisibility(mobileNumberRequired ? VISIBLE : GONE);

        EditText last = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                ((EditText) child).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                last = (EditText) child;
            }
        }
        last.setImeOptions(EditorInfo.IME_ACTION_DONE);
        if (actionLabel != null) {
            last.setImeActionLabel(actionLabel, EditorInfo.IME_ACTION_DONE);
        }
    }

    public void setOnCardFormValidListener(OnCardFormValidListener listener) {
        validListener = listener;
    }

    public void setOnCardFormSubmitListener(OnCardFormSubmitListener listener) {
        submitListener = listener;
    }

    public boolean isValid() {
        boolean result = true;
        if (cardRequired) {
            result = isValidCardNumber(getCardNumber());
        }
        if (expirationRequired) {
            result = result && isValidExpiration(getExpirationMonth(), getExpirationYear());
        }
        if (cvvRequired) {
            result = result && getCvv().matches("[0-9]{3,4}");
        }
        if (postalCodeRequired) {
            result = result && !postalCodeField.getText().toString().trim().isEmpty();
        }
        if (mobileNumberRequired) {
            result = result && !mobileNumberField.getText().toString().trim().isEmpty();
        }
        return result;
    }

    // Luhn: from the right, every second digit is doubled (less 9 above 9); the sum ends in 0.
    private static boolean isValidCardNumber(String number) {
        if (!number.matches("[0-9]{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    // A card is valid through the last day of its expiry month; a 2-digit year is 20YY.
    private static boolean isValidExpiration(String month, String year) {
        if (!month.matches("[0-9]{2}") || !year.matches("[0-9]{2}|[0-9]{4}")) {
            return false;
        }
        int mm = Integer.parseInt(month);
        int yyyy = Integer.parseInt(year) + (year.length() == 2 ? 2000 : 0);
        if (mm < 1 || mm > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        return yyyy > thisYear || (yyyy == thisYear && mm >= now.get(Calendar.MONTH) + 1);
    }

    // The number without spaces or dashes.
    public String getCardNumber() {
        return cardNumberField.getText().toString().replaceAll("[ -]", "");
    }

    // The expiry's digits are MMYY or MMYYYY (a "/" between them is dropped).
    private String getExpirationDigits() {
        return expirationField.getText().toString().replaceAll("[^0-9]", "");
    }

    public String getExpirationMonth() {
        String digits = getExpirationDigits();
        return digits.length() >= 2 ? digits.substring(0, 2) : "";
    }

    public String getExpirationYear() {
        String digits = getExpirationDigits();
        return digits.length() > 2 ? digits.substring(2) : "";
    }

    public String getCvv() {
        return cvvField.getText().toString().trim();
    }

    public String getCardholderName() {
        return cardholderNameField.getText().toString().trim();
    }

    // Card scanning needs the device camera.
    public boolean isCardScanningAvailable() {
        return false;
    }

    // Does nothing while scanning is unavailable.
    public void scanCard(Activity activity) {
    }

    // The save-card box is shown only on request (saveCardCheckBoxVisible), which this app never
    // makes, so it is never checked.
    public boolean isSaveCardCheckBoxChecked() {
        return false;
    }
}
