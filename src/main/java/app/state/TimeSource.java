/*
 * Wraps the system wall clock and returns milliseconds since the epoch.
 */
package app.state;

public final class TimeSource {

    public final long now() {
        return System.currentTimeMillis();
    }
}
