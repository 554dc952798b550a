/*
 * Declares a single inject method that takes an IndexingWebActivity; the interface holds no state.
 */
package net.sytador.common.newweb;

public interface IndexingWebActivityInjector {

    void inject(IndexingWebActivity instance);
}
