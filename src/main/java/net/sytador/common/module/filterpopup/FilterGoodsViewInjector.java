/*
 * Declares one inject method taking a FilterGoodsViewFragment instance.
 */
package net.sytador.common.module.filterpopup;

public interface FilterGoodsViewInjector {
    void inject(FilterGoodsViewFragment fragment);
}
