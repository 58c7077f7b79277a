/*
 * Shows one row per service group, with a nested list inside each row. On every bind, that nested
 * list gets a new BillOperatorItemAdapter built from the group's operators. The one
 * OperatorClickListener passed to the constructor goes to every nested adapter, so a tap in any
 * group reaches the same listener. The group list is kept by reference, and addGroups grows it in
 * place and then rebinds every row.
 */
package com.fenrenia.wallet.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;

import api.transfer.response.ServiceGroupsResponse;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Service groups, each with its title, image and its own list of operators. Operator taps go to
 * the listener given here.
 */
public class BillOperatorGroupAdapter extends RecyclerView.Adapter<BillOperatorGroupAdapter.GroupViewHolder> {

    /**
     * This list is held by reference, not copied, and addGroups appends to it, so it has to be
     * non-null and mutable.
     */
    private List<ServiceGroupsResponse.ServiceGroup> groups;
    private BillOperatorItemAdapter.OperatorClickListener listener;

    public BillOperatorGroupAdapter(List<ServiceGroupsResponse.ServiceGroup> groups, BillOperatorItemAdapter.OperatorClickListener listener) {
        this.groups = groups;
        this.listener = listener;
    }

    /**
     * A null list is ignored.
     */
    public void addGroups(List<ServiceGroupsResponse.ServiceGroup> newGroups) {
        if (newGroups != null) {
            groups.addAll(newGroups);
            // Every row is rebound, not just the newly appended range.
            notifyDataSetChanged();
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_operator_group, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        ServiceGroupsResponse.ServiceGroup group = groups.get(position);
        holder.title.setText(group.title);
        if (!TextUtils.isEmpty(group.imageUrl))
            Picasso.with(holder.itemView.getContext()).load(group.imageUrl).into(holder.image);
        else
            holder.image.setImageDrawable(null);
        // A fresh nested adapter on each bind ties the recycled inner list to this group's
        // operators; keeping the old adapter would show another group's operators.
        holder.operatorList.setAdapter(new BillOperatorItemAdapter(group.operators, listener));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView image;
        private RecyclerView operatorList;

        GroupViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.groupTitleTextView);
            image = view.findViewById(R.id.groupImageView);
            operatorList = view.findViewById(R.id.groupOperatorListView);
        }
    }
}
