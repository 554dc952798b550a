/*
 * Supplies a static helper that assigns an AnalyticsLogger to an OptionMainFragment's
 * shoppingNavigator field, for Dagger member injection.
 */
package net.sytador.common.views.option;

import analytics2.AnalyticsLogger;
import dagger.MembersInjector;

public abstract class OptionMainFragmentInjector implements MembersInjector<OptionMainFragment> {
    public static void injectShoppingNavigator(OptionMainFragment fragment, AnalyticsLogger shoppingNavigator) {
        fragment.shoppingNavigator = shoppingNavigator;
    }
}
