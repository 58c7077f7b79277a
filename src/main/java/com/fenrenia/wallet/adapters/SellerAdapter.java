/*
 * Shows nearby merchants in a list that can be narrowed by a case-insensitive substring of the
 * business name. allSellers keeps every merchant received and filteredSellers holds the ones
 * currently shown. Every change to the data or to the filter text goes through applyFilter, which
 * rebuilds the shown list and redraws all rows. When binding, the view holder reads the adapter's
 * current filter to bold and colour the matched part of each name, and its navigate label reports
 * taps to the listener.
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

import api.payment.model.NearbyMerchantResponse;
import app.core.Logger;
import app.core.StringFormatter;

import java.util.ArrayList;
import java.util.Locale;

public class SellerAdapter extends RecyclerView.Adapter<SellerAdapter.SellerViewHolder> {

  /**
   * Master list of merchants; row positions index filteredSellers only.
   */
  private ArrayList<NearbyMerchantResponse.NearbyMerchant> allSellers;
  private ArrayList<NearbyMerchantResponse.NearbyMerchant> filteredSellers;
  private SellerClickListener listener;

  public SellerAdapter(SellerClickListener listener) {
    this.allSellers = new ArrayList<>();
    this.filteredSellers = new ArrayList<>();
    this.listener = listener;
  }

  @Override
  public SellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new SellerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_nearby_sellerlist, parent, false));
  }

  @Override
  public void onBindViewHolder(SellerViewHolder holder, int position) {
    holder.bind(filteredSellers.get(position));
  }

  @Override
  public int getItemCount() {
    return filteredSellers.size();
  }

  /**
   * Stored lower-cased with Locale.ENGLISH so the comparison with lower-cased names does not
   * depend on the device locale. An empty string means no filtering.
   */
  private String filter = "";

  /**
   * A null argument clears the filter. The list is rebuilt straight away, so each call redoes a
   * full pass over allSellers.
   */
  public void setFilter(String text) {
    if (text != null)
      this.filter = text.toLowerCase(Locale.ENGLISH);
    else
      this.filter = "";
    applyFilter();
  }

  /**
   * Replaces rather than appends: the master list is emptied first, then addSellers copies the new
   * items and reapplies the current filter.
   */
  public void setSellers(ArrayList<NearbyMerchantResponse.NearbyMerchant> sellers) {
    allSellers.clear();
    addSellers(sellers);
  }

  public void addSellers(ArrayList<NearbyMerchantResponse.NearbyMerchant> sellers) {
    allSellers.addAll(sellers);
    applyFilter();
  }

  /**
   * Matching is a plain substring test, so the filter "caf" keeps "Blue Cafe". If reading a name
   * throws partway through, the exception is logged and the rows matched so far stay shown. The
   * view is notified either way.
   */
  private void applyFilter() {
    try {
      filteredSellers.clear();
      if (filter.length() == 0) {
        filteredSellers.addAll(allSellers);
      } else {
        for (NearbyMerchantResponse.NearbyMerchant seller : allSellers) {
          if (seller.getBusinessName().toLowerCase(Locale.ENGLISH).contains(filter)) {
            filteredSellers.add(seller);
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

  class SellerViewHolder extends RecyclerView.ViewHolder {

    ImageView shopImage;
    TextView sellerName;
    TextView address;
    TextView distance;
    TextView navigate;
    private View root;

    SellerViewHolder(View itemView) {
      super(itemView);
      this.root = itemView;
      sellerName = itemView.findViewById(R.id.sellerNameTextView);
      address = itemView.findViewById(R.id.shopAddresstextView);
      distance = itemView.findViewById(R.id.distanceTextView);
      navigate = itemView.findViewById(R.id.navigateTextView);
      shopImage = itemView.findViewById(R.id.shopImageView);
    }

    void bind(NearbyMerchantResponse.NearbyMerchant seller) {
      sellerName.setText(seller.getBusinessName());
      address.setText(seller.getAddress().trim());
      distance.setText(seller.getDistance());
      // The profile image URL is turned into a thumbnail URL and drawn as a circle, with the shop
      // drawable shown while loading and if loading fails.
      com.squareup.picasso.RequestCreator create = com.squareup.picasso.Picasso.with(root.getContext())
              .load(StringFormatter.toThumbnailUrl(seller.profileImage));
      create.error(R.drawable.shop);
      create.placeholder(R.drawable.shop);
      create.transform(new CircleBitmapTransformation());
      create.into(shopImage);

      if (TextUtils.isEmpty(seller.latitude) && TextUtils.isEmpty(seller.latitude)) {
        navigate.setVisibility(View.GONE);
      } else {
        navigate.setVisibility(View.VISIBLE);
        // The click handler is set only when the label is shown, and it passes the bound merchant
        // to the listener.
        navigate.setOnClickListener(v -> {
          if (listener != null) {
            listener.onSellerClick(seller);
          }
        });
      }
      // Highlight the part of the name that matches the current filter.
      if (!SellerAdapter.this.filter.isEmpty()) {
        // Worked example: the filter "caf" on "Blue Cafe" gives s = 5 and e = 8, so characters 5
        // to 7 are styled. The span is placed on the original-case name, so its capitals are kept.
        int s = seller.getBusinessName().toLowerCase(Locale.ENGLISH).indexOf(SellerAdapter.this.filter);
        int e = s + (SellerAdapter.this.filter.length());
        if (s != -1) {
          Context ctx = sellerName.getContext();
          Spannable spannableString = new SpannableString(seller.getBusinessName());
          ColorStateList cstl = new ColorStateList(new int[][]{new int[]{}},
                  new int[]{ctx.getColor(R.color.colorAccent)});
          spannableString.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, cstl, null),
                  s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          sellerName.setText(spannableString);
          // Returning here skips the plain-text reset below, which would otherwise replace the
          // styled name.
          return;
        }
      }

      // Reached when there is no filter or no match, so a recycled row loses any highlight left
      // from a previous bind.
      sellerName.setText(seller.getBusinessName());
    }
  }

  public interface SellerClickListener {
    void onSellerClick(NearbyMerchantResponse.NearbyMerchant seller);
  }
}
