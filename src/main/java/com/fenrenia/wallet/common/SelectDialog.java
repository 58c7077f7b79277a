/*
 * Builds its whole view in the private constructor from a SelectDialogBuilder: the title, an
 * optional search field and a list fed by SelectableListAdapter. Typing in the search field passes
 * the text to adapter.setQuery. A picked item first dismisses the dialog and then reaches the
 * builder's listener. build returns the dialog without showing it, so the caller must call show.
 */
package com.fenrenia.wallet.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.adapters.SelectableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Titled list dialog with an optional search field. A tap reports the item's index in the full
 * list and closes the dialog.
 */
public class SelectDialog extends Dialog {
    private final SelectDialogBuilder builder;

    private SelectDialog(SelectDialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_list);
        // Widens the window to the screen width once the content is set; the height follows the
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView titleView = findViewById(R.id.txt_select_title);
        EditText searchView = findViewById(R.id.edt_select_search);
        RecyclerView listView = findViewById(R.id.list_select_items);

        titleView.setText(builder.title);
        // A null title hides the title view; an empty string still shows it.
        titleView.setVisibility(builder.title == null ? View.GONE : View.VISIBLE);

        // A null items array gives an empty list, and each item is turned into a String, so a null
        // entry shows as "null".
        List<String> items = new ArrayList<>();
        if (builder.items != null) {
            for (CharSequence item : builder.items) {
                items.add(String.valueOf(item));
            }
        }
        final SelectableListAdapter adapter = new SelectableListAdapter(items, position -> {
            // Dismissing before calling the listener lets it open another dialog without this one
            // staying on top; with no listener, a tap only closes the dialog.
            dismiss();
            if (builder.listener != null) {
                builder.listener.onItemClick(position);
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(builder.context, RecyclerView.VERTICAL, false));
        listView.setAdapter(adapter);

        searchView.setVisibility(builder.searchEnabled ? View.VISIBLE : View.GONE);
        searchView.addTextChangedListener((AfterTextChanged) s -> adapter.setQuery(s.toString()));
    }

    public static class SelectDialogBuilder {
        private final Context context;
        private CharSequence[] items;
        private boolean searchEnabled;
        private SelectableListAdapter.OnItemSelectedListener listener;
        private String title;

        public SelectDialogBuilder(Context context) {
            this.context = context;
        }

        public SelectDialogBuilder setItems(CharSequence[] items) {
            this.items = items;
            return this;
        }

        public SelectDialogBuilder setSearchEnabled(boolean searchEnabled) {
            this.searchEnabled = searchEnabled;
            return this;
        }

        public SelectDialogBuilder setOnItemSelectedListener(SelectableListAdapter.OnItemSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public SelectDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SelectDialog build() {
            return new SelectDialog(this);
        }
    }
}
