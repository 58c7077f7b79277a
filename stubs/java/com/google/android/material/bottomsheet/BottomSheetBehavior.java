// Stand-in for com.google.android.material's com.google.android.material.bottomsheet.BottomSheetBehavior:
// only the constructors and the CoordinatorLayout.Behavior callbacks a subclass overrides. The
// stand-in CoordinatorLayout does not drive behaviors, so the sheet is laid out in place.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
