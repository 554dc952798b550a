/*
 * isFeatureEnabled returns true for every call and reads nothing.
 */
package net.sytador.common.shopping.move.srp;

public abstract class MoveFeatureFlags {

    public static boolean isFeatureEnabled() {
        return true;
    }

}
