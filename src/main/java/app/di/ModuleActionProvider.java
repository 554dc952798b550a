/*
 * Turns a ModuleViewModel.ViewModelFactory into a raw kotlin Function1 through the module's
 * moduleVMCreator. It has the same shape as CategoryActionProvider and SearchActionProvider.
 */
package app.di;

import kotlin.jvm.functions.Function1;

import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class ModuleActionProvider implements dagger.internal.Factory {
    public static Function1 provideModuleAction(ViewModelHelperModule module, ModuleViewModel.ViewModelFactory factoryProvider) {
        return (Function1) dagger.internal.Preconditions.checkNotNullFromProvides(module.moduleVMCreator(factoryProvider));
    }
}
