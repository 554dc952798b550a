/*
 * Row or column of small indicator views marking the current page of a ViewPager or a snapping
 * RecyclerView. The count must be set first with setViewCount or updateCountAndPosition, and then
 * a pager or recycler view is bound. rebuildIndicators creates one child per page. Page-change and
 * scroll callbacks go through setPageSelected, which moves the selected background and animation
 * from the old child to the new one. Attributes are read once in the constructor, and defaults
 * fill any size, margin, animator or background left unset. currentPosition and viewCount are
 * shared by every path.
 */
package net.sytador.common.views;

import app.holder.SnapScrollListener;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import components.StyleableIds;

/**
 * 인디케이터 갯수는 setViewCount 또는 updateCountAndPosition 으로 뷰쪽에서 지정해야 한다.
 */

public class CircleIndicator extends LinearLayout {

    private ViewPager viewPager;
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * A value of -1 means not set from attributes; initDefaults then replaces it with 8dp.
     */
    private int indicatorMargin = -1;//indicator 마진
    private int indicatorWidth = -1;//indicator 너비
    private int indicatorHeight = -1;//indicator 높이

    private int animatorId = 2130837531; //기본 인디케이터 애니매이션
    /**
     * A value of 0 means no reverse animator, so the unselected animation plays the selected one
     * backwards.
     */
    private int reverseAnimatorId = 0; //인디케이터 rerverse 애니매이션
    private int selectedBackgroundId = 2131232325; //기본 포지션일때 보여줄 indicator 의 drawable 의 background
    private int unselectedBackgroundId = 2131232325; //기본 포지션이 아닐때 보여줄 indicator 의 drawable 의 background

    /**
     * A value of -1 means nothing is selected, so setPageSelected skips the deselect step.
     */
    private int currentPosition = -1;
    private int viewCount;//indicator count

    private Animator selectedAnimator;//기본 selected animator
    /**
     * The duration-0 copies are used while rebuilding, so new children jump straight to their end
     * state without a visible animation.
     */
    private Animator selectedInstantAnimator;//duration 0 인 selected animator
    private Animator unselectedAnimator;//기본 unselected animator
    private Animator unselectedInstantAnimator;//duration 0 인 unselected animator

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // nothing
        }

        @Override
        public void onPageSelected(int position) {
            // This skips the call when the adapter is gone or the count is 0, because
            // setPageSelected takes the position modulo viewCount.
            if (viewPager.getAdapter() != null && viewCount > 0) {
                setPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // nothing
        }
    };

    /**
     * This observer is handed out by getDataSetObserver. It compares viewCount, not the adapter
     * size, with the child count, so setViewCount must run before the adapter notifies. If the old
     * position still fits the new count, the pager's current item is used; otherwise the selection
     * is cleared.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (viewPager == null) {
                return;
            }
            int newCount = viewCount;
            if (newCount == getChildCount()) {
                return;
            }
            if (currentPosition < newCount) {
                currentPosition = viewPager.getCurrentItem();
            } else {
                currentPosition = -1;
            }
            rebuildIndicators(currentPosition);
        }
    };

    /**
     * indicator count(status) 변경
     */
    public void setViewCount(int count) {
        this.viewCount = count;
    }

    /**
     * viewpager 변경시 초기화 하는 함수
     */
    public void setViewPager(ViewPager viewPager) {
        // The listener is detached from the old pager first, so that pager stops driving this
        // view.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(pageChangeListener);
        this.viewPager = viewPager;
        if (this.viewPager != null && this.viewPager.getAdapter() != null) {
            // Resetting to -1 means the onPageSelected call below has nothing to deselect. It then
            // restarts the selected animation on the child that the rebuild already marked.
            currentPosition = -1;
            rebuildIndicators(this.viewPager.getCurrentItem());
            // Removing before adding keeps repeated calls with the same pager from registering the
            // listener twice.
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            this.viewPager.addOnPageChangeListener(pageChangeListener);
            pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }
    }

    /**
     * deprecated method (onPageListener 호출X) (viewpager 사용시에서만 사용가능)
     */
    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // The listener is attached straight to the pager, so setViewPager must run first or this
        // throws.
        if (viewPager == null) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        viewPager.removeOnPageChangeListener(listener);
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * recyclerView 변경시 초기화 하는 함수
     */
    public void setRecyclerView(RecyclerView recyclerView, int firstRealPosition, final PagerSnapHelper snapHelper, int snapPosition) {
        // The old recycler view loses the shared scroll listener before the new one is stored.
        if (this.recyclerView != null && scrollListener != null) this.recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView = recyclerView;
        if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {//viewpager 와 추가되는 처리가 상이
            // Unlike the pager path, currentPosition starts at firstRealPosition, so the first
            // scroll callback deselects that child.
            currentPosition = firstRealPosition;
            rebuildIndicators(firstRealPosition);
            // The scroll listener is built only once. Later calls reuse it, along with the snap
            // helper and snapPosition from the first call.
            attachScrollListener(snapHelper, snapPosition);
            this.recyclerView.removeOnScrollListener(scrollListener);
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * indicator 갯수가 바뀌면 다시 만든 후 position 선택
     */
    public void updateCountAndPosition(int currentPosition, int newCount) {
        // Children are rebuilt only when the count changes, and a layout pass is requested 50 ms
        // later. The position is applied on every call. For example, going from 3 to 5 indicators
        // at position 7: the rebuild marks no child, because no index equals 7. setPageSelected
        // then selects 7 % 5 = 2.
        if (viewCount != newCount) {
            setViewCount(newCount);
            rebuildIndicators(currentPosition);
            postDelayed(this::requestLayout, 50);
        }
        setPageSelected(currentPosition);
    }


    /**
     * indicator 뷰 재생성
     */
    private void rebuildIndicators(int currentIndex) {
        removeAllViews();
        final int count = viewCount;
        // A count of zero or less leaves the layout with no children.
        if (count <= 0) return;

        int orientation = getOrientation();
        for (int i = 0; i < count; i++) {
            if (currentIndex == i) {
                addIndicatorView(orientation, selectedBackgroundId, selectedInstantAnimator);
            } else {
                addIndicatorView(orientation, unselectedBackgroundId, unselectedInstantAnimator);
            }
        }
    }

    private void addIndicatorView(int orientation, int selectedBackgroundId, Animator animator) {
        // The same instant animator is retargeted for each new child, so any run still in progress
        // is ended first.
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }
        View indicator = new View(getContext());
        indicator.setBackgroundResource(selectedBackgroundId);

        // addView with a pixel width and height creates LinearLayout.LayoutParams, which the cast
        // below relies on.
        addView(indicator, indicatorWidth, indicatorHeight);

        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // Margins are set on both sides along the orientation. With 8dp margins, neighbouring
        // indicators are 16dp apart.
        if (orientation == HORIZONTAL) {
            lp.leftMargin = indicatorMargin;
            lp.rightMargin = indicatorMargin;
        } else {
            lp.topMargin = indicatorMargin;
            lp.bottomMargin = indicatorMargin;
        }
        indicator.setLayoutParams(lp);

        animator.setTarget(indicator);
        animator.start();
    }

    /**
     * indicator 초기화
     */
    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        initDefaults(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes, the field initialisers stay, and initDefaults still fills sizes and
        // animators.
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CIRCLE_INDICATOR_ATTRS);

        indicatorWidth = typedArray.getDimensionPixelSize(8, -1);
        indicatorHeight = typedArray.getDimensionPixelSize(5, -1);
        indicatorMargin = typedArray.getDimensionPixelSize(6, -1);

        animatorId = typedArray.getResourceId(0, 2130837531);
        reverseAnimatorId = typedArray.getResourceId(1, 0);

        selectedBackgroundId = typedArray.getResourceId(2, 2131232325);
        // The unselected background falls back to the selected one, so both states can share a
        // drawable.
        unselectedBackgroundId = typedArray.getResourceId(3, selectedBackgroundId);

        int orientation = typedArray.getInt(7, -1);
        // Any value other than VERTICAL, including the -1 default, gives a horizontal row.
        setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);

        int gravity = typedArray.getInt(4, -1);
        // A negative gravity means the attribute is unset, so the indicators are centred.
        setGravity(gravity >= 0 ? gravity : Gravity.CENTER);

        typedArray.recycle();
    }

    private void initDefaults(Context context) {
        if (indicatorWidth < 0) {
            indicatorWidth = dpToPx(8);
        }
        if (indicatorHeight < 0) {
            indicatorHeight = dpToPx(8);
        }
        if (indicatorMargin < 0) {
            indicatorMargin = dpToPx(8);
        }

        // A zero animator id would fail in AnimatorInflater, so the built-in animator is restored.
        if (animatorId == 0) {
            animatorId = 2130837531;
        }

        selectedAnimator = createSelectedAnimator(context);
        // These are separate inflated instances, so setting duration 0 on the instant copies
        // leaves the animated ones unchanged.
        selectedInstantAnimator = createSelectedAnimator(context);
        selectedInstantAnimator.setDuration(0);

        unselectedAnimator = createUnselectedAnimator(context);
        unselectedInstantAnimator = createUnselectedAnimator(context);
        unselectedInstantAnimator.setDuration(0);

        selectedBackgroundId = selectedBackgroundId == 0 ? 2131232325 : selectedBackgroundId;
        unselectedBackgroundId = unselectedBackgroundId == 0 ? selectedBackgroundId : unselectedBackgroundId;
    }

    public int dpToPx(float value) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 8dp at density 1.5 gives 12.5, which becomes 12.
        return (int) (value * scale + 0.5f);
    }

    private Animator createSelectedAnimator(Context context) {
        return AnimatorInflater.loadAnimator(context, animatorId);
    }

    private Animator createUnselectedAnimator(Context context) {
        // With no reverse animator, the forward animator is reused with ReverseInterpolator, so
        // deselecting runs the select animation backwards.
        if (reverseAnimatorId == 0) {
            Animator anim = AnimatorInflater.loadAnimator(context, animatorId);
            anim.setInterpolator(new ReverseInterpolator());
            return anim;
        } else {
            return AnimatorInflater.loadAnimator(context, reverseAnimatorId);
        }
    }

    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    /**
     * 변경된 viewpager position 인식
     */
    private void setPageSelected(int position) {
        // Positions wrap to the indicator count, so looping adapters map onto the indicators. For
        // example, position 7 with 3 indicators gives 1. viewCount must be above zero.
        position = position % viewCount;
        // Running animators are ended and cancelled before they are retargeted, so they stop
        // driving the previous child.
        if (unselectedAnimator.isRunning()) {
            unselectedAnimator.end();
            unselectedAnimator.cancel();
        }

        if (selectedAnimator.isRunning()) {
            selectedAnimator.end();
            selectedAnimator.cancel();
        }

        if (currentPosition >= 0) {
            // getChildAt returns null past the last child, so a stale position from before a
            // rebuild is simply skipped.
            View currentIndicator = getChildAt(currentPosition);
            if (currentIndicator != null) {
                currentIndicator.setBackgroundResource(unselectedBackgroundId);
                unselectedAnimator.setTarget(currentIndicator);
                unselectedAnimator.start();
            }
        }

        View selectedIndicator = getChildAt(position);
        if (selectedIndicator != null) {
            selectedIndicator.setBackgroundResource(selectedBackgroundId);
            selectedAnimator.setTarget(selectedIndicator);
            selectedAnimator.start();
        }

        // The wrapped position is stored, so the next call deselects the child actually shown as
        // selected.
        currentPosition = position;
    }

    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            // This maps 0 to 1 and 1 to 0, so an animator using it runs from its end values back
            // to its start values.
            return Math.abs(1.0f - value);
        }
    }

    private void attachScrollListener(PagerSnapHelper snapHelper, int orientation) {
        if (scrollListener == null) {
            // The callback routes snapped positions to onScrollPosition. Because the listener is
            // created only when missing, the first snap helper is kept.
            scrollListener = new SnapScrollListener(snapHelper, orientation, true, position -> onScrollPosition(position), -1);
        }
    }

    private void onScrollPosition(int position) {
        // Negative positions are ignored, as are positions reported with no adapter or a zero
        // count.
        if (recyclerView.getAdapter() != null && viewCount > 0 && position >= 0) {
            setPageSelected(position);
        }
    }

    public boolean isDetached() {
        // This returns true when neither a pager nor a recycler view is bound, including after
        // both were set to null.
        return viewPager == null && recyclerView == null;
    }

    public int getViewCount() {
        return viewCount;
    }
}
