package app.util2;

/**
 * Single-use holder. A stored null looks the same as a value already consumed.
 */
public class OnceSupplier<T> {

    private final T value;
    private boolean consumed;

    public OnceSupplier(T value) {
        this.value = value;
    }

    // Hands out the value on the first call only; later calls return null.
    public final T take() {
        boolean wasConsumed;
        wasConsumed = consumed;
        if (wasConsumed) {
            return null;
        }
        consumed = true;
        return value;
    }
}
