/*
 * Declares one inject method taking a FilterPopupFragment instance.
 */
package net.sytador.common.module.filterpopup;

public interface FilterPopupInjector {
    void inject(FilterPopupFragment fragment);
}
