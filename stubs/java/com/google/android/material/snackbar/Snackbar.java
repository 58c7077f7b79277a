// Stand-in for com.google.android.material's com.google.android.material.snackbar.Snackbar: a bar
// with the text and an optional action button, added at the bottom of the nearest content frame
// (or CoordinatorLayout) above the given view, and removed after its duration or on the action.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class Snackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    private final FrameLayout parent;
    private final LinearLayout view;
    private final int duration;
    private final Runnable dismissRunnable = this::dismiss;

    private Snackbar(FrameLayout parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        float density = parent.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
        view.setPadding(padding, padding / 2, padding / 2, padding / 2);
        view.setMinimumHeight((int) (48 * density));
        TextView textView = new TextView(parent.getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setText(text);
        view.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        FrameLayout parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(parent, text, duration);
    }

    public static Snackbar make(View view, int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    /**
     * The nearest CoordinatorLayout, else the window's content frame, else the top-most
     * FrameLayout on the way up.
     */
    private static FrameLayout findSuitableParent(View view) {
        FrameLayout fallback = null;
        while (view != null) {
            if (view instanceof CoordinatorLayout) {
                return (FrameLayout) view;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (FrameLayout) view;
                }
                fallback = (FrameLayout) view;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return fallback;
    }

    /**
     * Each call adds another button, and a null listener still adds one, which throws on click;
     * Material reuses a single action view and hides it for a null listener.
     */
    public Snackbar setAction(int resId, View.OnClickListener listener) {
        Button action = new Button(parent.getContext(), null, android.R.attr.borderlessButtonStyle);
        action.setText(parent.getResources().getText(resId));
        action.setTextColor(Color.rgb(0x80, 0xCB, 0xC4));
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        view.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Bars are not queued here: each is added at once, so several may stack, while Material shows
     * one snackbar at a time.
     */
    public void show() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        view.removeCallbacks(dismissRunnable);
        // Other durations count as milliseconds, so a negative one such as Material's
        // LENGTH_INDEFINITE is dismissed at once rather than kept.
        view.postDelayed(dismissRunnable, duration == LENGTH_SHORT ? SHORT_DURATION_MS
                : duration == LENGTH_LONG ? LONG_DURATION_MS : duration);
    }

    private void dismiss() {
        view.removeCallbacks(dismissRunnable);
        if (view.getParent() == parent) {
            parent.removeView(view);
        }
    }
}
