/*
 * Moves a top bar and a bottom bar, together with any extra views in topViews and bottomViews, in
 * response to scroll events read through a ScrollStateProvider. onScrollChanged slides the bars by
 * a third of each scroll delta and clamps them between fully shown and fully hidden. setListener2
 * animates them fully in or out when the scroll direction changes. Both paths report to one
 * ScrollHeaderListener. Bar heights start at zero and are read from the views on the first scroll,
 * unless they were set beforehand.
 */
package net.sytador.common.main;

import scroll.ScrollDirection;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;

public class ScrollHeaderController implements MainTabCallback {

    /**
     * When false, setListener2 and onScrollChanged return at once; init sets it to true.
     */
    private boolean enabled;
    /**
     * When true, reaching the bottom of the list animates the bottom bar back into view.
     */
    private boolean autoRestore;
    /**
     * When true, bars follow only scroll events flagged onstartPosition; when false, every event
     * moves them.
     */
    private boolean independentScroll;

    private ScrollStateProvider scrollView;
    /**
     * Divisor for each scroll delta, so a 30 px scroll moves the bars by 10 px.
     */
    private float scrollFactor = 3.0f;

    private View bottomView;
    private int bottomViewHeight;
    private View topView;
    private int topViewHeight;

    /**
     * Extra views that copy the top bar's offset; each element is cast to View when used.
     */
    private ArrayList topViews;
    /**
     * Extra views that copy the bottom bar's offset, also cast to View.
     */
    private ArrayList bottomViews;

    private ScrollHeaderListener listener;

    /**
     * Offset saved when the bottom was last reached; setListener2 compares against it before
     * hiding the bottom bar.
     */
    private int lastScrollOffset;

    /**
     * Duration in milliseconds of every show or hide animation.
     */
    private int animDuration = 200;

    /**
     * Copy of the last onstartPosition flag; a direction change clears it.
     */
    private boolean lastDown = false;

    /**
     * When true, the next onScrollChanged call is dropped right after lastDown is updated.
     */
    private boolean skipNext = false;

    public ScrollHeaderController(ScrollStateProvider scrollView, View topView, View bottomView) {
        this.scrollView = scrollView;
        this.topView = topView;
        this.bottomView = bottomView;
        init();
    }

    private void init() {
        topViews = new ArrayList();
        bottomViews = new ArrayList();

        // A zero height means unknown, so onScrollChanged then reads the height from the view
        // itself.
        setTopViewHeight(0);
        setBottomViewHeight(0);

        enabled = true;

        autoRestore = true;
        independentScroll = false;
    }

    public void setScrollHeaderListener(ScrollHeaderListener listener) {
        this.listener = listener;
    }

    public void setBottomViewHeight(int bottomViewHeight) {
        this.bottomViewHeight = bottomViewHeight;
    }

    /**
     * DOWN always shows both bars. UP hides the top bar only once the offset is at least its
     * height. The bottom bar is hidden only if the offset differs from the one saved at the
     * bottom, so an UP event at that same spot keeps it visible. For example, with topViewHeight
     * 120 and offset 80, both bars stay shown.
     */
    @Override
    public void setListener2(ScrollDirection scrollDirection) {
        if (!enabled) {
            return;
        }

        lastDown = false;
        int scrollOffset = scrollView.getComputeVerticalScrollOffset();

        if (scrollDirection == ScrollDirection.DOWN) {
            showTopView();
            showBottomView();
        } else if (scrollDirection == ScrollDirection.UP) {
            if (topViewHeight <= scrollOffset) {
                hideTopView();
                if (lastScrollOffset != scrollOffset) {
                    hideBottomView();
                }
            } else {
                showTopView();
                showBottomView();
            }
        }

        if (listener != null) {
            listener.onScrollDirectionChanged(scrollDirection);
        }
    }

    /**
     * Shifts the bars by dy / scrollFactor, then checks the top and bottom of the list. It
     * notifies the listener of each new offset, of the raw scroll and, under the conditions below,
     * of the end state.
     */
    @Override
    public void onScrollChanged(int dy, boolean checkScrollY, boolean onstartPosition) {
        if (!enabled) {
            return;
        }
        lastDown = onstartPosition;

        if (skipNext) {
            skipNext = false;
            return;
        }
        // Top and bottom bars follow the scroll by a fraction of its delta, clamped to their heights
        if (independentScroll) {
            // In independent mode, events without onstartPosition leave the bars in place, but the
            // top and bottom checks below still run.
            if (onstartPosition) {
                // dy is an int and scrollFactor a float, so even a 1 px delta moves the bars by
                // about 0.33 px.
                float divided = dy / scrollFactor;
                float topY = topView != null ? topView.getTranslationY() : 0f;
                topY = topY - divided;

                // If the view has not been measured, its height is still 0, and the clamp below
                // then pins topY at 0.
                if (topViewHeight == 0) {
                    if (topView != null)
                        topViewHeight = topView.getHeight();
                }

                // The clamp acts only in the direction of travel. For example, with a height of
                // 120 and an offset of -115, dy 30 gives -125, which is clamped to -120.
                if (dy >= 0 && topY < -topViewHeight)
                    topY = -topViewHeight;

                if (dy < 0 && topY > 0)
                    topY = 0;

                if (topView != null)
                    topView.setTranslationY(topY);

                // Tracked top views are set to the same offset at once, with no animation.
                setTopTranslation(topY);

                float bottomY = bottomView != null ? bottomView.getTranslationY() : 0f;
                // The bottom bar moves the opposite way to the top bar, by the same amount.
                bottomY = bottomY + divided;

                if (bottomViewHeight == 0) {
                    if (bottomView != null)
                        bottomViewHeight = bottomView.getHeight();
                }

                // Keeps the bottom bar between 0 (fully shown) and bottomViewHeight (fully
                // hidden).
                if (dy > 0 && bottomY > bottomViewHeight)
                    bottomY = bottomViewHeight;

                if (dy < 0 && bottomY < 0)
                    bottomY = 0;

                if (bottomView != null)
                    bottomView.setTranslationY(bottomY);

                setBottomTranslation(bottomY);

                if (listener != null) {
                    listener.onTopTranslated(topY);
                    listener.onBottomTranslated(bottomY);
                }
            }
        } else {
            // Same computation as the independent branch, applied to every event.
            float divided = dy / scrollFactor;

            float topY = topView != null ? topView.getTranslationY() : 0f;
            topY = topY - divided;

            if (topViewHeight == 0) {
                if (topView != null)
                    topViewHeight = topView.getHeight();
            }

            if (dy >= 0 && topY < -topViewHeight)
                topY = -topViewHeight;

            if (dy < 0 && topY > 0)
                topY = 0;

            if (topView != null)
                topView.setTranslationY(topY);

            setTopTranslation(topY);

            float bottomY = bottomView != null ? bottomView.getTranslationY() : 0f;
            bottomY = bottomY + divided;

            if (bottomViewHeight == 0) {
                if (bottomView != null)
                    bottomViewHeight = bottomView.getHeight();
            }

            if (dy > 0 && bottomY > bottomViewHeight)
                bottomY = bottomViewHeight;

            if (dy < 0 && bottomY < 0)
                bottomY = 0;

            if (bottomView != null)
                bottomView.setTranslationY(bottomY);

            setBottomTranslation(bottomY);

            if (listener != null) {
                listener.onTopTranslated(topY);
                listener.onBottomTranslated(bottomY);
            }
        }
        // At the very top, both bars are animated back in, overriding the partial offset just
        // applied.
        if (isAtTop()) {
            showTopView();
            showBottomView();
        }

        if (isAtBottom()) {
            if (autoRestore) {
                showBottomView();
            }

            // Saving this offset lets setListener2 keep the bottom bar up on a later UP event at
            // the same position.
            lastScrollOffset = scrollView.getComputeVerticalScrollOffset();

            if (listener != null)
                listener.onBottomReached();
        }

        if (listener != null) {
            listener.onScrolled(dy, checkScrollY, onstartPosition);
        }
        // Fires for one-pixel moves outside onstartPosition, or whenever the list is at its end;
        // isAtBottom is evaluated again for the argument.
        if ((Math.abs(dy) == 1 && !onstartPosition) || isAtBottom()) {
            if (listener != null) {
                listener.onEndReachedChanged(isAtBottom());
            }
        }
    }

    /**
     * For example, an offset of 900 plus an extent of 600 reaches a range of 1500, so this returns
     * true.
     */
    public boolean isAtBottom() {
        return scrollView.getComputeVerticalScrollOffset() + scrollView.getComputeVerticalScrollExtent() >= scrollView.getComputeVerticalScrollRange();
    }

    /**
     * Uses getCurrentScrollY, not the computed offset that isAtBottom uses.
     */
    public boolean isAtTop() {
        return scrollView.getCurrentScrollY() == 0;
    }

    /**
     * Only forwards a reset to the listener and does not move the bars.
     */
    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.onScrollReset();
        }
    }

    /**
     * Writes the same single listener field as setScrollHeaderListener, so whichever is called
     * last is kept.
     */
    public void setListener3(ScrollHeaderListener listener) {
        this.listener = listener;
    }

    public void setTopViewHeight(int topViewHeight) {
        this.topViewHeight = topViewHeight;
    }

    /**
     * Does nothing if the bar is already at the hidden offset. Otherwise it cancels the running
     * animation first, so two animations never drive the same property.
     */
    public void hideBottomView() {
        if (bottomView != null && bottomView.getTranslationY() != bottomViewHeight) {
            bottomView.animate().cancel();
            bottomView.animate().translationY(bottomViewHeight).setDuration(animDuration).start();
            animateBottomViews(bottomViewHeight);

            if (listener != null) {
                listener.onBottomAnimated(bottomViewHeight);
            }
        }
    }

    private void animateBottomViews(float y) {
        for (Object bottomView : bottomViews) {
            View view = (View) bottomView;
            view.animate().cancel();
            view.animate().translationY(y).setDuration(animDuration).start();
        }
    }

    public void hideTopView() {
        if (topView != null && topView.getTranslationY() != -topViewHeight) {
            topView.animate().cancel();
            // The end handler snaps to the exact hidden offset unless this animation was
            // cancelled, so a later showTopView that cancels it is not undone.
            topView.animate().translationY(-topViewHeight).setDuration(animDuration).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                // Each hide builds a new listener, so this flag starts false for every animation.
                private boolean cancelled;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled && topView.getTranslationY() != -topViewHeight)
                        topView.setTranslationY(-topViewHeight);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
            animateTopViews(-topViewHeight);

            if (listener != null) {
                listener.onTopAnimated(-topViewHeight);
            }
        }
    }

    private void animateTopViews(float y) {
        for (Object topView : topViews) {
            View view = (View) topView;
            view.animate().cancel();
            view.animate().translationY(y).setDuration(animDuration).start();
        }
    }

    /**
     * Mirror of hideBottomView with target 0; tracked bottom views follow it.
     */
    public void showBottomView() {
        if (bottomView != null && bottomView.getTranslationY() != 0) {
            bottomView.animate().cancel();
            bottomView.animate().translationY(0).setDuration(animDuration).start();
            animateBottomViews(0);

            if (listener != null) {
                listener.onBottomAnimated(0);
            }
        }
    }

    /**
     * Like hideTopView but towards 0, with the same cancel-aware snap at the end.
     */
    public void showTopView() {
        if (topView != null && topView.getTranslationY() != 0) {
            topView.animate().cancel();
            topView.animate().translationY(0).setDuration(animDuration).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                private boolean cancelled;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled && topView.getTranslationY() != 0)
                        topView.setTranslationY(0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
            animateTopViews(0);

            if (listener != null) {
                listener.onTopAnimated(0);
            }
        }
    }

    /**
     * Instant counterpart of animateBottomViews, used by onScrollChanged.
     */
    private void setBottomTranslation(float bottomY) {
        for (Object tempView : bottomViews) {
            View view = (View) tempView;
            view.setTranslationY(bottomY);
        }
    }

    private void setTopTranslation(float topY) {
        for (Object tempView : topViews) {
            View view = (View) tempView;
            view.setTranslationY(topY);
        }
    }
}
