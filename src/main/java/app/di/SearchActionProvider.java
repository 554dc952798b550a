/*
 * Turns a SearchViewModel.SearchViewModelFactory into a raw kotlin Function1 through the module's
 * searchVMCreator. Callers must cast its result, since the raw type carries no generic arguments.
 */
package app.di;

import kotlin.jvm.functions.Function1;

import net.sytador.common.searchresult.SearchViewModel;

public abstract class SearchActionProvider implements dagger.internal.Factory {
    public static Function1 provideSearchAction(ViewModelHelperModule module, SearchViewModel.SearchViewModelFactory factoryProvider) {
        return (Function1) dagger.internal.Preconditions.checkNotNullFromProvides(module.searchVMCreator(factoryProvider));
    }
}
