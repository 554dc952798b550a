/*
 * Declares one method that takes a FilterCategoryListFragment to inject.
 */
package net.sytador.common.module.filterpopup;

public interface FilterCategoryListInjector {
    void injectFilterCategoryListFragment(FilterCategoryListFragment fragment);
}
