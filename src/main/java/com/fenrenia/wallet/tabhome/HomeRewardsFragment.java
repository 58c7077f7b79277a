/*
 * Lists the merchants the user has rewards with, and lets the user open one or switch tabs.
 * ButterKnife fills the view fields in onCreateView. onViewCreated then calls loadRewards, which
 * shows progress and posts a MerchantListRequest. Its callback goes to showRewards or showError;
 * both dismiss progress and end with exactly one of the list and the error view visible. Selecting
 * a row opens RewardDetailsScreen, and the tab handlers forward to the host activity through
 * listener, which onAttach requires and onDetach clears.
 */
package com.fenrenia.wallet.tabhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.adapters.RewardHistoryAdapter;
import com.fenrenia.wallet.base.BaseFragment;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.tabmore.rewards.RewardDetailsScreen;

import app.api.Api;
import app.api.Callback;
import app.payment.request.MerchantListRequest;
import api.payment.model.MerchantRewardsResponse;

public class HomeRewardsFragment extends BaseFragment implements RewardHistoryAdapter.OnRewardSelectedListener {

  private HomeRewardsListener listener;
  RewardHistoryAdapter rewardsAdapter;

  ListView rewardHistoryListView;
  TextView errorImageView;

  public HomeRewardsFragment() {
  }

  /**
   * A new adapter is built on each success. An empty list, or any exception such as a null
   * response or a null merchants list, shows the error view instead; for example, 0 merchants
   * hides the list.
   */
  private void showRewards(final MerchantRewardsResponse response) {
    dismissProgress();

    try {

      if (response.merchants.size() > 0) {
        rewardsAdapter = new RewardHistoryAdapter(getActivity(), response.merchants, this);
        rewardHistoryListView.setAdapter(rewardsAdapter);
        rewardHistoryListView.setVisibility(View.VISIBLE);
        errorImageView.setVisibility(View.GONE);

      } else {
        rewardHistoryListView.setVisibility(View.GONE);
        errorImageView.setVisibility(View.VISIBLE);
      }

    } catch (Exception exe) {
      rewardHistoryListView.setVisibility(View.GONE);
      errorImageView.setVisibility(View.VISIBLE);
    }

  }

  /**
   * The error text is not shown; only the visibility changes.
   */
  private void showError(final String response) {
    dismissProgress();
    rewardHistoryListView.setVisibility(View.GONE);
    errorImageView.setVisibility(View.VISIBLE);
  }

  private void loadRewards() {

    showProgress();
    final MerchantListRequest request = new MerchantListRequest();
    Api.post(request, new Callback<MerchantRewardsResponse>() {
      @Override
      public void onSuccess(final MerchantRewardsResponse response) {
        showRewards(response);
      }

          @Override
          public void onError(final String errorMessage) {
            showError(errorMessage);
          }
    });
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared on detach, pairing with onAttach, which is not called again when only the view is
    // recreated. The tab handlers below use listener without a null check.
    this.listener = null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View v = inflater.inflate(R.layout.fragment_home_rewards, container, false);

    ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement HomeRewardsListener makes attaching fail with a
    // RuntimeException.
    if (context instanceof HomeRewardsListener) {
      listener = (HomeRewardsListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    loadRewards();
  }

  @Override
  public void onRewardSelected(MerchantRewardsResponse.MerchantItem item) {
    Intent intent = new Intent(getActivity(), RewardDetailsScreen.class);
    // item.merchantDetail must be non-null, and its id is passed under the "merchant_id" key.
    intent.putExtra("merchant_id", item.merchantDetail.id);
    startActivity(intent);
  }

  public interface HomeRewardsListener {
    void openHomeTab();

    void openTransactionsTab();

    void openPromotionsTab();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The returned session is not kept; only the call itself happens here.
    UserSession.getInstance(getContext());
  }

  /**
   * The view binding's click listeners call these handlers. listener is null after onDetach, so
   * they assume the fragment is attached.
   */
  public void onHomeClicked() {
    listener.openHomeTab();
  }

  public void onPromotionsClicked() {
    listener.openPromotionsTab();
  }

  public void onTransactionsClicked() {
    listener.openTransactionsTab();
  }
}
