/*
 * Called by MoveMainHeaderViewBase.inject() on the component to fill a MoveMainHeaderView.
 */
package net.sytador.common.shopping.move;

public interface MoveMainHeaderViewInjector {

    void injectMoveMainHeaderView(MoveMainHeaderView view);

}
