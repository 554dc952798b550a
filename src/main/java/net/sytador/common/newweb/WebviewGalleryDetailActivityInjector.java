/*
 * Static helper that writes the given AnalyticsLogger straight into a
 * WebviewGalleryDetailActivity's tracker field, with no checks.
 */
package net.sytador.common.newweb;

import analytics2.AnalyticsLogger;
import dagger.MembersInjector;

public abstract class WebviewGalleryDetailActivityInjector implements MembersInjector {

    public static void injectField(WebviewGalleryDetailActivity target, AnalyticsLogger value) {
        target.tracker = value;
    }

}
