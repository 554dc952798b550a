/*
 * Single-method listener, called with no arguments when some work finishes.
 */
package app.log;

public interface Callback {
    void onComplete();
}
