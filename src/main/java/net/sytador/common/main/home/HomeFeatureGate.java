/*
 * Static feature switch that always reports enabled as written.
 */
package net.sytador.common.main.home;

public abstract class HomeFeatureGate {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
