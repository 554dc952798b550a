package app.di;

import kotlin.jvm.functions.Function1;

import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class ModuleActionProvider implements A5.d_2 {
    /**
     * Returns the module's creator function for ModuleViewModel, as a raw Function1.
     */
    public static Function1 provideModuleAction(ViewModelHelperModule module, ModuleViewModel.ViewModelFactory factoryProvider) {
        return (Function1) A5.c_2.c(module.moduleVMCreator(factoryProvider));
    }
}
