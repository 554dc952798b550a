package app.util2;

/**
 * Single-use holder. A stored null looks the same as a value already consumed.
 */
public class OnceSupplier {

    private final Object value;
    private boolean consumed;

    public OnceSupplier(Object value) {
        this.value = value;
    }

    // Hands out the value on the first call only; later calls return null.
    public final Object take() {
        boolean wasConsumed;
        wasConsumed = consumed;
        if (wasConsumed) {
            return null;
        }
        consumed = true;
        return value;
    }
}
