// Stand-in for com.jakewharton:butterknife's butterknife.Unbinder: each binding releases its views
// and listeners in unbind.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };
}
