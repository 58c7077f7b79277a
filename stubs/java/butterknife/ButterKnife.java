// Stand-in for com.jakewharton:butterknife's butterknife.ButterKnife: bind finds the class
// <TargetClass>_ViewBinding by reflection, walking up the target's superclasses, and calls its
// (target type, View) constructor, which looks up the views and sets the listeners.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final class ButterKnife {
    private static final Map<Class<?>, Constructor<? extends Unbinder>> BINDINGS = new HashMap<>();

    private ButterKnife() {
    }

    /**
     * Binds the activity's fields and listeners to views of its window's decor view.
     */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        Constructor<? extends Unbinder> constructor = findBindingConstructor(target.getClass());
        if (constructor == null) {
            return Unbinder.EMPTY;
        }
        try {
            return constructor.newInstance(target, source);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create binding instance.", cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to invoke " + constructor, e);
        }
    }

    /**
     * Synchronized here, so lookups from any thread share the cache under a lock, which the
     * library's lookup does not take.
     */
    private static synchronized Constructor<? extends Unbinder> findBindingConstructor(Class<?> cls) {
        if (BINDINGS.containsKey(cls)) {
            return BINDINGS.get(cls);
        }
        Constructor<? extends Unbinder> constructor = null;
        String name = cls.getName();
        if (!name.startsWith("android.") && !name.startsWith("java.") && !name.startsWith("androidx.")) {
            try {
                // Passing true to Class.forName also initializes the binding class, which the
                // library's plain class-loader lookup does not.
                Class<?> binding = Class.forName(name + "_ViewBinding", true, cls.getClassLoader());
                constructor = binding.asSubclass(Unbinder.class).getConstructor(cls, View.class);
            } catch (ClassNotFoundException e) {
                constructor = findBindingConstructor(cls.getSuperclass());
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Unable to find binding constructor for " + name, e);
            }
        }
        BINDINGS.put(cls, constructor);
        return constructor;
    }
}
