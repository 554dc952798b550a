/*
 * Holds one public static constant, $stable, set to 0.
 */
package net.sytador.common.views;

public abstract class StabilityMarker {
    public static final int $stable = 0;
}
