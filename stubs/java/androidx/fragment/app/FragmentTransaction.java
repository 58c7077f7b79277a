// Stand-in for androidx.fragment:fragment's androidx.fragment.app.FragmentTransaction.
// commit() posts the operations to the main thread; the host also runs them at onStart.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;

    static final class Op {
        final int cmd;
        final int containerId;
        final Fragment fragment;
        final String tag;

        Op(int cmd, int containerId, Fragment fragment, String tag) {
            this.cmd = cmd;
            this.containerId = containerId;
            this.fragment = fragment;
            this.tag = tag;
        }
    }

    private final FragmentManager manager;
    final List<Op> ops = new ArrayList<>();
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Adds a fragment with no container view, as DialogFragment.show does.
     */
    public FragmentTransaction add(Fragment fragment, String tag) {
        // Unlike the library, neither add nor replace here checks that the fragment's class is
        // public, static and not anonymous, which the library enforces with IllegalStateException.
        ops.add(new Op(OP_ADD, 0, fragment, tag));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        ops.add(new Op(OP_REPLACE, containerViewId, fragment, null));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(OP_REMOVE, 0, fragment, null));
        return this;
    }

    public int commit() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        manager.enqueue(this);
        return -1;
    }
}
