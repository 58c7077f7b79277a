// Stand-in for androidx.fragment:fragment's androidx.fragment.app.FragmentActivity: hosts the
// FragmentManager, moves the added fragments along with the activity's lifecycle and routes the
// results of Fragment.startActivityForResult back to the fragment.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class FragmentActivity extends Activity {
    private final FragmentManager fragments = new FragmentManager(this);
    // Fragments waiting for a result, by the index kept in the upper 16 bits of the request code.
    private final SparseArray<Fragment> resultFragments = new SparseArray<>();
    private int nextResultIndex = 1;

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added fragments are not saved into or restored from savedInstanceState, so they are not
        // re-created after the activity is recreated, unlike androidx FragmentActivity.
        super.onCreate(savedInstanceState);
        fragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.executePendingTransactions();
        fragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.executePendingTransactions();
        fragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.dispatchState(Fragment.VIEW_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatchState(Fragment.INITIALIZING);
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        int index = nextResultIndex++;
        resultFragments.put(index, fragment);
        startActivityForResult(intent, (index << 16) + requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 16) & 0xffff;
        if (index != 0) {
            Fragment fragment = resultFragments.get(index);
            resultFragments.remove(index);
            if (fragment != null && fragment.isAdded()) {
                fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
