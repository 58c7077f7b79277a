/*
 * Binds a list of promotion codes into rows of the promotion_custom layout. Each row shows the
 * promotion's title, description and banner image, plus a button whose label depends on the code's
 * status and redeem type. The list passed to the constructor is held by reference, and
 * updatePromotions empties and refills that same list before asking the RecyclerView to redraw
 * every row. A tap on either the button or the row body ends in one listener call carrying that
 * row's code.
 */
package com.fenrenia.wallet.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;

import api.payment.model.PromotionListResponse;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder> {

  /**
   * Context used by the image loader and for formatting the code label string.
   */
  private Activity activity;
  private List<PromotionListResponse.PromotionCode> promotions;
  private PromotionClickListener listener;

  public interface PromotionClickListener {
    void onPromotionClick(PromotionListResponse.PromotionCode promotion);
  }

  public PromotionAdapter(Activity activity, List<PromotionListResponse.PromotionCode> promotions, PromotionClickListener listener) {
    this.activity = activity;
    this.promotions = promotions;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    // A null list is treated as empty, so the view shows no rows instead of failing.
    return promotions != null ? promotions.size() : 0;
  }

  @SuppressLint("NewApi")
  @Override
  public void onBindViewHolder(PromotionViewHolder mViewHolder, int position) {
    final PromotionListResponse.PromotionCode promotionCode = promotions.get(position);
    mViewHolder.name.setText(promotionCode.promotion.title);
    mViewHolder.description.setText(promotionCode.promotion.description);
    // An empty or null banner URL goes straight to the placeholder drawable, and a URL that fails
    // to load falls back to the same drawable.
    if (!TextUtils.isEmpty(promotionCode.promotion.promotionBanner)) {
      com.squareup.picasso.RequestCreator create = com.squareup.picasso.Picasso.with(this.activity).load(promotionCode.promotion.promotionBanner);
      create.error(R.drawable.img_empty);
      create.into(mViewHolder.image);
    } else {
      com.squareup.picasso.Picasso.with(this.activity).load(R.drawable.img_empty).into(mViewHolder.image);
    }
    // Pending codes and multi-use promotions show the code; single-use redeemed ones show "Redeemed".
    if (promotionCode.status.equalsIgnoreCase("pending")) {
      mViewHolder.bookButton.setText(activity.getString(R.string.CodeValue, promotionCode.promoCode));
    } else if (promotionCode.promotion.redeemType != null && promotionCode.promotion.redeemType.equalsIgnoreCase("multiple")) {
      mViewHolder.bookButton.setText(activity.getString(R.string.CodeValue, promotionCode.promoCode));
    } else {
      mViewHolder.bookButton.setText(R.string.Redeemed);
    }
    // The button only forwards its click to the row body, so both taps reach the single handler
    // below. Handlers are set again on every bind, so a recycled row always reports the code it
    // currently shows.
    mViewHolder.bookButton.setOnClickListener(view -> mViewHolder.contentLayout.performClick());
    mViewHolder.contentLayout.setOnClickListener(view -> {
      if (this.listener != null) {
        this.listener.onPromotionClick(promotionCode);
      }
    });
  }

  /**
   * Mutates the held list in place, so a caller that passed its own list to the constructor sees
   * it change as well. notifyDataSetChanged rebinds every row because no finer-grained change is
   * reported.
   */
  public void updatePromotions(ArrayList<PromotionListResponse.PromotionCode> promotions) {
    this.promotions.clear();
    this.promotions.addAll(promotions);
    notifyDataSetChanged();
  }

  @Override
  public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new PromotionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_custom, null));
  }

  /**
   * Caches the row's child views once per inflated layout, so binding does not search the view
   * tree again.
   */
  static class PromotionViewHolder extends RecyclerView.ViewHolder {
    private TextView description;
    private Button bookButton;
    private ImageView image;
    private TextView name;
    private View contentLayout;

    PromotionViewHolder(View view) {
      super(view);
      this.image = view.findViewById(R.id.promotionImageView);
      this.name = view.findViewById(R.id.promotionNameTextView);
      this.description = view.findViewById(R.id.promotionDescription);
      this.bookButton = view.findViewById(R.id.bookButton);
      contentLayout = view.findViewById(R.id.contentlayout);
    }
  }
}
