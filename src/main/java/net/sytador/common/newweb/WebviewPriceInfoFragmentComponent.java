/*
 * Declares one inject method that receives a WebviewPriceInfoFragment to fill in.
 */
package net.sytador.common.newweb;

public interface WebviewPriceInfoFragmentComponent {
    void inject(WebviewPriceInfoFragment fragment);
}
