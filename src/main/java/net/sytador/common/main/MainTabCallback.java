/*
 * Declares callbacks for a scroll direction, scroll position changes with scrollable and drag
 * flags, and refresh.
 */
package net.sytador.common.main;

import scroll.ScrollDirection;

public interface MainTabCallback {
    void setListener2(final ScrollDirection scrollDirection);
    void onScrollChanged(int newScrollY, boolean scrollAble, boolean onDrag);
    void onRefresh();
}
