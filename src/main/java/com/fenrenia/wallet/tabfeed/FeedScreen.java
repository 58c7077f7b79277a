/*
 * Loads merchants' media posts from the server into a list that the screen and its inner adapter
 * share, then shows either that list or an empty-state view. On success loadFeeds replaces the
 * list and the media base url, and showFeeds then refreshes the adapter and swaps the two views'
 * visibility. Each row's block action asks for confirmation and sends a block request for that
 * post. On success it calls loadFeeds again, so the list is rebuilt from the server's fresh
 * answer.
 */
package com.fenrenia.wallet.tabfeed;

import android.app.AlertDialog;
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
import app.payment.request.MediaListRequest;
import app.payment.request.FeedBlockRequest;
import api.transfer.response.MediaListResponse;
import api.transfer.response.FeedBlockResponse;

import java.util.ArrayList;

/**
 * Merchants' posts. Media paths are relative to the answer's url. Blocking a post's merchant hides
 * its posts from then on.
 */
public class FeedScreen extends KycGateActivity {

    RecyclerView feedListView;
    TextView errorImageView;

    /**
     * Backing list for FeedAdapter, which reads it by position. It changes only in loadFeeds, and
     * each change must be followed by showFeeds so the adapter is told.
     */
    private final ArrayList<MediaListResponse.MediaItem> feeds = new ArrayList<>();
    /**
     * Base prefixed to relative media paths. It stays empty until a successful load returns a url.
     */
    private String mediaUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_screen);
        hideActionBar();
        feedListView = findViewById(R.id.feedListView);
        errorImageView = findViewById(R.id.errorImageView);
        findViewById(R.id.backIconImageView).setOnClickListener(v -> onBackPressed());
        feedListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        feedListView.setAdapter(new FeedAdapter());
        loadFeeds();
    }

    private void loadFeeds() {
        showProgress();
        Api.sendMediaListRequest(new MediaListRequest(), new Callback<MediaListResponse>() {
            @Override
            public void onSuccess(MediaListResponse response) {
                dismissProgress();
                // The list is cleared before it is refilled, so a reload after blocking drops
                // posts the server no longer returns. A null data leaves the list empty.
                feeds.clear();
                if (response.data != null) {
                    feeds.addAll(response.data);
                }
                mediaUrl = response.url == null ? "" : response.url;
                showFeeds();
            }

            @Override
            public void onError(String error) {
                dismissProgress();
                showToast(error);
                // On failure the list keeps whatever the last good load gave, so an earlier feed
                // stays on screen. A failure on the first load shows the empty view.
                showFeeds();
            }
        });
    }

    private void showFeeds() {
        feedListView.getAdapter().notifyDataSetChanged();
        feedListView.setVisibility(feeds.isEmpty() ? View.GONE : View.VISIBLE);
        errorImageView.setVisibility(feeds.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void blockMerchant(final MediaListResponse.MediaItem feed) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.BlockMerchant, feed.user != null ? feed.user.businessName : ""))
                .setPositiveButton(R.string.Yes, (dialog, which) -> {
                    FeedBlockRequest request = new FeedBlockRequest();
                    request.setFeedId(feed.id);
                    // Only the post's id is sent, with the block type "merchant". The list fetched
                    // again on success is what removes that merchant's posts from view.
                    request.setBlockType("merchant");
                    showProgress();
                    Api.sendFeedBlockRequest(request, new Callback<FeedBlockResponse>() {
                        @Override
                        public void onSuccess(FeedBlockResponse response) {
                            dismissProgress();
                            showToast(response.getMessage());
                            loadFeeds();
                        }

                        @Override
                        public void onError(String error) {
                            dismissProgress();
                            showToast(error);
                        }
                    });
                })
                .setNegativeButton(R.string.No, null)
                .show();
    }

    class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder> {

        @Override
        public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed, parent, false));
        }

        @Override
        public void onBindViewHolder(FeedViewHolder holder, int position) {
            final MediaListResponse.MediaItem feed = feeds.get(position);
            holder.merchantNameTextView.setText(feed.user != null ? feed.user.businessName : "");
            holder.descriptionTextView.setText(feed.description);
            // The creation time is formatted in the time zone stored in the user's session, not
            // the device's.
            holder.dateTextView.setText(formatDateInTimeZone(feed.created, UserSession.getInstance(FeedScreen.this).getTimeZone()));
            // Only images are drawn; a video post shows its text.
            if (!TextUtils.isEmpty(feed.media) && !"video".equalsIgnoreCase(feed.mediaType)) {
                holder.feedImageView.setVisibility(View.VISIBLE);
                // A path starting with "http" is used as it stands, and any other path is appended
                // to mediaUrl with no separator added. So a url ending in "/media/" and a path
                // "p1.jpg" give ".../media/p1.jpg". The placeholder also stands in when loading
                // fails.
                Picasso.with(FeedScreen.this).load(feed.media.startsWith("http") ? feed.media : mediaUrl + feed.media)
                        .placeholder(R.drawable.img_empty).error(R.drawable.img_empty).into(holder.feedImageView);
            } else {
                // Rows are recycled, so a row without an image must hide the view that an earlier
                // post may have made visible.
                holder.feedImageView.setVisibility(View.GONE);
            }
            // The listener is set on every bind, so a recycled row blocks the post it now shows,
            // not the one it held before.
            holder.blockTextView.setOnClickListener(v -> blockMerchant(feed));
        }

        @Override
        public int getItemCount() {
            return feeds.size();
        }

        class FeedViewHolder extends RecyclerView.ViewHolder {
            TextView merchantNameTextView, descriptionTextView, dateTextView, blockTextView;
            ImageView feedImageView;

            FeedViewHolder(View itemView) {
                super(itemView);
                merchantNameTextView = itemView.findViewById(R.id.merchantNameTextView);
                descriptionTextView = itemView.findViewById(R.id.descriptionTextView);
                dateTextView = itemView.findViewById(R.id.dateTextView);
                blockTextView = itemView.findViewById(R.id.blockTextView);
                feedImageView = itemView.findViewById(R.id.feedImageView);
            }
        }
    }
}
