/*
 * Static helper that writes the given AnalyticsLogger straight into a WebviewCouponFragment's
 * analyticsManager field, with no checks.
 */
package net.sytador.common.newweb.coupon;

import analytics2.AnalyticsLogger;
import dagger.MembersInjector;

public abstract class WebviewCouponFragmentInjector implements MembersInjector {

    public static void injectField(WebviewCouponFragment target, AnalyticsLogger value) {
        target.analyticsManager = value;
    }

}
