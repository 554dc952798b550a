/*
 * Single-method callback that signals completion, with no arguments or result.
 */
package app.util2;

public interface Listener {
    void onComplete();
}
