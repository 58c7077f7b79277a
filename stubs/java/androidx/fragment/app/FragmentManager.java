// Stand-in for androidx.fragment:fragment's androidx.fragment.app.FragmentManager: keeps the
// added fragments of one FragmentActivity, runs committed transactions and moves each fragment
// to the host's state (attach, create, view, start, resume and back down).
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no findFragmentByTag, back stack or popBackStack here, unlike androidx; a fragment's
 * tag is only stored on it.
 */
public class FragmentManager {
    private final FragmentActivity host;
    private final List<Fragment> added = new ArrayList<>();
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int hostState = Fragment.INITIALIZING;
    private boolean destroyed;
    private boolean executing;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void enqueue(FragmentTransaction transaction) {
        // A commit after the host's state is saved is still queued here, and after destroy it is
        // silently dropped, unlike androidx, which throws IllegalStateException in both cases.
        if (destroyed) {
            return;
        }
        pending.add(transaction);
        if (pending.size() == 1) {
            handler.post(this::executePendingTransactions);
        }
    }

    boolean executePendingTransactions() {
        // A nested call while transactions are running returns false here, unlike androidx, which
        // throws IllegalStateException when it is already executing transactions.
        if (executing || destroyed) {
            return false;
        }
        executing = true;
        boolean any = false;
        try {
            while (!pending.isEmpty()) {
                FragmentTransaction transaction = pending.remove(0);
                for (FragmentTransaction.Op op : transaction.ops) {
                    run(op);
                }
                any = true;
            }
        } finally {
            executing = false;
        }
        return any;
    }

    private void run(FragmentTransaction.Op op) {
        Fragment fragment = op.fragment;
        switch (op.cmd) {
            case FragmentTransaction.OP_REPLACE:
                for (Fragment old : new ArrayList<>(added)) {
                    if (old != fragment && old.containerId == op.containerId) {
                        removeFragment(old);
                    }
                }
                if (!added.contains(fragment)) {
                    addFragment(fragment, op.containerId, op.tag);
                }
                break;
            case FragmentTransaction.OP_ADD:
                if (!added.contains(fragment)) {
                    addFragment(fragment, op.containerId, op.tag);
                }
                break;
            case FragmentTransaction.OP_REMOVE:
                removeFragment(fragment);
                break;
        }
    }

    private void addFragment(Fragment fragment, int containerId, String tag) {
        fragment.containerId = containerId;
        fragment.tag = tag;
        fragment.manager = this;
        fragment.removing = false;
        added.add(fragment);
        moveToState(fragment, hostState);
    }

    private void removeFragment(Fragment fragment) {
        if (added.remove(fragment)) {
            fragment.removing = true;
            moveToState(fragment, Fragment.INITIALIZING);
            fragment.manager = null;
        }
    }

    void dispatchState(int state) {
        hostState = state;
        if (state == Fragment.INITIALIZING) {
            destroyed = true;
            pending.clear();
        }
        for (Fragment fragment : new ArrayList<>(added)) {
            moveToState(fragment, state);
        }
        if (destroyed) {
            added.clear();
        }
    }

    private void moveToState(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case Fragment.INITIALIZING:
                    f.host = host;
                    f.state = Fragment.CREATED;
                    f.onAttach(host);
                    f.onCreate(null);
                    break;
                case Fragment.CREATED:
                    ViewGroup container = null;
                    if (f.containerId != 0) {
                        container = host.findViewById(f.containerId);
                        if (container == null) {
                            throw new IllegalArgumentException("No view found for id 0x"
                                    + Integer.toHexString(f.containerId) + " for fragment " + f);
                        }
                    }
                    f.container = container;
                    f.state = Fragment.VIEW_CREATED;
                    View view = f.performCreateView(host.getLayoutInflater(), container);
                    f.view = view;
                    if (view != null) {
                        if (container != null) {
                            container.addView(view);
                        }
                        f.onViewCreated(view, null);
                    }
                    break;
                case Fragment.VIEW_CREATED:
                    f.state = Fragment.STARTED;
                    f.onStart();
                    break;
                case Fragment.STARTED:
                    f.state = Fragment.RESUMED;
                    f.onResume();
                    break;
                default:
                    return;
            }
        }
        while (f.state > target) {
            switch (f.state) {
                case Fragment.RESUMED:
                    f.state = Fragment.STARTED;
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.state = Fragment.VIEW_CREATED;
                    f.onStop();
                    break;
                case Fragment.VIEW_CREATED:
                    f.state = Fragment.CREATED;
                    f.onDestroyView();
                    if (f.view != null && f.container != null) {
                        f.container.removeView(f.view);
                    }
                    f.view = null;
                    f.container = null;
                    break;
                case Fragment.CREATED:
                    f.state = Fragment.INITIALIZING;
                    f.onDestroy();
                    f.onDetach();
                    f.host = null;
                    break;
                default:
                    return;
            }
        }
    }
}
