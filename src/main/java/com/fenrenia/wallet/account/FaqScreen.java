/*
 * Lists question and answer pairs from two parallel string arrays and narrows them as the user
 * types. filter collects the indexes of matching pairs and passes them to FaqAdapter. The adapter
 * binds each row by looking up that index in both arrays and tracks a single expanded entry.
 * Expansion is reset whenever the match list changes, and at most one answer is visible at a time.
 */
package com.fenrenia.wallet.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.AfterTextChanged;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Frequently asked questions from the app's resources, filtered by the search text. A tap on a
 * question shows or hides its answer.
 */
public class FaqScreen extends KycGateActivity {

    EditText edtSearch;
    RecyclerView rvFaq;

    private String[] questions;
    private String[] answers;
    private final FaqAdapter adapter = new FaqAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_screen);
        hideActionBar();
        ButterKnife.bind(this);

        questions = getResources().getStringArray(R.array.faq_questions);
        // Both arrays are read with the same index, so they need equal length and matching order.
        // A shorter answers array would throw in filter and in onBindViewHolder.
        answers = getResources().getStringArray(R.array.faq_answers);

        findViewById(R.id.backIconImageView).setOnClickListener(v -> finish());
        rvFaq.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvFaq.setAdapter(adapter);
        edtSearch.addTextChangedListener((AfterTextChanged) s -> filter(s.toString()));
        // Starting with an empty query fills the list with every entry before the user types
        // anything.
        filter("");
    }

    /**
     * Keeps the entries whose question or answer contains the query, ignoring case.
     */
    private void filter(String query) {
        // Surrounding spaces are dropped, so " fee " matches the same entries as "fee". A query
        // made only of spaces counts as empty and keeps every entry.
        String q = query.trim().toLowerCase(Locale.getDefault());
        List<Integer> matches = new ArrayList<>();
        for (int i = 0; i < questions.length; i++) {
            if (q.isEmpty() || questions[i].toLowerCase(Locale.getDefault()).contains(q)
                    || answers[i].toLowerCase(Locale.getDefault()).contains(q)) {
                matches.add(i);
            }
        }
        adapter.setItems(matches);
    }

    private class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
        private List<Integer> items = new ArrayList<>();
        /**
         * Holds an index into the arrays, not an adapter position. An open entry therefore stays
         * open if it moves to another position, and -1 means nothing is open.
         */
        private int expanded = -1;

        void setItems(List<Integer> items) {
            this.items = items;
            // Clearing the expanded entry on every new result keeps an answer from staying open
            // for an entry the user may no longer see.
            this.expanded = -1;
            notifyDataSetChanged();
        }

        @Override
        public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FaqViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false));
        }

        @Override
        public void onBindViewHolder(FaqViewHolder holder, int position) {
            final int index = items.get(position);
            holder.question.setText(questions[index]);
            holder.answer.setText(answers[index]);
            holder.answer.setVisibility(expanded == index ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                // Tapping the open entry closes it, and tapping any other entry opens it and
                // closes the previous one. For example, with entry 3 open, tapping entry 7 sets
                // expanded to 7, and the full refresh redraws both rows.
                expanded = expanded == index ? -1 : index;
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class FaqViewHolder extends RecyclerView.ViewHolder {
            final TextView question;
            final TextView answer;

            FaqViewHolder(View view) {
                super(view);
                question = view.findViewById(R.id.txt_question);
                answer = view.findViewById(R.id.txt_answer);
            }
        }
    }
}
