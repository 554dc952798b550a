/*
 * Static setters that store dependencies straight into a WelteNorSearchFragment's fields: a
 * ClickViewModel into clickVm and a Function1 into welteNorSearchVMCreator.
 */
package search;

import dagger.MembersInjector;

import kotlin.jvm.functions.Function1;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.shopping.weltenor.presentation.views.search.WelteNorSearchFragment;

public abstract class SearchFragmentFieldInjector implements MembersInjector {
    /**
     * Overwrites any earlier value, and compiles only while the field stays reachable from this
     * package.
     */
    public static void setClickViewModel(WelteNorSearchFragment welteNorSearchFragment, ClickViewModel clickVm) {
        welteNorSearchFragment.clickVm = clickVm;
    }

    /**
     * Stores function1 in the fragment's welteNorSearchVMCreator field.
     */
    public static void setOnResultCallback(WelteNorSearchFragment welteNorSearchFragment, Function1 function1) {
        welteNorSearchFragment.welteNorSearchVMCreator = function1;
    }
}
