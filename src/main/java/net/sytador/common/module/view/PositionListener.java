/*
 * Declares one callback that receives a width difference and a content height.
 */
package net.sytador.common.module.view;

public interface PositionListener {
    void onSizeChanged(int diffWidth, int contentHeight);
}
