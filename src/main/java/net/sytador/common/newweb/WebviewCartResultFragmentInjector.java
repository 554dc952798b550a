/*
 * Static helper that writes the given AnalyticsLogger straight into a WebviewCartResultFragment's
 * tracker field, with no checks.
 */
package net.sytador.common.newweb;

import analytics2.AnalyticsLogger;
import dagger.MembersInjector;

public abstract class WebviewCartResultFragmentInjector implements MembersInjector {

    public static void injectField(WebviewCartResultFragment target, AnalyticsLogger value) {
        target.tracker = value;
    }

}
