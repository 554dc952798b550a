/*
 * Availability check that always answers true.
 */
package app.move.brand;

public abstract class FeatureFlags {
    public static boolean isAvailable() {
        return true;
    }
}
