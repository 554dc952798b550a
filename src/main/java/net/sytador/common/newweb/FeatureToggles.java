/*
 * Feature check whose isEnabled always returns true.
 */
package net.sytador.common.newweb;

public abstract class FeatureToggles {

    public static boolean isEnabled() {
        return true;
    }

}
