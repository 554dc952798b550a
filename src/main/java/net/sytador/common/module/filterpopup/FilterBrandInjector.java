/*
 * Declares one method that takes a FilterBrandFragment to inject.
 */
package net.sytador.common.module.filterpopup;

public interface FilterBrandInjector {
    void injectFilterBrandFragment(FilterBrandFragment fragment);
}
