/*
 * Declares the single call that injects a MoveModuleFragment.
 */
package net.sytador.common.shopping.move.module;

public interface MoveModuleFragmentInjector {
    void inject(MoveModuleFragment fragment);
}
