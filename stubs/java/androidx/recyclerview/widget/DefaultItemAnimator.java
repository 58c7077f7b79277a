// Stand-in for androidx.recyclerview:recyclerview's androidx.recyclerview.widget.DefaultItemAnimator.
// The stand-in RecyclerView does not animate its item changes, so this only marks the choice.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
