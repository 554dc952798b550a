/*
 * Turns a WelteNorSearchViewModel.Factory into a raw kotlin Function1 through the module's
 * welteNorSearchVMCreator. A null function throws NullPointerException before the cast.
 */
package app.di;

import kotlin.jvm.functions.Function1;

import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorSearchViewModel;

public abstract class WelteNorSearchActionProvider implements dagger.internal.Factory {

    public static Function1 provideWelteNorSearchAction(ViewModelHelperModule module, WelteNorSearchViewModel.Factory factoryProvider) {
        return (Function1) dagger.internal.Preconditions.checkNotNullFromProvides(module.welteNorSearchVMCreator(factoryProvider));
    }
}
