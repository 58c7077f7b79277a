// Stand-in for androidx.appcompat:appcompat's androidx.appcompat.app.AppCompatActivity.
// The action bar is the framework one the theme gives the window; getSupportActionBar wraps it.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportActionBar;

    /**
     * Null when the window has no action bar (a theme without one).
     */
    public ActionBar getSupportActionBar() {
        if (supportActionBar == null) {
            android.app.ActionBar bar = getActionBar();
            if (bar != null) {
                supportActionBar = new ActionBar(bar);
            }
        }
        return supportActionBar;
    }
}
