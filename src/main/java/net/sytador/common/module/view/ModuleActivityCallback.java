/*
 * Declares one callback that receives a ModuleActivity instance when invoked.
 */
package net.sytador.common.module.view;

public interface ModuleActivityCallback {
    void onActivityReady(ModuleActivity activity);
}
