// Stand-in for androidx.recyclerview:recyclerview's androidx.recyclerview.widget.LinearLayoutManager:
// carries the orientation and reverse flag the stand-in RecyclerView lays its items out by.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;
    private final boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /**
     * Used for app:layoutManager in XML: android:orientation (vertical by default) and
     * app:reverseLayout.
     */
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int orientation = VERTICAL;
        boolean reverse = false;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("orientation".equals(attrs.getAttributeName(i))) {
                orientation = attrs.getAttributeIntValue(i, VERTICAL);
            } else if ("reverseLayout".equals(attrs.getAttributeName(i))) {
                reverse = attrs.getAttributeBooleanValue(i, false);
            }
        }
        // Unlike the library, the orientation read from XML is not checked here, and
        // app:stackFromEnd is ignored.
        this.orientation = orientation;
        this.reverseLayout = reverse;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean getReverseLayout() {
        return reverseLayout;
    }
}
