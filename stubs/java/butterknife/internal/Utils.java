// Stand-in for com.jakewharton:butterknife's butterknife.internal.Utils: the view lookups the
// *_ViewBinding classes make. A missing view or one of another type throws
// IllegalStateException naming the id and what it was wanted for.
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

public final class Utils {
    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        throw new IllegalStateException("Required view '" + getResourceEntryName(source, id) + "' with ID " + id
                + " for " + who + " was not found. If this view is optional add '@Nullable' (fields)"
                + " or '@Optional' (methods) annotation.");
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + getResourceEntryName(view, id) + "' with ID " + id
                    + " for " + who + " was of the wrong type. See cause for more info.", e);
        }
    }

    private static String getResourceEntryName(View view, int id) {
        if (view.isInEditMode()) {
            return "<unavailable while editing>";
        }
        try {
            return view.getContext().getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
