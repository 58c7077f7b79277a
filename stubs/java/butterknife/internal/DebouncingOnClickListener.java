// Stand-in for com.jakewharton:butterknife's butterknife.internal.DebouncingOnClickListener: one
// click per main-thread turn across all these listeners; a second click before the posted
// re-enable has run is dropped.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    static boolean enabled = true;
    private static Handler handler;
    private static final Runnable ENABLE_AGAIN = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        // A re-enable no longer queued (its queue was cleared) does not keep clicks blocked.
        if (!enabled && (handler == null || !handler.hasCallbacks(ENABLE_AGAIN))) {
            enabled = true;
        }
        if (enabled) {
            enabled = false;
            if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
