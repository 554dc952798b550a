/*
 * Declares the single call that injects a MoveHeaderView.
 */
package net.sytador.common.shopping.move.module;

public interface MoveHeaderViewInjector {
    void inject(MoveHeaderView view);
}
