/*
 * Declares one method through which an implementing component injects a MenuTabletActivity.
 */
package net.sytador.common.menu;

public interface MenuTabletActivity_GeneratedInjector {
  void injectMenuTabletActivity(MenuTabletActivity menuTabletActivity);
}
