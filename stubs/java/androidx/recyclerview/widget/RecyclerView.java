// Stand-in for androidx.recyclerview:recyclerview's androidx.recyclerview.widget.RecyclerView, on
// a LinearLayout: with an adapter and a layout manager it creates and binds a view holder for
// every position and adds the item views as its children, in the layout manager's orientation.
// Any change notified by the adapter rebuilds all items. No recycling, no scrolling of its own,
// no animations. A layout manager can be given in code or in XML (app:layoutManager, with
// android:orientation and app:reverseLayout); without one, as in the library, nothing is shown.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    public static final long NO_ID = -1;
    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator = new DefaultItemAnimator(); // kept, not run
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private boolean populating;
    private boolean dirty;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("layoutManager".equals(attrs.getAttributeName(i))) {
                    setLayoutManager(createLayoutManager(context, attrs.getAttributeValue(i), attrs, defStyle));
                }
            }
        }
    }

    private LayoutManager createLayoutManager(Context context, String className, AttributeSet attrs, int defStyle) {
        if (className == null || className.trim().isEmpty()) {
            return null;
        }
        className = className.trim();
        if (className.charAt(0) == '.') {
            className = context.getPackageName() + className;
        } else if (!className.contains(".")) {
            className = RecyclerView.class.getPackage().getName() + '.' + className;
        }
        try {
            Class<? extends LayoutManager> type = Class.forName(className, false, getClass().getClassLoader())
                    .asSubclass(LayoutManager.class);
            try {
                Constructor<? extends LayoutManager> ctor = type.getConstructor(Context.class, AttributeSet.class, int.class, int.class);
                return ctor.newInstance(context, attrs, defStyle, 0);
            } catch (NoSuchMethodException e) {
                return type.getConstructor().newInstance();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unable to instantiate LayoutManager " + className, e);
        }
    }

    public void setLayoutManager(LayoutManager layout) {
        // Unlike the library, a layout manager already attached to another RecyclerView is not
        // refused here.
        layoutManager = layout;
        if (layout instanceof LinearLayoutManager) {
            setOrientation(((LinearLayoutManager) layout).getOrientation());
        }
        populate();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observers.add(this);
        }
        populate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Sizes are measured with the children every time; nothing to skip.
    }

    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        // Listeners are kept but never called here, whereas the library calls onScrolled, with 0
        // and 0, after a layout that changes the visible item range.
        scrollListeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    void populate() {
        // A rebuild asked for while one runs, such as notifyDataSetChanged from binding, stops the
        // current pass and starts over; the library throws IllegalStateException instead.
        if (populating) {
            dirty = true;
            return;
        }
        populating = true;
        try {
            do {
                dirty = false;
                for (ViewHolder holder : holders) {
                    holder.position = NO_POSITION;
                }
                holders.clear();
                removeAllViews();
                if (adapter == null || layoutManager == null) {
                    continue;
                }
                boolean reverse = layoutManager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) layoutManager).getReverseLayout();
                int count = adapter.getItemCount();
                for (int position = 0; position < count && !dirty; position++) {
                    ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
                    holder.position = position;
                    adapter.onBindViewHolder(holder, position);
                    holders.add(holder);
                    // An item view that already has a parent is moved here; the library throws
                    // IllegalStateException when onCreateViewHolder returns an attached view.
                    if (holder.itemView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                    }
                    addView(holder.itemView, reverse ? 0 : getChildCount());
                }
            } while (dirty);
        } finally {
            populating = false;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.populate();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
