/*
 * Declares one inject method that receives a WebviewCartResultFragment to fill in.
 */
package net.sytador.common.newweb;

public interface WebviewCartResultFragmentComponent {
    void inject(WebviewCartResultFragment fragment);
}
