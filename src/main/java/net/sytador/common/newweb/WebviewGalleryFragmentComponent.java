/*
 * Declares one inject method that receives a WebviewGalleryFragment to fill in.
 */
package net.sytador.common.newweb;

public interface WebviewGalleryFragmentComponent {
    void inject(WebviewGalleryFragment fragment);
}
