/*
 * Declares a single hook that hands an implementer an OptionWarrantyFragment instance.
 */
package net.sytador.common.views.option;

public interface OptionWarrantyCallback {
    void bindWarrantyFragment(OptionWarrantyFragment fragment);
}
