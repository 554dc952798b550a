/*
 * Declares one inject method that receives a WebviewGalleryDetailActivity to fill in.
 */
package net.sytador.common.newweb;

public interface WebviewGalleryDetailActivityComponent {
    void inject(WebviewGalleryDetailActivity activity);
}
