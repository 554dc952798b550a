/*
 * Called by Hilt_MoveMainActivity.inject() on the component to fill a MoveMainActivity.
 */
package net.sytador.common.shopping.move;

public interface MoveMainActivityInjector {

    void injectMoveMainActivity(MoveMainActivity activity);

}
