/*
 * Injection entry point that Hilt_WebviewShipFragment.inject() calls after casting its component.
 */
package net.sytador.common.newweb;

public interface WebviewShipFragmentComponent {
  void injectWebviewShipFragment(WebviewShipFragment webviewShipFragment);
}
