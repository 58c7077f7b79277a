/*
 * Adapter for a country spinner. Each row shows a flag icon, loaded by Picasso from the country's
 * flag URL, and the country's phone code as text. getView and getDropDownView share one builder
 * that differs only in the layout resource. getCountries exposes the backing list, so callers can
 * map a selected position back to its item.
 */
package com.fenrenia.wallet.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrenia.wallet.R;
import com.squareup.picasso.Picasso;

import api.transfer.response.CountryListResponse;

import java.util.List;

public class CountryAdapter extends BaseAdapter {
    Context context;
    List<CountryListResponse.CountryItem> countries;
    LayoutInflater inflater;

    public CountryAdapter(Context applicationContext, List<CountryListResponse.CountryItem> countries) {
        this.context = applicationContext;
        this.countries = countries;
        inflater = LayoutInflater.from(applicationContext);
    }


    /**
     * Inflates a new view on every call and does not reuse convertView. The flag load is skipped
     * when the URL is null or empty, so the icon keeps whatever the layout gives it.
     */
    private View createItemView(int position, View convertView, int resource)
    {
        View view = inflater.inflate(resource, null);
        ImageView icon = view.findViewById(R.id.countryImageView);
        TextView names = view.findViewById(R.id.countryCodeTextView) ;

        // Both the flag and the phone code are read from the same position in the list passed to
        // the constructor. That list is held by reference, so the row count follows its current
        // size.
        if(countries.get(position).countryFlag != null && !countries.get(position).countryFlag.isEmpty())
            Picasso.with(context).load(countries.get(position).countryFlag).into(icon);
        names.setText(countries.get(position).phoneCode);
        return view;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return createItemView(i, view, R.layout.simple_list_item);
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return createItemView(i, view, R.layout.simple_list_item_dropdown);
    }

    public List<CountryListResponse.CountryItem> getCountries() {
        return countries;
    }
}
