/*
 * Loads one merchant's reward summary with a single request and renders it. A progress view covers
 * the request, and either callback hides it and calls showRewards, the error path with null.
 * showRewards fills the header and refills the orders list, which the inner adapter reads
 * directly. It then notifies the list and shows the empty view when there are no orders.
 */
package com.fenrenia.wallet.tabmore.rewards;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.UserSession;
import com.squareup.picasso.Picasso;

import app.api.Api;
import app.api.Callback;
import app.payment.request.MerchantRequest;
import api.transfer.response.OrderResponse;

import java.util.ArrayList;

/**
 * One merchant's rewards: its header, the reward balance, and the orders that earned rewards.
 * Opened with the "merchant_id" extra.
 */
public class RewardDetailsScreen extends KycGateActivity {

    ImageView shopImageView;
    TextView shopNameTextView, shopAddressTextView, rewardBalanceTextView, errorImageView;
    RecyclerView orderListView;

    /**
     * Shared by showRewards, which replaces its contents, and OrderAdapter, which reads it on
     * every count and bind.
     */
    private final ArrayList<OrderResponse.OrderItem> orders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_details_screen);
        hideActionBar();
        shopImageView = findViewById(R.id.shopImageView);
        shopNameTextView = findViewById(R.id.shopNameTextView);
        shopAddressTextView = findViewById(R.id.shopAddressTextView);
        rewardBalanceTextView = findViewById(R.id.rewardBalanceTextView);
        errorImageView = findViewById(R.id.errorImageView);
        orderListView = findViewById(R.id.orderListView);
        findViewById(R.id.backIconImageView).setOnClickListener(v -> onBackPressed());

        orderListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        orderListView.setAdapter(new OrderAdapter());

        // Shown before the request and dismissed in whichever callback runs.
        showProgress();
        Api.sendMerchantRequest(new MerchantRequest(getIntent().getStringExtra("merchant_id")), new Callback<OrderResponse>() {
            @Override
            public void onSuccess(OrderResponse response) {
                dismissProgress();
                showRewards(response.data);
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                showToast(error);
                // Passing null clears the orders and shows the empty view, leaving the header as
                // the layout set it.
                showRewards(null);
            }
        });
    }

    /**
     * Null parts are skipped one by one: with no summary only the list and empty view change, with
     * no merchantDetail the header is skipped, and with no orderList the list stays empty.
     */
    private void showRewards(OrderResponse.MerchantOrderSummary summary) {
        orders.clear();
        if (summary != null) {
            OrderResponse.MerchantDetail merchant = summary.merchantDetail;
            if (merchant != null) {
                shopNameTextView.setText(merchant.businessName);
                shopAddressTextView.setText(merchant.address);
                // With an empty or null image path Picasso is not called, and the image view keeps
                // its layout drawable.
                if (!TextUtils.isEmpty(merchant.profileImage)) {
                    Picasso.with(this).load(merchant.profileImage).placeholder(R.drawable.shop).error(R.drawable.shop).into(shopImageView);
                }
            }
            rewardBalanceTextView.setText(summary.rewardBalance);
            if (summary.orderList != null) {
                orders.addAll(summary.orderList);
            }
        }
        // Needed because orders changes in place, so the adapter has no other signal that the rows
        // are new.
        orderListView.getAdapter().notifyDataSetChanged();
        errorImageView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * An inner class, so it reads the screen's orders list and formatting helpers directly.
     */
    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

        @Override
        public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_order, parent, false));
        }

        @Override
        public void onBindViewHolder(OrderViewHolder holder, int position) {
            OrderResponse.OrderItem order = orders.get(position);
            holder.rewardTextView.setText(order.rewardsEarned);
            // Without a transaction only the reward text is set; the number, amount and date keep
            // whatever the view holds.
            if (order.transaction != null) {
                holder.transactionNoTextView.setText(order.transaction.transactionNo);
                holder.amountTextView.setText(formatAmount(order.transaction.senderAmount, order.transaction.senderCurrency));
                // The date is shown in the user's saved time zone.
                holder.dateTextView.setText(formatDateInTimeZone(order.transaction.created, UserSession.getInstance(RewardDetailsScreen.this).getTimeZone()));
            }
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        class OrderViewHolder extends RecyclerView.ViewHolder {
            TextView transactionNoTextView, amountTextView, rewardTextView, dateTextView;

            OrderViewHolder(View itemView) {
                super(itemView);
                transactionNoTextView = itemView.findViewById(R.id.transactionNoTextView);
                amountTextView = itemView.findViewById(R.id.amountTextView);
                rewardTextView = itemView.findViewById(R.id.rewardTextView);
                dateTextView = itemView.findViewById(R.id.dateTextView);
            }
        }
    }
}
