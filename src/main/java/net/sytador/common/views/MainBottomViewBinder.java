/*
 * Assigns badge count data straight into a MainBottomView's field through one static method.
 */
package net.sytador.common.views;

import net.sytador.common.jsonentity.BadgeCountData;

public abstract class MainBottomViewBinder implements dagger.MembersInjector {
    public static void setBadgeCount(MainBottomView view, BadgeCountData badgeCountData) {
        view.badgeCount = badgeCountData;
    }
}
