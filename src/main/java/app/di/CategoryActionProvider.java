/*
 * Turns a CategoryViewModel.ViewModelFactory into a raw kotlin Function1 through the module's
 * categoryVMCreator. Because the type is raw, its argument and result types are not checked at
 * compile time.
 */
package app.di;

import kotlin.jvm.functions.Function1;

import net.sytador.common.searchresult.CategoryViewModel;

public abstract class CategoryActionProvider implements dagger.internal.Factory {
    public static Function1 provideCategoryAction(ViewModelHelperModule module, CategoryViewModel.ViewModelFactory factoryProvider) {
        return (Function1) dagger.internal.Preconditions.checkNotNullFromProvides(module.categoryVMCreator(factoryProvider));
    }
}
