// Stand-in for androidx.appcompat:appcompat's androidx.appcompat.app.ActionBar.
// Delegates to the activity's framework android.app.ActionBar. As in AppCompat, a custom view's
// parent is an androidx.appcompat.widget.Toolbar: the view is put in a plain Toolbar that fills
// the framework bar, and content insets set on it apply to the framework bar as well.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setCustomView(View view) {
        CustomViewHolder holder = new CustomViewHolder(bar.getThemedContext());
        holder.addView(view);
        bar.setCustomView(holder, new android.app.ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setDisplayShowCustomEnabled(boolean enabled) {
        bar.setDisplayShowCustomEnabled(enabled);
    }

    public void setDisplayShowHomeEnabled(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        bar.setBackgroundDrawable(drawable);
    }

    public void hide() {
        bar.hide();
    }

    private static class CustomViewHolder extends Toolbar {
        CustomViewHolder(android.content.Context context) {
            super(context, null, 0);
        }

        @Override
        public void setContentInsetsAbsolute(int contentInsetLeft, int contentInsetRight) {
            super.setContentInsetsAbsolute(contentInsetLeft, contentInsetRight);
            if (getParent() instanceof android.widget.Toolbar) {
                ((android.widget.Toolbar) getParent()).setContentInsetsAbsolute(contentInsetLeft, contentInsetRight);
            }
        }
    }
}
