/*
 * Callbacks from ScrollHeaderController for direction changes, raw scroll deltas, bar offsets set
 * directly or through animation, reaching the end of the list, and resets.
 */
package net.sytador.common.main;

import scroll.ScrollDirection;

public interface ScrollHeaderListener {
    void onScrollDirectionChanged(ScrollDirection direction);

    void onScrolled(int changeY, boolean checkScrollY, boolean onstartPosition);

    void onScrollReset();

    void onBottomAnimated(float translationY);

    void onTopAnimated(float translationY);

    void onBottomTranslated(float translationY);

    void onTopTranslated(float translationY);

    void onEndReachedChanged(boolean isEnd);

    void onBottomReached();
}
