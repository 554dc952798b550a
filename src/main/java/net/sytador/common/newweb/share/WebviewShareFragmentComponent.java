/*
 * Injection entry point that fills WebviewShareFragment's dependencies from the component.
 */
package net.sytador.common.newweb.share;

public interface WebviewShareFragmentComponent {
  void injectWebviewShareFragment(WebviewShareFragment fragment);
}
