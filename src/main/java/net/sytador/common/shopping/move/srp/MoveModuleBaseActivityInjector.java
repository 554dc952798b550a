/*
 * The generated activity component is cast to this, so Hilt_MoveModuleBaseActivity can inject the
 * activity.
 */
package net.sytador.common.shopping.move.srp;

public interface MoveModuleBaseActivityInjector {
    void injectActivity(MoveModuleBaseActivity moveModuleBaseActivity);
}
