/*
 * Static setter that stores the given badge-count data in the header view's badgeCountData field.
 */
package net.sytador.common.shopping.weltenor.presentation.views;

import net.sytador.common.jsonentity.BadgeCountData;

public abstract class WelteNorMainHeaderViewBinder implements dagger.MembersInjector {
  public static void setBadgeCount(WelteNorMainHeaderView instance, BadgeCountData badgeCountData) {
    instance.badgeCountData = badgeCountData;
  }
}
