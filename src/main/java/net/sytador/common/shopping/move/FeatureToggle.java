/*
 * Reports a feature as enabled: isEnabled returns true unconditionally.
 */
package net.sytador.common.shopping.move;

public abstract class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
