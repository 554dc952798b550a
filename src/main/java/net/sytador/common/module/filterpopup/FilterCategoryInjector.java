/*
 * Declares one inject method taking a FilterCategoryFragment instance.
 */
package net.sytador.common.module.filterpopup;

public interface FilterCategoryInjector {
    void inject(FilterCategoryFragment fragment);
}
