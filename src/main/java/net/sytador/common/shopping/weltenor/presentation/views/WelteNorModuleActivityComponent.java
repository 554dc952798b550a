package net.sytador.common.shopping.weltenor.presentation.views;

/**
 * Injects the members of {@link WelteNorModuleActivity}.
 */
public interface WelteNorModuleActivityComponent {
  /**
   * Fills the injectable members of the given activity.
   */
  void injectModuleActivity(WelteNorModuleActivity activity);
}
