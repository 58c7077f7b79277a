/*
 * A compound input that accepts either a free-text alias or a phone number. initViews inflates the
 * layout and wires a country spinner to a CountryCodePicker. It also adds a text watcher that
 * reports phone validity to the TextChangeListener. restrictToPhone switches the input mode and
 * keeps the country section visible; otherwise the section appears only while the text is a valid
 * phone. setCountries must run before any String-based country selection, because that path reads
 * the spinner's CountryAdapter.
 */
package com.fenrenia.wallet.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.fenrenia.wallet.R;
import com.fenrenia.wallet.common.CountryAdapter;

import api.transfer.response.CountryListResponse;
import app.core.Logger;
import app.core.StringFormatter;

import java.util.List;

public class AliasEditText extends FrameLayout {
    private LayoutInflater inflater;
    private View rootView;
    private CountryCodePicker countryPicker;
    private EditText numberEditText;
    private View countrySection;
    private Spinner countrySpinner;
    private ImageView contactImage;
    private TextView errorText, hintText;
    /**
     * Trimmed phone code of the spinner's last selected item; stays "" until the spinner reports a
     * selection.
     */
    private String selectedCountryCode = "";


    private TextChangeListener textChangeListener;
    private ClearListener clearListener;

    /**
     * Read by initViews, updateInputMode, updateValidity and isPhoneNumber; false means alias
     * mode.
     */
    private boolean restrictToPhone = false;
    /**
     * Null until setHint receives a non-null value; while null, updateInputMode writes the default
     * hint for the current mode.
     */
    private String hint = null;
    /**
     * Uppercased network country ISO from the TelephonyManager, or "" when that service is absent;
     * used only to choose the default country.
     */
    String countryIso = "";

    public AliasEditText(Context context) {
        super(context);

        initViews();
    }

    public AliasEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initViews runs first so the child views exist before attributes are applied.
        initViews();
        applyAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AliasEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
        applyAttributes(attrs);
    }

    public AliasEditText(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews();
        applyAttributes(attrs);
    }


    private void applyAttributes(AttributeSet attrs) {
    }

    /**
     * Unknown or empty codes fall back to "+1"; e.g. "sg" becomes "SG" and returns "+65", while ""
     * returns "+1".
     */
    private static String countryCodeForIso(String iso) {
        switch (iso.toUpperCase()) {
            case "PH":
                return "+63";
            case "SG":
                return "+65";
            case "IN":
                return "+91";
            case "US":
                return "+1";
            default:
                return "+1";
        }
    }

    private boolean isValidNumber(String phoneNumber) {
        return StringFormatter.isValidPhone(phoneNumber);
    }

    private void initViews() {
        inflater = LayoutInflater.from(getContext());

        // Clears existing children so the inflated layout is the only content.
        this.removeAllViewsInLayout();


        TelephonyManager manager =
                (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            countryIso = manager.getNetworkCountryIso().toUpperCase();
        }

        rootView = inflater.inflate(R.layout.layout_alias_text, this, true);

        countryPicker = rootView.findViewById(R.id.ccpPicker);
        numberEditText = rootView.findViewById(R.id.numberEditText);
        countrySection = rootView.findViewById(R.id.sectionCountryPicker);
        countrySpinner = rootView.findViewById(R.id.numberCodeSpinner);
        contactImage = rootView.findViewById(R.id.contactImageView);
        errorText = rootView.findViewById(R.id.errorTextView);
        hintText = rootView.findViewById(R.id.topHinttextView);

        // At construction restrictToPhone is still false, so the section starts hidden.
        countrySection.setVisibility(restrictToPhone ? View.VISIBLE : View.GONE);

        // Starts with no clear listener and the contact icon hidden until showClearButton is
        // called.
        hideClearButton();
        updateInputMode();

        countrySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // The cast assumes setCountries installed a CountryAdapter; any failure here,
                    // including a missing adapter, is logged below and the selection is otherwise
                    // ignored.
                    CountryListResponse.CountryItem item = ((CountryAdapter) countrySpinner.getAdapter()).getCountries().get(position);

                    selectedCountryCode = item.phoneCode.trim();
                    if (selectedCountryCode != null && !selectedCountryCode.isEmpty()) {
                        // The "+" is stripped before parsing, e.g. "+65" sets the picker default
                        // to 65, and resetting to default makes the picker follow the spinner. A
                        // non-numeric code throws and is logged.
                        countryPicker.setDefaultCountryUsingPhoneCode(Integer.parseInt(selectedCountryCode.replace("+", "")));
                        countryPicker.resetToDefaultCountry();
                    }
                    // The same text may be valid or invalid under another country, so validity is
                    // re-sent on every selection.
                    boolean isValidPhone = isValidNumber(numberEditText.getText().toString());
                    if (textChangeListener != null) {
                        textChangeListener.onValidityChanged(isValidPhone);
                    }
                } catch (Exception e) {
                    Logger.recordException(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        numberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateValidity(editable.toString());
                // A shown error is cleared as soon as non-blank text is entered; blank text keeps
                // it.
                if (!editable.toString().trim().isEmpty()) errorText.setText("");
            }
        });

        // Does nothing until showClearButton supplies a listener; hideClearButton removes it
        // again.
        contactImage.setOnClickListener(view -> {
            if (clearListener != null) {
                clearListener.onClear();
            }
        });

        // Links the picker to the number field so isValidFullNumber, getFullNumber and
        // getFullAlias use the current text with the picker's country.
        countryPicker.registerCarrierNumberEditText(numberEditText);
        setEditable(true);
    }

    private void updateValidity(String phoneText) {
        boolean isValidPhone = isValidNumber(phoneText);

        // In alias mode, text that is not a valid phone hides the country section, e.g. an email
        // address; a valid number shows it.
        countrySection.setVisibility((isValidPhone || restrictToPhone) ? View.VISIBLE : View.GONE);
        if (textChangeListener != null) {
            textChangeListener.onValidityChanged(isValidPhone);
        }
    }

    /**
     * Maps the network ISO to a dialing code and selects the first spinner item whose phoneCode
     * equals it exactly.
     */
    private void selectDefaultCountry() {
        this.setCountrySelection(countryCodeForIso(countryIso));
    }

    private void updateInputMode() {
        if (restrictToPhone) {
            countrySection.setVisibility(View.VISIBLE);
            numberEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            // A caller-set hint, even a blank one, is kept when the mode changes.
            if (hint == null) {
                numberEditText.setHint(R.string.PhoneNumber);
                hintText.setText(R.string.PhoneNumber);
            }
            // Limits phone input to digits, "+", parentheses, space and hyphen.
            numberEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789+() -"));
        } else {
            countrySection.setVisibility(View.GONE);
            numberEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            if (hint == null) {
                numberEditText.setHint(R.string.hint_alias);
                hintText.setText(R.string.hint_alias);
            }
            numberEditText.setKeyListener(TextKeyListener.getInstance());
        }
    }

    public void hideClearButton() {
        clearListener = null;
        contactImage.setVisibility(View.GONE);
    }

    public void showClearButton(final ClearListener clearListener) {
        this.clearListener = clearListener;
        contactImage.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the number against the picker's selected country, unlike isPhoneNumber, which only
     * runs StringFormatter on the text.
     */
    public boolean isPhoneNumberValid() {
        return countryPicker.isValidFullNumber();
    }

    public boolean isPhoneNumber() {
        // In phone-restricted mode this is true even for empty or invalid text.
        return restrictToPhone || isValidNumber(getAlias());
    }

    public String getAlias() {
        return numberEditText.getText().toString().trim();
    }

    /**
     * Spaces are always removed. When countryPicker.isValidFullNumber() is true, "+", the picker's country code
     * and the hyphen-free text are joined, e.g. "912-3456" with code 65 gives "+659123456".
     * Otherwise hyphens stay.
     */
    public String getFullAlias() {
        String fullAlias = numberEditText.getText().toString().replace(" ", "").trim();
        if (countryPicker.isValidFullNumber())
            fullAlias = "+" + countryPicker.getSelectedCountryCode() + fullAlias.replace("-", "");

        return fullAlias;
    }

    public String getFullNumber() {
        return countryPicker.getFullNumber();
    }

    public String getSelectedCountryCode() {
        return selectedCountryCode;
    }

    /**
     * Each call replaces the adapter, then selects the country for the network ISO.
     */
    public void setCountries(List<CountryListResponse.CountryItem> countries) {
        countrySpinner.setAdapter(new CountryAdapter(getContext(), countries));
        selectDefaultCountry();
    }

    public void setCountrySelection(int index) {
        countrySpinner.setSelection(index);
    }

    public void setCountrySelection(String code) {
        int index = 0;
        boolean found = false;
        // Throws if setCountries has not installed an adapter yet.
        CountryAdapter adapter = (CountryAdapter) countrySpinner.getAdapter();
        List<CountryListResponse.CountryItem> countries = adapter.getCountries();
        for (CountryListResponse.CountryItem item : countries) {
            // Compares untrimmed phoneCode strings exactly, so "+65" and "65" do not match.
            if (item.phoneCode.equals(code)) {
                found = true;
                break;
            } else {
                index++;
            }
        }
        // no matching country selects -1
        if (!found) {
            index = -1;
        }
        setCountrySelection(index);
    }

    /**
     * Enables or disables the text field and the country spinner together.
     */
    public void setEditable(boolean editable) {
        if (editable)
            numberEditText.setEnabled(true);
        else
            numberEditText.setEnabled(false);
        countrySpinner.setEnabled(editable);
    }

    public void setError(int errorStringResId) {
        errorText.setText(errorStringResId);
    }


    public void setError(String errorString) {
        errorText.setText(errorString);
    }

    public void setHint(String hint) {
        // Null is ignored and the previous hint stays; a blank string hides the top hint label and
        // empties the field hint.
        if (hint != null) {
            this.hint = hint;
            if (this.hint.trim().length() == 0) {
                numberEditText.setHint("");
                hintText.setVisibility(View.GONE);
            } else {
                numberEditText.setHint(this.hint);
                hintText.setText(this.hint);
                hintText.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setPhoneNumberValidityChangeListener(CountryCodePicker.PhoneNumberValidityChangeListener listener) {
        countryPicker.setPhoneNumberValidityChangeListener(listener);
    }

    /**
     * Re-applies input type, key listener, default hint and section visibility for the new mode;
     * validity is not re-sent until the text or the country changes.
     */
    public void setRestrictOnlyToPhone(boolean restrictOnlyToPhone) {
        restrictToPhone = restrictOnlyToPhone;
        updateInputMode();
    }

    public void setText(String string) {
        numberEditText.setText(string);
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public interface ClearListener {
        void onClear();
    }


    /**
     * Receives the StringFormatter phone validity after each edit and each spinner selection.
     */
    public interface TextChangeListener {
        void onValidityChanged(boolean isValidNumber);
    }
}
