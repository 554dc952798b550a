/*
 * Declares one method through which an implementing component injects a MenuFragment.
 */
package net.sytador.common.menu;

public interface MenuFragment_GeneratedInjector {
  void injectMenuFragment(MenuFragment menuFragment);
}
