/*
 * Static helper that writes the given AnalyticsLogger straight into a DeliveryAddressFragment's
 * viewModelFactory field, with no checks.
 */
package net.sytador.common.newweb.delivery;

import analytics2.AnalyticsLogger;
import dagger.MembersInjector;

public abstract class DeliveryAddressFragmentInjector implements MembersInjector {

    public static void injectField(DeliveryAddressFragment target, AnalyticsLogger value) {
        target.viewModelFactory = value;
    }

}
