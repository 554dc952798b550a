/*
 * Turns AppBarLayout offset callbacks into three states, EXPANDED, COLLAPSED or IDLE, and calls
 * the subclass's onStateChanged only when the new state differs from the last one recorded. The
 * stored state starts as IDLE, so a first partly scrolled offset reports nothing.
 */
package net.sytador.common.views;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private AppBarState state = AppBarState.IDLE;

    private void updateState(AppBarLayout layout, AppBarState s) {
        if (state != s) {
            onStateChanged(layout, s);
        }
        this.state = s;
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            updateState(appBarLayout, AppBarState.EXPANDED);
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            updateState(appBarLayout, AppBarState.COLLAPSED);
        } else {
            updateState(appBarLayout, AppBarState.IDLE);
        }
    }
}
