// Stand-in for androidx.fragment:fragment's androidx.fragment.app.Fragment. Its FragmentManager
// calls the lifecycle methods; the view from onCreateView goes into the container view.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int state = INITIALIZING;
    FragmentActivity host;
    FragmentManager manager;
    int containerId;
    String tag;
    ViewGroup container;
    View view;
    boolean removing;

    public Fragment() {
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final boolean isAdded() {
        return host != null && !removing;
    }

    public View getView() {
        return view;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode);
    }

    View performCreateView(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container, null);
    }

    public void onAttach(Context context) {
    }

    /**
     * savedInstanceState is always null here, because FragmentManager passes null and never saves
     * fragment state, unlike androidx, which hands back saved state after recreation.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Only called for requests the fragment makes itself; this stand-in has no
     * Fragment.requestPermissions, so it is never called.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
