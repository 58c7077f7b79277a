/*
 * Binds vouchers into rows of the promotion_custom layout, showing the title, description, banner
 * and a button labelled from the voucher's first transaction. The list given to the constructor is
 * read by reference and never changed here. Taps on the button and on the row body both lead to
 * one listener call carrying that row's voucher.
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

import api.transfer.response.PromotionResponse;

import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder> {

  private Activity activity;
  private List<PromotionResponse.Promotion> vouchers;
  private VoucherClickListener listener;

  public interface VoucherClickListener {
    void onVoucherClick(PromotionResponse.Promotion voucher);
  }

  public VoucherAdapter(Activity activity, List<PromotionResponse.Promotion> vouchers, VoucherClickListener listener) {
    this.activity = activity;
    this.vouchers = vouchers;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return vouchers == null ? 0 : vouchers.size();
  }

  @SuppressLint("NewApi")
  @Override
  public void onBindViewHolder(VoucherViewHolder mViewHolder, int position) {
    final PromotionResponse.Promotion voucher = vouchers.get(position);
    // Only the first transaction decides the label. Pending shows its code, and redeem shows
    // Redeemed unless the redeem type is multiple, in which case the code stays visible. Any other
    // status leaves the label as it was, and with no transactions the button offers ViewCode.
    if (voucher.transactions != null && voucher.transactions.size() > 0) {
      PromotionResponse.PromoCodeStatus statusDetails = voucher.transactions.get(0);
      if (statusDetails.status.equalsIgnoreCase("pending")) {
        mViewHolder.bookButton.setText(activity.getString(R.string.CodeValue, statusDetails.promoCode));
      } else if (statusDetails.status.equalsIgnoreCase("redeem")) {
        if (!voucher.redeemType.equalsIgnoreCase("multiple")) {
          mViewHolder.bookButton.setText(R.string.Redeemed);
        } else {
          mViewHolder.bookButton.setText(activity.getString(R.string.CodeValue, statusDetails.promoCode));
        }
      }
    } else {
      mViewHolder.bookButton.setText(R.string.ViewCode);
    }
    mViewHolder.name.setText(voucher.title);
    mViewHolder.description.setText(voucher.description);
    // An empty or null banner URL uses the placeholder directly, and a failed load falls back to
    // it as well.
    if (!TextUtils.isEmpty(voucher.promotionBanner)) {
      com.squareup.picasso.RequestCreator create = com.squareup.picasso.Picasso.with(activity).load(voucher.promotionBanner);
      create.error(R.drawable.img_empty);
      create.into(mViewHolder.image);
    } else {
      com.squareup.picasso.Picasso.with(activity).load(R.drawable.img_empty).into(mViewHolder.image);
    }
    // The button forwards its tap to the row body, so both reach the same handler, which calls the
    // listener only when one was supplied.
    mViewHolder.bookButton.setOnClickListener(view -> mViewHolder.contentLayout.performClick());
    mViewHolder.contentLayout.setOnClickListener(view -> {
      if (this.listener != null) {
        this.listener.onVoucherClick(voucher);
      }
    });
  }

  @Override
  public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new VoucherViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_custom, null));
  }

  /**
   * Holds the row's child views, looked up once when the layout is inflated.
   */
  static class VoucherViewHolder extends RecyclerView.ViewHolder {
    private TextView description;
    private Button bookButton;
    private ImageView image;
    private TextView name;
    private View contentLayout;

    VoucherViewHolder(View view) {
      super(view);
      this.image = view.findViewById(R.id.promotionImageView);
      this.name = view.findViewById(R.id.promotionNameTextView);
      this.description = view.findViewById(R.id.promotionDescription);
      this.bookButton = view.findViewById(R.id.bookButton);
      this.contentLayout = view.findViewById(R.id.contentlayout);
    }
  }
}
