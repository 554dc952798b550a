/*
 * Environment check whose single method returns true unconditionally.
 */
package app.listing;

public abstract class ShopFlags {
    public static boolean isEnabledForEnvironment() {
        return true;
    }
}
