/*
 * Declares one method through which an implementing component injects a MoveMenuFragment.
 */
package net.sytador.common.menu;

public interface MoveMenuFragment_GeneratedInjector {
  void injectMoveMenuFragment(MoveMenuFragment moveMenuFragment);
}
