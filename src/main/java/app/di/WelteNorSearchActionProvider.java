package app.di;

import kotlin.jvm.functions.Function1;

import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorSearchViewModel;

public abstract class WelteNorSearchActionProvider implements A5.d_2 {

    /**
     * Like the other view model creators, this returns a raw Function1 built from the factory.
     */
    public static Function1 provideWelteNorSearchAction(ViewModelHelperModule module, WelteNorSearchViewModel.Factory factoryProvider) {
        return (Function1) A5.c_2.c(module.welteNorSearchVMCreator(factoryProvider));
    }
}
