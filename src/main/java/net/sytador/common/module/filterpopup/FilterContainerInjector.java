/*
 * Declares one method that takes a FilterContainerFragment to inject.
 */
package net.sytador.common.module.filterpopup;

public interface FilterContainerInjector {
    void injectFilterContainerFragment(FilterContainerFragment fragment);
}
