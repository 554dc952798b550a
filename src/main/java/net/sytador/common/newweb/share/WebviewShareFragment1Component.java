/*
 * Injection entry point that fills WebviewShareFragment1's dependencies from the component.
 */
package net.sytador.common.newweb.share;

public interface WebviewShareFragment1Component {
  void injectWebviewShareFragment1(WebviewShareFragment1 fragment);
}
