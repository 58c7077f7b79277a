/*
 * Shows a searchable single-choice list of countries loaded from the server and returns the chosen
 * one to the calling screen. onCreate starts Api.getOpenSafe. On success, populateCountries fills
 * the name list and two maps keyed by name, then builds CountryAdapter over that same list. Each
 * edit of the search field runs filterCountries, which rebuilds the visible list in place, stores
 * the query in searchText for highlighting, and keeps the chosen country selected. The accept
 * button reads the adapter's selection and returns the name, id and phone code with RESULT_OK.
 */
package com.fenrenia.wallet.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.UserSession;

import app.api.Api;
import app.api.Callback;
import api.transfer.response.CountryListResponse;
import app.core.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class CountrySelectScreen extends KycGateActivity {

    /**
     * Stays null until the country list loads; both the accept handler and the search watcher
     * depend on that.
     */
    private CountryAdapter adapter;
    /**
     * Country names in server order. After populateCountries, this same list object is the
     * adapter's visibleCountries, so every filter clears and refills it.
     */
    ArrayList<String> countryNames;
    /**
     * Both maps are keyed by country name, so a name that appears twice keeps only the id and
     * phone code of its last occurrence.
     */
    HashMap<String, String> countryIds, countryPhoneCodes;
    ImageView backIconImageView;
    EditText searchEditText;
    ListView listView;
    Button acceptButton;
    /**
     * Set from the adapter when accept is pressed; empty means nothing was chosen.
     */
    String selectedCountry;
    /**
     * Query from the last filterCountries call, already trimmed and lower-cased; getView reads it
     * to highlight matches, and null or empty turns highlighting off.
     */
    String searchText;

    public CountrySelectScreen() {
        this.countryNames = new ArrayList<>();
        this.countryIds = new HashMap<>();
        this.countryPhoneCodes = new HashMap<>();
        this.selectedCountry = "";
    }

    /**
     * Runs from the API success callback and hides the progress shown in onCreate. It appends
     * rather than replaces, which is why onCreate clears countryNames before the request.
     */
    private void populateCountries(CountryListResponse response) {
        dismissProgress();
        for (CountryListResponse.CountryItem country : response.data.countries) {
            countryNames.add(country.countryName);
            countryIds.put(country.countryName, country.id);
            countryPhoneCodes.put(country.countryName, country.phoneCode);
        }

        adapter = new CountryAdapter(this, countryNames);
        listView.setAdapter(adapter);
    }

    /**
     * Works over two lists: allCountries, a private copy fixed at construction, and
     * visibleCountries, the filtered list that getView draws from. selectedPosition indexes
     * visibleCountries, so every change to that list must move it.
     */
    private class CountryAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        ArrayList<String> allCountries;
        ArrayList<String> visibleCountries;

        /**
         * -1 means no row is checked.
         */
        private int selectedPosition = -1;

        /**
         * Cached in the row's tag so a recycled row skips findViewById.
         */
        private class ViewHolder {
            private RadioButton radioButton;
            private TextView label;
        }

        /*************
         * CountryAdapter Constructor
         *****************/
        public CountryAdapter(Context context, ArrayList<String> countries) {
            // allCountries is a copy because visibleCountries is the caller's own list, which is
            // cleared on every filter.
            this.context = context;
            allCountries = new ArrayList<>();
            allCountries.addAll(countries);
            visibleCountries = countries;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return visibleCountries.size();
        }

        @Override
        public Object getItem(int position) {
            return visibleCountries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids change whenever the list is filtered.
            return position;
        }

        // Called when a row's RadioButton or label is clicked
        private void onRowClicked(View v) {
            // Update the selected RadioButton position
            selectedPosition = (int) v.getTag();
            // Notify the data set has been changed
            notifyDataSetChanged();
        }

        /**
         * Returns the name at the stored index in the list as it is currently filtered;
         * filterCountries moves that index with the chosen name. An empty string means no
         * selection.
         */
        public String getSelectedCountry() {
            if (selectedPosition != -1) {
                return visibleCountries.get(selectedPosition);
            } else {
                return "";
            }
        }

        /**
         * Example: with "India" selected and query "ind", the list is cut to names containing
         * "ind" and selectedPosition becomes India's index there. With a query matching nothing,
         * the list empties, a toast shows, and the selection becomes -1. Matching lower-cases with
         * the default locale.
         */
        public void filterCountries(String query) {
            // Read before the list is cleared, since getSelectedCountry indexes visibleCountries.
            String chosen = getSelectedCountry();
            // Stored before lower-casing here; the watcher already passes lower-case text, and
            // getView lower-cases both sides again.
            searchText = query;
            query = query.toLowerCase(Locale.getDefault());
            visibleCountries.clear();

            if (query.length() == 0) {
                visibleCountries.addAll(allCountries);
            } else {
                for (String country : allCountries) {
                    if (country.toLowerCase(Locale.getDefault()).contains(query)) {
                        visibleCountries.add(country);
                    }
                }

                if (visibleCountries.size() == 0) {
                    showToast(getResources().getString(R.string.NoCountryFound));
                }
            }

            // The chosen country keeps its selection at its new row, or loses it when hidden.
            selectedPosition = visibleCountries.indexOf(chosen);
            // Redraws every row so radio states and highlights match the new list.
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            CountryAdapter.ViewHolder holder;

            if (view == null) {
                holder = new CountryAdapter.ViewHolder();
                view = inflater.inflate(R.layout.list_custom_row_layout, parent, false);

                holder.label = view.findViewById(R.id.label);
                holder.radioButton = view.findViewById(R.id.radio_button);
                view.setTag(holder);
            } else {
                holder = (CountryAdapter.ViewHolder) view.getTag();
            }

            holder.label.setText(visibleCountries.get(position));
            // Only the row at selectedPosition is checked; a recycled row is reset explicitly, so
            // it never keeps an old check.
            holder.radioButton.setChecked(position == selectedPosition);
            // Position tags are refreshed on every bind because a recycled row would otherwise
            // carry its previous position; onRowClicked reads these tags.
            holder.radioButton.setTag(position);
            holder.label.setTag(position);

            // Listeners are reattached on each bind, and both the radio button and the label
            // select the row.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClicked(v);
                }
            });
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClicked(v);
                }
            });

            if (searchText != null && !searchText.isEmpty()) {
                // The match is found case-insensitively with Locale.US. Example: query "ind" on
                // "India" gives startPos 0 and endPos 3, so "Ind" is drawn bold in colorPrimary.
                int startPos = visibleCountries.get(position).toLowerCase(Locale.US).indexOf(searchText.toLowerCase(Locale.US));
                int endPos = startPos + searchText.length();

                // With no match, startPos is -1 and the plain name is shown; endPos is not used.
                if (startPos != -1) {
                    Spannable spannable = new SpannableString(visibleCountries.get(position));
                    // A single state set with no entries matches every view state, so the colour
                    // applies in all states.
                    ColorStateList blueColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{context.getResources().getColor(R.color.colorPrimary)});
                    TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, blueColor, null);
                    spannable.setSpan(highlightSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.label.setText(spannable);
                } else {
                    holder.label.setText(visibleCountries.get(position));
                }
            } else {
                holder.label.setText(visibleCountries.get(position));
            }

            return view;
        }
    }

    /**
     * Error path of the country request: the list stays empty and adapter stays null.
     */
    private void showLoadError(String message) {
        dismissProgress();
        showToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_screen);
        hideActionBar();

        Toolbar toolbar = findViewById(R.id.toolbar);
        listView = findViewById(R.id.countryListView);
        searchEditText = findViewById(R.id.countryEditText);
        backIconImageView = findViewById(R.id.backIconImageView);
        acceptButton = findViewById(R.id.acceptButton);

        UserSession.register(this);

        // With no connection only the dialog shows; the list never loads and adapter stays null.
        if (!isNetworkConnected()) {
            showNoInternetDialog();
        } else {
            // Cleared before the request because populateCountries appends.
            countryNames.clear();
            showProgress();
            Api.getOpenSafe(new Callback<CountryListResponse>() {
                @Override
                public void onSuccess(CountryListResponse data) {
                    populateCountries(data);
                }

                @Override
                public void onError(String message) {
                    showLoadError(message);
                }
            });
        }

        backIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Trimmed and lower-cased with the default locale before filtering.
                    String text = searchEditText.getText().toString().trim().toLowerCase(Locale.getDefault());
                    adapter.filterCountries(text);
                } catch (Exception e) {
                    Logger.recordException(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name goes out as "editTextValue", and "countryID" and "countryPhoneCode" are
                // looked up by that name. With no selection, or no list loaded yet, a toast shows
                // and the screen stays open.
                selectedCountry = adapter == null ? "" : adapter.getSelectedCountry();

                if (!selectedCountry.isEmpty()) {
                    Intent returnIntent = new Intent();

                    returnIntent.putExtra("editTextValue", selectedCountry);
                    returnIntent.putExtra("countryID", countryIds.get(selectedCountry));
                    returnIntent.putExtra("countryPhoneCode", countryPhoneCodes.get(selectedCountry));

                    // setResult comes before finish so the caller receives these extras.
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } else showToast(getResources().getString(R.string.SearchCountryName));
            }
        });
    }
}
