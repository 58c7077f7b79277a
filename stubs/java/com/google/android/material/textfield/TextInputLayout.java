// Stand-in for com.google.android.material's com.google.android.material.textfield.TextInputLayout:
// a vertical LinearLayout around its edit text; setError shows the message in a red line below it
// (null or empty removes it).
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private TextView errorView;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The error line is appended as the last child, so views added later sit under it; Material
     * keeps the error right below the input.
     */
    public void setError(CharSequence error) {
        if (TextUtils.isEmpty(error)) {
            if (errorView != null) {
                removeView(errorView);
                errorView = null;
            }
            return;
        }
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setTextColor(Color.rgb(0xB0, 0x00, 0x20));
            errorView.setTextSize(12);
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        errorView.setText(error);
    }

    public CharSequence getError() {
        return errorView == null ? null : errorView.getText();
    }
}
