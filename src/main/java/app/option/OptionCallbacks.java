package app.option;

/**
 * Callbacks of the option layer's rows.
 */
public interface OptionCallbacks {

    /** A row that shows a message text. */
    interface MessageCallback {
        void onMessageSet(String message);
    }

    /** The listener the main option row is created with. */
    interface OptionListener {
    }
}
