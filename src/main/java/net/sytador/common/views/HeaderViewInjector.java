/*
 * Single-method contract that injects dependencies into a given HeaderView.
 */
package net.sytador.common.views;

public interface HeaderViewInjector {

    void inject(HeaderView headerView);

}
