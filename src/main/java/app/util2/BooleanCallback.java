/*
 * Callback interface that hands one boolean result to its caller.
 */
package app.util2;

public interface BooleanCallback {
    void onResult(boolean result);
}
