/*
 * Feature switch whose check is hard-wired to report enabled.
 */
package net.sytador.common.newweb.share;

public abstract class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }

}
