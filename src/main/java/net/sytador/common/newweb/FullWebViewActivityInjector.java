/*
 * Declares a single inject method that takes a FullWebViewActivity; the interface holds no state.
 */
package net.sytador.common.newweb;

public interface FullWebViewActivityInjector {

    void inject(FullWebViewActivity instance);
}
