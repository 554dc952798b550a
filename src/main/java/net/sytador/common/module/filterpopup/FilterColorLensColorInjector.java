/*
 * Declares one method that takes a FilterColorLensColorFragment to inject.
 */
package net.sytador.common.module.filterpopup;

public interface FilterColorLensColorInjector {
    void injectFilterColorLensColorFragment(FilterColorLensColorFragment fragment);
}
