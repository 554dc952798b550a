/*
 * Hilt_MoveSearchFragment casts its generated component to this before calling injectFragment.
 */
package net.sytador.common.shopping.move.srp;

public interface MoveSearchFragmentInjector {
    void injectFragment(MoveSearchFragment moveSearchFragment);
}
