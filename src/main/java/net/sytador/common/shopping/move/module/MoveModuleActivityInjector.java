/*
 * Declares the single call that injects a MoveModuleActivity.
 */
package net.sytador.common.shopping.move.module;

public interface MoveModuleActivityInjector {
    void inject(MoveModuleActivity activity);
}
