/*
 * Supplies rows for a list view from a list of merchant reward items, reusing each row through a
 * holder stored in the row's tag. Each bind fills the image, name, address and balance from the
 * item at that position. Items without merchant detail get a placeholder image and dashes, and
 * they lose their click handler. Taps on rows with merchant detail hand the whole item to the
 * listener. The list is kept by reference and the adapter never notifies on its own, so callers
 * that change the list must notify.
 */
package com.fenrenia.wallet.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrenia.wallet.R;

import app.core.Logger;
import api.payment.model.MerchantRewardsResponse;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class RewardHistoryAdapter extends BaseAdapter {
	
	Activity activity;
	private LayoutInflater inflater;
	ArrayList<MerchantRewardsResponse.MerchantItem> rewards;
	private OnRewardSelectedListener listener;

	/**
	 * Caches the row's child views so the lookups run only when a row is first inflated.
	 */
	private class RewardViewHolder {
		private RelativeLayout contentLayout;
		private ImageView shopImage;
		private TextView shopName;
		private TextView shopAddress;
		private TextView amountText;
	}

	public interface OnRewardSelectedListener {
		void onRewardSelected(MerchantRewardsResponse.MerchantItem scannedMerchant);
	}

	public RewardHistoryAdapter(Activity activity, ArrayList<MerchantRewardsResponse.MerchantItem> rewards, OnRewardSelectedListener listener) {
		this.activity = activity;
		this.listener = listener;
		this.rewards = rewards;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return rewards.size();
	}

	@Override
	public Object getItem(int position) {
		return rewards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id names a different item once the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RewardViewHolder holder;
		// Recycled rows skip this block and read the holder back from the tag.
		if (convertView == null) {
			holder = new RewardViewHolder();
			convertView = inflater.inflate(R.layout.custom_reward_history, null);

			holder.contentLayout = convertView.findViewById(R.id.contentLayout);
			holder.shopImage = convertView.findViewById(R.id.shopImageView);
			holder.shopName = convertView.findViewById(R.id.shopNameTextView);
			holder.shopAddress = convertView.findViewById(R.id.shopAddressTextView);
			holder.amountText = convertView.findViewById(R.id.amountText);

			convertView.setTag(holder);
		}
	 	else
			holder = (RewardViewHolder) convertView.getTag();

		MerchantRewardsResponse.MerchantItem reward = rewards.get(position);

		MerchantRewardsResponse.MerchantDetail merchant = reward.merchantDetail;

		if(merchant != null) {
			// Image errors are only logged. The texts below are still bound.
			try {
				if (merchant.profileImage != null && !merchant.profileImage.isEmpty()) {
					// Both cache policies are skipped, so each bind fetches the profile image
					// again rather than reusing a stored copy.
					RequestCreator request = com.squareup.picasso.Picasso.with(activity).load(merchant.profileImage);
					request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE);
					request.networkPolicy(com.squareup.picasso.NetworkPolicy.NO_CACHE);
					request.into(holder.shopImage);
				} else {
					com.squareup.picasso.Picasso.with(activity).load(R.drawable.shop).into(holder.shopImage);
				}
			} catch (Exception ex) {
				Logger.recordException(ex);
			}
			holder.shopName.setText(merchant.businessName);
			holder.shopAddress.setText(merchant.address);
			// The handler is set on every bind so a recycled row never keeps the handler of an
			// earlier item, and the other branch clears it for the same reason.
			holder.contentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener != null)
						listener.onRewardSelected(reward);
				}
			});
		} else {
			com.squareup.picasso.Picasso.with(activity).load(R.drawable.contact_user).into(holder.shopImage);
			holder.shopName.setText("-");
			holder.shopAddress.setText("-");
			holder.contentLayout.setOnClickListener(null);
		}

		// The balance is bound whether or not merchant detail exists.
		holder.amountText.setText(reward.rewardBalance);

		holder.shopImage.setTag(position);
		holder.shopName.setTag(position);
		holder.shopAddress.setTag(position);
		holder.amountText.setTag(position);

		return convertView;
	}
}
