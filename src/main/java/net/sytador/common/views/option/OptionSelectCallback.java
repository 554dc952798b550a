/*
 * Declares a single hook that hands an implementer an OptionSelectFragment instance.
 */
package net.sytador.common.views.option;

public interface OptionSelectCallback {
    void bindSelectFragment(OptionSelectFragment fragment);
}
