/*
 * A scroll view that switches to a top border background once its content is scrolled down and
 * returns to a transparent background at the top. The topBorderShown flag tracks the current
 * state.
 */
package com.fenrenia.wallet.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.fenrenia.wallet.R;

public class VerticalScrollView extends NestedScrollView {

  boolean topBorderShown=false;
  public VerticalScrollView(Context context) {
    super(context);
    setupScrollListener();
  }

  public VerticalScrollView( Context context,  AttributeSet attrs) {
    super(context, attrs);
    setupScrollListener();
  }

  public VerticalScrollView( Context context,  AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setupScrollListener();
  }

  private void setupScrollListener(){
    // The tree observer reports scroll changes anywhere in the window, so updateTopBorder checks
    // this view's own getScrollY each time. The flag stops repeated calls from resetting the
    // background.
    getViewTreeObserver().addOnScrollChangedListener(() -> updateTopBorder());
  }

  private void updateTopBorder(){
    if (getScrollY() > 0) {
      if (!topBorderShown) {
        setBackgroundResource(R.drawable.top_border_bg);
      }
      topBorderShown = true;
    }
    else {
      if (topBorderShown) {
        setBackgroundColor(0);
      }
      topBorderShown = false;
    }
  }
}
