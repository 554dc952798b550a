/*
 * Static experiment switch that always reports enabled as written.
 */
package net.sytador.common.main.home;

public abstract class HomeExperimentGate {
    public static boolean isExperimentEnabled() {
        return true;
    }
}
