/*
 * Writes a badge count into a MoveMainHeaderView by assigning its badgeCountData field directly,
 * storing the value as given, null included.
 */
package net.sytador.common.shopping.move;

import net.sytador.common.jsonentity.BadgeCountData;

public abstract class MoveMainHeaderBadgeBinder implements dagger.MembersInjector {

    public static void bindBadgeCount(MoveMainHeaderView view, BadgeCountData badgeCount) {
        view.badgeCountData = badgeCount;
    }

}
