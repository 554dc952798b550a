/*
 * Declares the callback a component uses to inject a FurusatoFragment's fields.
 */
package net.sytador.common.searchresult;

public interface FurusatoFragmentInjector {
    void injectFurusatoFragment(FurusatoFragment furusatoFragment);
}
