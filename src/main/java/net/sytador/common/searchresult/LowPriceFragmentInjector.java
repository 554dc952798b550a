/*
 * Hilt_LowPriceFragment casts its component to this to inject LowPriceFragment.
 */
package net.sytador.common.searchresult;

public interface LowPriceFragmentInjector {
    void injectLowPriceFragment(LowPriceFragment lowPriceFragment);
}
