/*
 * Runs the promotions tab. Once the view exists it loads the promotion list and shows either the
 * vouchers or an empty view. Tapping a voucher opens PromotionDetails for a result, and RESULT_OK
 * reloads the list. Tab changes go to the host through PromotionsListener, which onAttach
 * requires.
 */
package com.fenrenia.wallet.tabhome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.adapters.VoucherAdapter;
import com.fenrenia.wallet.base.BaseFragment;
import com.fenrenia.wallet.common.UserSession;

import app.api.Api;
import app.api.Callback;
import app.payment.request.PromotionListRequest;
import api.transfer.response.PromotionResponse;

public class HomePromotionsFragment extends BaseFragment implements VoucherAdapter.VoucherClickListener {

    RecyclerView voucherCodeListView;
    /**
     * Despite its name, this is a TextView shown in place of the list when there are no promotions
     * or loading fails.
     */
    TextView errorImageView;
    private PromotionsListener listener;

    /**
     * Implemented by the host activity. The tab-link methods at the end of this class forward to
     * it.
     */
    public interface PromotionsListener {
        void openTransactionsTab();

        void openHomeTab();

        void openRewardsTab();
    }

    /**
     * The list is shown only when totalCount is above zero, e.g. "0" or "0.00" shows the empty
     * view. A null or non-numeric value makes parseDouble throw.
     */
    private void showPromotions(PromotionResponse response) {
        dismissProgress();
        double totalCount = Double.parseDouble(response.data.totalCount);
        if (totalCount > 0.0) {
            voucherCodeListView.setVisibility(View.VISIBLE);
            errorImageView.setVisibility(View.GONE);
            // The list is replaced as a whole on each load, never resized in place.
            voucherCodeListView.setHasFixedSize(true);
            VoucherAdapter voucherAdapter = new VoucherAdapter(getActivity(), response.data.vouchers, this);
            voucherCodeListView.setAdapter(voucherAdapter);
        } else {
            voucherCodeListView.setVisibility(View.GONE);
            errorImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The message is not shown. A failed load looks the same as an empty one.
     */
    private void showError(String message) {
        dismissProgress();
        voucherCodeListView.setVisibility(View.GONE);
        errorImageView.setVisibility(View.VISIBLE);
    }

    private void loadPromotions() {
        showProgress();
        // Hides an earlier empty view while the new request is in progress.
        errorImageView.setVisibility(View.GONE);
        Api.getPromotionList(new PromotionListRequest(), new Callback<PromotionResponse>() {
            @Override public void onSuccess(PromotionResponse result) {
                showPromotions(result);
            }

            @Override public void onError(String error) {
                showError(error);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_promotions, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when PromotionDetails, started with code 897, returns RESULT_OK, e.g. after
        // a code has been taken.
        if (requestCode == 897 && resultCode == Activity.RESULT_OK) {
            loadPromotions();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PromotionsListener) {
            listener = (PromotionsListener) context;
            return;
        }
        // A host without PromotionsListener fails here rather than on the first tab link.
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadPromotions();

    }

    @Override
    public void onVoucherClick(PromotionResponse.Promotion promotion) {
        Intent intent = new Intent(getActivity(), PromotionDetails.class);
        intent.putExtra("screenName", "CouponCodeScreen");
        intent.putExtra("promotion_no", promotion.id);
        intent.putExtra("promotion_banner", promotion.promotionBanner);
        intent.putExtra("description", promotion.description);
        intent.putExtra("title", promotion.title);
        intent.putExtra("offer_price", promotion.offerPrice);
        intent.putExtra("merchant_id", promotion.userId);
        intent.putExtra("redeem_type", promotion.redeemType);

        // A promotion with transactions uses the first entry's status and code. Otherwise the
        // status is "GETCODE" and the code stays "".
        String promoCode = "";
        if (promotion.transactions != null && promotion.transactions.size() > 0) {
            PromotionResponse.PromoCodeStatus status = promotion.transactions.get(0);
            intent.putExtra("promotion_status", status.status);
            promoCode = status.promoCode;
        } else {
            intent.putExtra("promotion_status", "GETCODE");
        }
        intent.putExtra("promotion_code", promoCode);
        startActivityForResult(intent, 897);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is not kept. The call only makes sure the session instance exists.
        UserSession.getInstance(getContext());
    }

    /**
     * This and the two methods below need an attached fragment, because listener is null after
     * onDetach.
     */
    public void onHomeClicked() {
        listener.openHomeTab();
    }

    public void onRewardsClicked() {
        listener.openRewardsTab();
    }

    public void onTransactionsClicked() {
        listener.openTransactionsTab();
    }
}
