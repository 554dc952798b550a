package net.sytador.common.shopping.weltenor.presentation.views;

/**
 * Injects the members of {@link WelteNorMainHeaderView}.
 */
public interface WelteNorMainHeaderViewComponent {
  /**
   * Fills the injectable members of the given header view.
   */
  void injectMainHeaderView(WelteNorMainHeaderView view);
}
