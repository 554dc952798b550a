package net.sytador.common.shopping.weltenor.presentation.views;

/**
 * Injects the members of {@link WelteNorMainActivity}.
 */
public interface WelteNorMainActivityComponent {
  /**
   * Fills the injectable members of the given activity.
   */
  void injectMainActivity(WelteNorMainActivity activity);
}
