/*
 * Contract for reading the home scroll position as a StateFlow and reporting updates.
 */
package net.sytador.common.main.home;

import kotlinx.coroutines.flow.StateFlow;

import app.beauty.ScrollPosition;

public interface HomeCallback {
    StateFlow<ScrollPosition> getScrollState();

    void updateScrollState(int index, int offset, String from);
}
