/*
 * Hilt_ModuleBaseActivity casts its component to this to inject the activity.
 */
package net.sytador.common.searchresult;

public interface ModuleBaseActivityInjector {
    void injectModuleBaseActivity(ModuleBaseActivity moduleBaseActivity);
}
