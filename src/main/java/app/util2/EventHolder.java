package app.util2;

/**
 * Wraps a one-time event posted through LiveData, such as a click that opens a link. The
 * observer that acts on it marks it handled, so a redelivery (after a rotation, or to a second
 * observer) is skipped.
 */
public class EventHolder<T> {
    private final T event;
    private boolean handled;

    public EventHolder(T event) {
        this.event = event;
    }

    public T getEvent() {
        return event;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
