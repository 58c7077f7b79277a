/*
 * A bottom sheet behavior that turns off user interaction. Its touch, intercept, nested-scroll and
 * pre-fling callbacks return false or do nothing instead of deferring to BottomSheetBehavior. As a
 * result, drags and flings on the sheet or its scrolling content do not move it.
 */
package com.fenrenia.wallet.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class UserLockBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public UserLockBottomSheetBehavior() {
        super();
    }

    /**
     * This constructor is the one CoordinatorLayout uses when the behavior is declared in layout
     * XML.
     */
    public UserLockBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, V child, View directTargetChild, View target, int axes) {
        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, V child, View target, int dx, int dy, int[] consumed) {

    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout parent, V child, View target) {

    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        return false;
    }
}
