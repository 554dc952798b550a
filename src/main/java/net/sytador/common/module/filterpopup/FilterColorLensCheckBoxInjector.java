/*
 * Declares one method that takes a FilterColorLensCheckBoxFragment to inject.
 */
package net.sytador.common.module.filterpopup;

public interface FilterColorLensCheckBoxInjector {
    void injectFilterColorLensCheckBoxFragment(FilterColorLensCheckBoxFragment fragment);
}
