/*
 * Shows a list of strings in a recycler view, narrowed by a case-insensitive substring query, and
 * reports taps as indexes into the full list. Each filter pass rebuilds the visible list from the
 * full one and refreshes the whole view.
 */
package com.fenrenia.wallet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;

import java.util.ArrayList;
import java.util.List;

public class SelectableListAdapter extends RecyclerView.Adapter<SelectableListAdapter.ItemViewHolder> {

    public interface OnItemSelectedListener {
        void onItemClick(int pos);
    }

    /**
     * Held by reference. Filtering reads it but never changes it.
     */
    private List<String> allItems;     // full list
    private List<String> filteredItems; // list after filter
    private OnItemSelectedListener listener;
    private String query = "";
    // constructor
    public SelectableListAdapter(List<String> items, OnItemSelectedListener listener) {
        this.allItems = items;
        this.filteredItems = new ArrayList<>();
        this.listener = listener;
        applyFilter(); // apply initial empty filter
    }

    // apply filter based on current query
    private void applyFilter() {
        // The query was already trimmed and lowercased, so lowering each item makes the match
        // case-insensitive: query "ban" keeps "Central Bank" and drops "Wallet".
        filteredItems.clear();
        if (query == null || query.length() == 0)
            filteredItems.addAll(allItems);
        else {
            for (String item : allItems)
                if (item.toLowerCase().contains(query))
                    filteredItems.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_selectable_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(filteredItems.get(position));
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private View view;

        ItemViewHolder(View view) {
            super(view);
            this.view = view;
            text = view.findViewById(R.id.txt);
        }

        void bind(final String item) {
            text.setText(item);
            // indexOf gives the first equal string, so with items A, B, A a tap on the second A
            // reports 0. It reports -1 if the string is no longer in the full list.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    // pass original index
                    listener.onItemClick(allItems.indexOf(item));
                }
            });
        }
    }

    /**
     * Filter items based on query
     * @param query the search query from user
     */
    public void setQuery(String query) {
        if (query == null) {
            this.query = "";
            return;
        }

        // Input "  Ban " is stored as "ban" before the list is rebuilt.
        this.query = query.trim().toLowerCase();
        applyFilter();
    }
}
