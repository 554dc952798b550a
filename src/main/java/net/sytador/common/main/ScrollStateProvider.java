/*
 * Exposes vertical scroll extent, offset, range and current scroll Y through getters.
 */
package net.sytador.common.main;

public interface ScrollStateProvider {

    public int getComputeVerticalScrollExtent();

    public int getComputeVerticalScrollOffset();

    public int getComputeVerticalScrollRange();

    public int getCurrentScrollY();
}
