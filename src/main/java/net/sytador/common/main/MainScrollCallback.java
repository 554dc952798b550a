/*
 * Reports that the bars were shown or hidden, with the animation duration.
 */
package net.sytador.common.main;

public interface MainScrollCallback {
    void onBarStateChanged(boolean isShow, int animDuration);
}
