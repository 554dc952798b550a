/*
 * Declares a single hook that hands an implementer an OptionMainFragment instance.
 */
package net.sytador.common.views.option;

public interface OptionMainCallback {
    void bindMainFragment(OptionMainFragment fragment);
}
