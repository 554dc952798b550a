/*
 * Declares one inject method that receives a PopupWebViewActivity to fill in.
 */
package net.sytador.common.newweb;

public interface PopupWebViewActivityComponent {
    void inject(PopupWebViewActivity activity);
}
