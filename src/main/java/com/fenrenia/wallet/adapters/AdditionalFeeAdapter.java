/*
 * Binds a list of fee items to rows, each showing a name and an amount. The amount text comes from
 * the activity's formatAmount with the single currency given at construction, so every row uses
 * that one currency. The list is kept by reference, so changes to it appear only after the caller
 * notifies the adapter.
 */
package com.fenrenia.wallet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.BaseActivity;

import api.transfer.response.FeeItem;

import java.util.ArrayList;

/**
 * One row per merchant additional fee: its name and its amount in the given currency. A fee
 * without a name gets the generic label.
 */
public class AdditionalFeeAdapter extends RecyclerView.Adapter<AdditionalFeeAdapter.FeeViewHolder> {

    private BaseActivity activity;
    private String currency;
    private ArrayList<FeeItem> fees;

    public AdditionalFeeAdapter(BaseActivity activity, String currency, ArrayList<FeeItem> fees) {
        this.activity = activity;
        this.currency = currency;
        this.fees = fees;
    }

    @Override
    public FeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tran_detail_additional_fee, parent, false));
    }

    @Override
    public void onBindViewHolder(FeeViewHolder holder, int position) {
        FeeItem fee = fees.get(position);
        // A fee whose name is null or empty gets the additionalFee string instead.
        if (fee.feeName != null && !fee.feeName.isEmpty())
            holder.name.setText(fee.feeName);
        else
            holder.name.setText(R.string.additionalFee);
        // Formatting is left to the activity, so amounts read the same as elsewhere on that
        // screen.
        holder.amount.setText(activity.formatAmount(fee.fees, currency));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with a null list.
        return fees == null ? 0 : fees.size();
    }

    static class FeeViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView amount;

        FeeViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.additionalFeeText);
            amount = view.findViewById(R.id.additionalFeeTextView);
        }
    }
}
