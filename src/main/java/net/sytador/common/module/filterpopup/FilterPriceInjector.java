/*
 * Hilt_FilterPriceFragment casts its component to this type and calls inject once on attach.
 */
package net.sytador.common.module.filterpopup;

public interface FilterPriceInjector {
    void inject(FilterPriceFragment fragment);
}
