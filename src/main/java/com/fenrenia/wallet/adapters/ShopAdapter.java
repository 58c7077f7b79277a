/*
 * Shows merchants in a list filtered by a case-insensitive substring of the business name. Each
 * row shows a round thumbnail, the address, the distance, the first offer's percentage, up to
 * three category names, a reward marker and a navigate label. allShops keeps every merchant
 * received and filteredShops the ones shown; setShops, addShops and setFilter all end in
 * applyFilter, which rebuilds the shown list and redraws every row. The view holder reads the
 * adapter's filter when binding to highlight the matched part of the name. It reports row taps and
 * navigate taps to two separate listener methods.
 */
package com.fenrenia.wallet.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.common.CircleBitmapTransformation;

import api.payment.model.MerchantListResponse;
import app.core.Logger;
import app.core.StringFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ShopViewHolder> {

  /**
   * allShops is the master list; row positions index filteredShops only.
   */
  private ArrayList<MerchantListResponse.Merchant> allShops, filteredShops;
  private ShopClickListener listener;

  public ShopAdapter(ShopClickListener listener) {
    this.allShops = new ArrayList<>();
    this.filteredShops = new ArrayList<>();
    this.listener = listener;
  }

  @Override
  public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ShopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_nearby_shoplist, parent, false));
  }

  @Override
  public void onBindViewHolder(ShopViewHolder holder, int position) {
    holder.bind(filteredShops.get(position));
  }

  @Override
  public int getItemCount() {
    return filteredShops.size();
  }


  /**
   * Kept lower-cased with Locale.ENGLISH to match the lower-cased names whatever the device
   * locale. An empty string turns filtering off.
   */
  private String filter = "";

  /**
   * A null argument clears the filter. Each call triggers a full rebuild and redraw.
   */
  public void setFilter(String text) {
    if (text != null) {
      this.filter = text.toLowerCase(Locale.ENGLISH);
    } else {
      this.filter = "";
    }
    applyFilter();
  }

  /**
   * Empties the master list before adding, so this method replaces the data while addShops appends
   * to it.
   */
  public void setShops(ArrayList<MerchantListResponse.Merchant> shops) {
    allShops.clear();
    addShops(shops);
  }

  public void addShops(ArrayList<MerchantListResponse.Merchant> shops) {
    allShops.addAll(shops);
    applyFilter();
  }

  /**
   * Keeps the shops whose lower-cased name contains the filter, so "mart" keeps "Fresh Mart". An
   * exception while scanning is logged and leaves the matches found so far in place. The adapter
   * is notified in every case.
   */
  private void applyFilter() {
    try {
      filteredShops.clear();
      if (filter.length() == 0) {
        filteredShops.addAll(allShops);
      } else {
        for (MerchantListResponse.Merchant shop : allShops) {
          if (shop.businessName.toLowerCase(Locale.ENGLISH).contains(filter)) {
            filteredShops.add(shop);
          }
        }
      }
    } catch (Exception e) {
      Logger.recordException(e);
    }
    notifyDataSetChanged();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  class ShopViewHolder extends RecyclerView.ViewHolder {

    ImageView shopImage;
    TextView shopName;
    TextView address;
    TextView distance;
    TextView navigate;
    TextView shopOffer;
    TextView restaurant;
    TextView grocery;
    TextView laundry;
    TextView rewardIndication;
    private View root;

    ShopViewHolder(View itemView) {
      super(itemView);
      this.root = itemView;

      shopName = itemView.findViewById(R.id.shopNameTextView);
      address = itemView.findViewById(R.id.shopAddresstextView);
      distance = itemView.findViewById(R.id.distanceTextView);
      restaurant = itemView.findViewById(R.id.restaurant);
      grocery = itemView.findViewById(R.id.Grocery);
      laundry = itemView.findViewById(R.id.laundry);
      navigate = itemView.findViewById(R.id.navigateTextView);
      shopOffer = itemView.findViewById(R.id.shopOffertextView);
      rewardIndication = itemView.findViewById(R.id.rewardIndication);
      shopImage = itemView.findViewById(R.id.shopImageView);
    }

    void bind(MerchantListResponse.Merchant shop) {
      Context ctx = root.getContext();
      // The thumbnail URL is derived from the profile image and cropped to a circle, with the shop
      // drawable shown while loading and on error.
      com.squareup.picasso.RequestCreator create = com.squareup.picasso.Picasso.with(ctx)
              .load(StringFormatter.toThumbnailUrl(shop.profileImage));
      create.error(R.drawable.shop);
      create.placeholder(R.drawable.shop);
      create.transform(new CircleBitmapTransformation());
      create.into(shopImage);

      shopName.setText(shop.businessName.trim());
      address.setText(shop.address.trim());
      distance.setText(shop.distance);

      ArrayList<String> result = new ArrayList<>();
      List<MerchantListResponse.MerchantCategory> categories = shop.merchantCategories;
      // Only the first offer is shown, so a percentage of 15 gives "15% OFF". The view is hidden
      // when there are no offers.
      if (!shop.offers.isEmpty()) {
        shopOffer.setText(shop.offers.get(0).percentage + "% OFF");
        shopOffer.setVisibility(View.VISIBLE);
      } else {
        shopOffer.setVisibility(View.GONE);
      }

      ArrayList<String> holdCategories = new ArrayList<>();
      // If the category list is null or an entry lacks data, the exception is logged and only the
      // names collected before it are shown.
      try {
        for (MerchantListResponse.MerchantCategory category : categories) {
          holdCategories.add(category.businessCategory.categoryName);
        }
      } catch (Exception e) {
        Logger.recordException(e);
      }



      // At most three names are shown, in list order, in these three views whatever their ids
      // suggest. Any further names are dropped, and views left unused stay hidden.
      restaurant.setVisibility(View.GONE);
      // All three views are hidden first because row views are reused. Without this, a row bound
      // earlier with three categories would keep showing them for a shop with fewer.
      grocery.setVisibility(View.GONE);
      laundry.setVisibility(View.GONE);
      if (holdCategories.size() >= 3) {
        restaurant.setVisibility(View.VISIBLE);
        grocery.setVisibility(View.VISIBLE);
        laundry.setVisibility(View.VISIBLE);

        restaurant.setText(holdCategories.get(0));
        grocery.setText(holdCategories.get(1));
        laundry.setText(holdCategories.get(2));
      } else if (holdCategories.size() == 2) {
        restaurant.setVisibility(View.VISIBLE);
        grocery.setVisibility(View.VISIBLE);

        restaurant.setText(holdCategories.get(0));
        grocery.setText(holdCategories.get(1));
      }else if(holdCategories.size() == 1) {
        restaurant.setText(holdCategories.get(0));
        restaurant.setVisibility(View.VISIBLE);
      }

      // The navigate label is hidden only when both coordinates are empty. Its click handler is
      // set only while it is visible, and it hands the shop to onNavigateClick.
      if (TextUtils.isEmpty(shop.latitude) && TextUtils.isEmpty(shop.longitude)) {
        navigate.setVisibility(View.GONE);
      } else {
        navigate.setVisibility(View.VISIBLE);
        navigate.setOnClickListener(v -> {
          if (listener != null) {
            listener.onNavigateClick(shop);
          }
        });
      }

      // Highlight the part of the name that matches the current filter.
      if (!filter.isEmpty()) {
        // Example: the filter "mart" on "Fresh Mart" gives s = 6 and e = 10, styling "Mart" bold
        // in the primary colour while keeping the original capitals.
        int s = shop.businessName.toLowerCase(Locale.ENGLISH).indexOf(filter);
        int e = s + (filter.length());
        if (s != -1) {
          Spannable spannableString = new SpannableString(shop.businessName);
          ColorStateList cstl = new ColorStateList(new int[][]{new int[]{}},
                  new int[]{ctx.getColor(R.color.colorPrimary)});
          spannableString.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, cstl, null),
                  s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          shopName.setText(spannableString);
        } else {
          // The plain text set in both fallbacks clears any highlight a recycled row kept from an
          // earlier bind.
          shopName.setText(shop.businessName);
        }
      } else {
        shopName.setText(shop.businessName);
      }

      // Only the first reward setting is consulted, compared case-insensitively with "yes". A null
      // or empty list hides the marker.
      if (shop.merchantRewardSettings != null && !shop.merchantRewardSettings.isEmpty() &&
              shop.merchantRewardSettings.get(0).rewardOption.equalsIgnoreCase("yes")) {
        rewardIndication.setVisibility(View.VISIBLE);
      } else {
        rewardIndication.setVisibility(View.GONE);
      }

      // Taps anywhere on the row go to onShopClick; taps on the navigate label are handled by its
      // own listener set above.
      root.setOnClickListener(v -> {
        if (listener != null) {
          listener.onShopClick(shop);
        }
      });
    }
  }

  /**
   * Two callbacks: one for selecting a shop and one for its navigate label.
   */
  public interface ShopClickListener {
    void onShopClick(MerchantListResponse.Merchant shop);

    void onNavigateClick(MerchantListResponse.Merchant shop);
  }
}
