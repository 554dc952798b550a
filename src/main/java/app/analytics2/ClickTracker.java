/*
 * Contract for reporting clicks with a callback, screen views and errors.
 */
package app.analytics2;

public interface ClickTracker {
    void trackWithCallback(String params, GaTracker callback);
    void trackScreen(String screen);
    void trackError(String context);
}
