/*
 * Declares the single call that injects a MoveHomeFragment.
 */
package net.sytador.common.shopping.move.home;

public interface MoveHomeFragmentInjector {
    void inject(MoveHomeFragment fragment);
}
