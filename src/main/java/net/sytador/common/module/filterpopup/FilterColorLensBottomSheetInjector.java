/*
 * Declares one method that takes a FilterColorLensBottomSheet to inject.
 */
package net.sytador.common.module.filterpopup;

public interface FilterColorLensBottomSheetInjector {
    void injectFilterColorLensBottomSheet(FilterColorLensBottomSheet bottomSheet);
}
