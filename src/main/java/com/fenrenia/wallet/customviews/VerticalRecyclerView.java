/*
 * A vertical list that shows a top border background only while it is scrolled away from the top.
 * setupLayout installs a vertical, non-reversed LinearLayoutManager and a scroll listener. On each
 * scroll state change, the vertical scroll offset is compared with zero. The topBorderShown flag
 * records which background is in place, so the background is swapped only when that state changes.
 */
package com.fenrenia.wallet.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;

public class VerticalRecyclerView extends RecyclerView {

    boolean topBorderShown=false;
    public VerticalRecyclerView(Context context) {
        super(context);
        setupLayout();
    }

    public VerticalRecyclerView( Context context,  AttributeSet attrs) {
        super(context, attrs);
        setupLayout();
    }

    public VerticalRecyclerView( Context context,  AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupLayout();
    }

    private void setupLayout(){
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        addOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling starts, stops or settles, not on every scrolled pixel. The
                // border therefore reflects the position at those moments.
                updateTopBorder();
            }
        });
    }

    private void updateTopBorder(){
        if (computeVerticalScrollOffset() > 0) {
            if (!topBorderShown) {
                setBackgroundResource(R.drawable.top_border_bg);
            }
            topBorderShown = true;
        }
        else {
            if (topBorderShown) {
                // Color 0 is fully transparent, which removes the border drawable along with any
                // other background.
                setBackgroundColor(0);
            }
            topBorderShown = false;
        }
    }


}
