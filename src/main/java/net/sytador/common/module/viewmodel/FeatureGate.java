/*
 * Static feature switch whose isEnabled check returns true on every call.
 */
package net.sytador.common.module.viewmodel;

public abstract class FeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
