/*
 * Static helper that writes a BadgeCountData into a HeaderView's badgeCountData field, in the
 * shape of a Dagger members injector.
 */
package net.sytador.common.views;

import net.sytador.common.jsonentity.BadgeCountData;

import dagger.MembersInjector;

public abstract class HeaderBadgeBinder implements MembersInjector {

    public static void bindBadgeCount(HeaderView headerView, BadgeCountData badgeCountData) {
        headerView.badgeCountData = badgeCountData;
    }
}
