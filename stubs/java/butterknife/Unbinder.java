// Stand-in for com.jakewharton:butterknife's butterknife.Unbinder. unbind has a no-op default
// because many generated-style bindings here do not declare it.
package butterknife;

public interface Unbinder {
    default void unbind() {
    }

    Unbinder EMPTY = new Unbinder() {
    };
}
