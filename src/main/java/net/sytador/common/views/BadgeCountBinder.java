package net.sytador.common.views;

import net.sytador.common.jsonentity.BadgeCountData;

import p5.a_2;

/**
 * Writes the parsed badge count directly into the header's field.
 */
public abstract class BadgeCountBinder implements a_2 {
    public static void bindBadgeCount(MainHeaderView target, BadgeCountData badgeCount) {
        target.badgeCount = badgeCount;
    }
}
