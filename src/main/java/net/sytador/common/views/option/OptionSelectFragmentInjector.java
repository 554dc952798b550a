/*
 * Supplies static helpers that assign an AnalyticsLogger and a Gson instance to an
 * OptionSelectFragment's navigator and gson fields, for Dagger member injection.
 */
package net.sytador.common.views.option;

import analytics2.AnalyticsLogger;
import com.google.gson.Gson;
import dagger.MembersInjector;

public abstract class OptionSelectFragmentInjector implements MembersInjector<OptionSelectFragment> {

    public static void injectNavigator(OptionSelectFragment fragment, AnalyticsLogger navigator) {
        fragment.navigator = navigator;
    }

    public static void injectGson(OptionSelectFragment fragment, Gson gson) {
        fragment.gson = gson;
    }

}
