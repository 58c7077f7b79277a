/*
 * Shows shops and sellers near the location saved in UserSession, each list filled by its own
 * request sent when the view is created. Each reply fills its adapter independently. Every reply,
 * tab switch or search edit calls showList, which displays only the checked tab's list or the
 * empty view. Tapping a shop opens its reward details, while a shop's navigate button or a tap on
 * a seller opens a map app at that point.
 */
package com.fenrenia.wallet.tabnearby;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.adapters.SellerAdapter;
import com.fenrenia.wallet.adapters.ShopAdapter;
import com.fenrenia.wallet.base.BaseFragment;
import com.fenrenia.wallet.common.AfterTextChanged;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.tabmore.rewards.RewardDetailsScreen;

import app.api.Api;
import app.api.Callback;
import app.payment.request.GeoCoordinatesRequest;
import app.payment.request.GeoPointRequest;
import api.payment.model.MerchantListResponse;
import api.payment.model.NearbyMerchantResponse;

/**
 * Nearby tab: shops and sellers around the location the dashboard saved. Both lists load at once;
 * the tabs switch between them and the search narrows both by name.
 */
public class NearbyScreen extends BaseFragment implements ShopAdapter.ShopClickListener, SellerAdapter.SellerClickListener {

    RadioGroup tabRadioGroup;
    RadioButton shopButton, sellerButton;
    EditText searchEditText;
    RecyclerView shopListView, sellerListView;
    TextView errorImageView;

    private ShopAdapter shopAdapter;
    private SellerAdapter sellerAdapter;

    /**
     * Empty public constructor, which Android needs to re-create the fragment.
     */
    public NearbyScreen() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.nearby_screen, container, false);
        tabRadioGroup = v.findViewById(R.id.tabRadioGroup);
        shopButton = v.findViewById(R.id.shopButton);
        sellerButton = v.findViewById(R.id.sellerButton);
        searchEditText = v.findViewById(R.id.searchEditText);
        shopListView = v.findViewById(R.id.shopListView);
        sellerListView = v.findViewById(R.id.sellerListView);
        errorImageView = v.findViewById(R.id.errorImageView);

        shopAdapter = new ShopAdapter(this);
        sellerAdapter = new SellerAdapter(this);
        shopListView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        sellerListView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        shopListView.setAdapter(shopAdapter);
        sellerListView.setAdapter(sellerAdapter);
        // Switching tabs changes only what is visible; both lists were requested already.
        tabRadioGroup.setOnCheckedChangeListener((group, checkedId) -> showList());
        // The same search text goes to both adapters, so the filter still applies after a tab
        // switch.
        searchEditText.addTextChangedListener((AfterTextChanged) s -> {
            shopAdapter.setFilter(s.toString());
            sellerAdapter.setFilter(s.toString());
            showList();
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserSession userSession = UserSession.getInstance(getActivity());
        String latitude = userSession.getLatitude();
        String longitude = userSession.getLongitude();
        // Runs before any reply, so the empty view shows until the checked tab's list has rows.
        showList();

        // The two requests do not wait on each other; whichever answers first fills its adapter,
        // and its showList call shows that list only if its tab is checked.
        Api.sendGeoPointRequest(new GeoPointRequest(latitude, longitude), new Callback<MerchantListResponse>() {
            @Override
            public void onSuccess(MerchantListResponse response) {
                // A reply without data keeps whatever the adapter held.
                if (response.data != null) {
                    shopAdapter.setShops(response.data);
                }
                showList();
            }

            @Override
            public void onError(String error) {
                // The fragment may be detached by the time the reply arrives; the toast is skipped
                // then.
                if (getActivity() != null) showToast(error);
            }
        });
        Api.sendGeoCoordinatesRequest(new GeoCoordinatesRequest(latitude, longitude), new Callback<NearbyMerchantResponse>() {
            @Override
            public void onSuccess(NearbyMerchantResponse response) {
                if (response.merchants != null) {
                    sellerAdapter.setSellers(response.merchants);
                }
                showList();
            }

            @Override
            public void onError(String error) {
                if (getActivity() != null) showToast(error);
            }
        });
    }

    private void showList() {
        // Shops are the default: their list shows unless the seller button is checked, including
        // when neither button is checked.
        boolean shops = !sellerButton.isChecked();
        RecyclerView.Adapter<?> adapter = shops ? shopAdapter : sellerAdapter;
        shopListView.setVisibility(shops && adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        sellerListView.setVisibility(!shops && adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        // The empty view depends only on the visible tab's adapter.
        errorImageView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void navigate(String latitude, String longitude) {
        try {
            // Builds a geo URI that both centers the map and marks the point; for latitude "10.5"
            // and longitude "20.25" it is geo:10.5,20.25?q=10.5,20.25.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude)));
        } catch (Exception e) {
            showToast(getString(R.string.NoAppFoundToOpenFile));
        }
    }

    @Override
    public void onShopClick(MerchantListResponse.Merchant shop) {
        Intent intent = new Intent(getActivity(), RewardDetailsScreen.class);
        // RewardDetailsScreen reads this key to choose the merchant.
        intent.putExtra("merchant_id", shop.id);
        startActivity(intent);
    }

    @Override
    public void onNavigateClick(MerchantListResponse.Merchant shop) {
        navigate(shop.latitude, shop.longitude);
    }

    /**
     * Sellers have no details screen here; a tap goes straight to the map.
     */
    @Override
    public void onSellerClick(NearbyMerchantResponse.NearbyMerchant seller) {
        navigate(seller.getLatitude(), seller.getLongitude());
    }
}
