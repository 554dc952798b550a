/*
 * Single-method contract for filling a ModuleFragment's injected fields.
 */
package net.sytador.common.module.view;

public interface ModuleFragmentInjector {
    void injectMembers(ModuleFragment moduleFragment);
}
