// Stand-in for androidx.coordinatorlayout:coordinatorlayout's
// androidx.coordinatorlayout.widget.CoordinatorLayout, on a FrameLayout. Its children are laid out
// as in a FrameLayout; behaviors (app:layout_behavior) are not created or called here.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The callbacks a behavior can take over for its child view.
     */
    public abstract static class Behavior<V extends View> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }

        public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }

        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                                           View target, int axes) {
            return false;
        }

        public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
        }

        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy,
                                      int[] consumed) {
        }

        public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                        float velocityX, float velocityY) {
            return false;
        }
    }
}
