/*
 * Lists one row per operator with its title and category, and passes the tapped row's operator to
 * an OperatorClickListener. BillOperatorGroupAdapter creates one of these per group on each bind
 * and gives each the same listener, so that listener receives operators from every group.
 */
package com.fenrenia.wallet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;

import api.transfer.response.ServiceGroupsResponse;

import java.util.List;

/**
 * The operators of one service group. A tap hands the operator to the listener.
 */
public class BillOperatorItemAdapter extends RecyclerView.Adapter<BillOperatorItemAdapter.OperatorViewHolder> {

    /**
     * Receives the ServiceOperator bound to the row that was tapped.
     */
    public interface OperatorClickListener {
        void onOperatorSelected(ServiceGroupsResponse.ServiceOperator operator);
    }

    private List<ServiceGroupsResponse.ServiceOperator> operators;
    private OperatorClickListener listener;

    public BillOperatorItemAdapter(List<ServiceGroupsResponse.ServiceOperator> operators, OperatorClickListener listener) {
        this.operators = operators;
        this.listener = listener;
    }

    @Override
    public OperatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OperatorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_operator, parent, false));
    }

    @Override
    public void onBindViewHolder(OperatorViewHolder holder, int position) {
        ServiceGroupsResponse.ServiceOperator operator = operators.get(position);
        holder.title.setText(operator.title);
        holder.category.setText(operator.category);
        // Each bind replaces the row's click handler with a lambda that captures this position's
        // operator, so a recycled row reports the operator it now shows; a null listener makes
        // taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onOperatorSelected(operator);
        });
    }

    @Override
    public int getItemCount() {
        // A null operator list counts as empty, so a group without operators shows an empty inner
        // list and onBindViewHolder never indexes into null.
        return operators == null ? 0 : operators.size();
    }

    static class OperatorViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView category;

        OperatorViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.operatorTitleTextView);
            category = view.findViewById(R.id.operatorCategoryTextView);
        }
    }
}
