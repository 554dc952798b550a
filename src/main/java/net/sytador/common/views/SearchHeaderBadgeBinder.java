/*
 * Static setter that writes a badge count into a search header view's field, declared as a dagger
 * MembersInjector.
 */
package net.sytador.common.views;

import net.sytador.common.jsonentity.BadgeCountData;

import dagger.MembersInjector;

public abstract class SearchHeaderBadgeBinder implements MembersInjector {
    public static void bindBadgeCount(SearchHeaderView target, BadgeCountData badgeCount) {
        target.badgeCount = badgeCount;
    }
}
