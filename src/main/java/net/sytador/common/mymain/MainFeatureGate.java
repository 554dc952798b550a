/*
 * Static switch whose isEnabled check always reports true.
 */
package net.sytador.common.mymain;

public abstract class MainFeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
