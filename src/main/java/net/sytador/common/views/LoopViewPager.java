/*
 * Makes a ViewPager loop by wrapping the caller's adapter in an InfinitePagerAdapter and
 * translating between the pager's virtual positions and the adapter's real positions. One internal
 * listener, registered in the constructor, receives every scroll callback. It silently jumps back
 * when scrolling settles on the first or last virtual position, and it forwards real positions to
 * the single user listener. setAdapter must run before setCurrentItem(int, boolean), which
 * dereferences the wrapper. Paging can be switched off, which drops move gestures, and the height
 * can follow the first child.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopViewPager extends ViewPager {

    /**
     * This is null until setAdapter runs. getAdapter and getCurrentItem fall back to null and 0
     * while it is null.
     */
    private InfinitePagerAdapter adapterWrapper;
    /**
     * Remembered so that setAdapter can apply it to a wrapper created later, and pushed straight
     * into the current wrapper when one exists.
     */
    private boolean boundaryCaching = false;
    private boolean autoHeight = true;
    private int pagerHeight;

    OnPageChangeListener userPageChangeListener;
    private OnPageChangeListener internalPageChangeListener = new OnPageChangeListener() {
        // Starts at -1, so the first zero-offset callback alone cannot trigger the boundary jump.
        // Two zero-offset callbacks in a row are needed.
        private float previousOffset = -1;
        // This is a float compared against int positions. The -1 start guarantees that the first
        // selection is reported.
        private float lastSelectedPage = -1;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (adapterWrapper != null && adapterWrapper.getRealCount() > 1) {
                int realPosition = adapterWrapper.toRealPosition(position);

                // Scrolling has come to rest on the first or last virtual page. Jumping without
                // animation to the same real page lets the user keep swiping in that direction.
                if (positionOffset == 0 && previousOffset == 0 && (position == 0 || position == adapterWrapper.getCount() - 1))
                    setCurrentItem(realPosition, false);

                position = realPosition;
            }
            previousOffset = positionOffset;
            if (userPageChangeListener != null) {
                // On the last real page, the offset toward the next page is not forwarded. Past
                // the halfway point it is reported as page 0 at rest, otherwise as the last page
                // at rest. With 4 real pages and an offset of 0.7, the listener gets (0, 0, 0).
                if (position != adapterWrapper.getRealCount() - 1) {
                    userPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);

                } else if (positionOffset > .5) {
                    userPageChangeListener.onPageScrolled(0, 0f, 0);

                } else {
                    userPageChangeListener.onPageScrolled(position, 0f, 0);
                }

            }
        }

        @Override
        public void onPageSelected(final int position) {
            int realPosition = adapterWrapper.toRealPosition(position);
            // Virtual positions that map to the same real page, as in the silent boundary jump,
            // are reported only once.
            if (lastSelectedPage != realPosition) {
                lastSelectedPage = realPosition;
                if (userPageChangeListener != null) {
                    userPageChangeListener.onPageSelected(realPosition);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (userPageChangeListener != null) {
                userPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    private boolean pagingEnabled = true;

    public LoopViewPager(Context context, AttributeSet set) {
        super(context, set);

        initPageChangeListener();
    }

    private void initPageChangeListener() {
        // Calls super directly because the override below stores listeners instead of registering
        // them.
        super.addOnPageChangeListener(internalPageChangeListener);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Keeps only one user listener. Each call replaces the previous one, and it only receives
        // callbacks translated by the internal listener.
        userPageChangeListener = listener;
    }

    @Override
    public PagerAdapter getAdapter() {
        return adapterWrapper != null ? adapterWrapper.getAdapter() : adapterWrapper;
    }

    @Override
    public int getCurrentItem() {
        // Returns a real position. getItem returns the raw virtual one.
        return adapterWrapper != null ? adapterWrapper.toRealPosition(super.getCurrentItem()) : 0;
    }

    public int getItem() {
        return super.getCurrentItem();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (pagingEnabled)
            return super.onInterceptTouchEvent(motionEvent);

        // With paging disabled, move events are never examined. Other events still go through the
        // pager's interception, and if it wants them they are fed to its touch handling. Returning
        // false keeps the children receiving every touch.
        switch (MotionEventCompat.getActionMasked(motionEvent)) {
            case MotionEvent.ACTION_MOVE:
                break;

            default:
                if (super.onInterceptTouchEvent(motionEvent)) {
                    super.onTouchEvent(motionEvent);
                }
                break;
        }
        return false;
    }

    int measureHeight(int spec, View view) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        // EXACTLY wins outright. Otherwise the child's height is used, capped under AT_MOST:
        // AT_MOST 300 with a child of 420 gives 300, and UNSPECIFIED gives 420. With no child the
        // result is 0.
        if (mode == MeasureSpec.EXACTLY) {
            return size;

        }

        int result = 0;
        if (view != null) {
            result = view.getMeasuredHeight();
        }

        if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, size);
        }


        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (autoHeight) {
            View child = getChildAt(0);
            if (child != null) {
                // The first child in view order is measured with the pager's own specs. A positive
                // result is written into the layout params as well as the measured size, while 0
                // keeps the size from super.
                child.measure(widthMeasureSpec, heightMeasureSpec);

            }
            pagerHeight = measureHeight(heightMeasureSpec, child);
            if(pagerHeight > 0) {
                getLayoutParams().height = pagerHeight;
                setMeasuredDimension(getMeasuredWidth(), pagerHeight);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (pagingEnabled)
            return super.onTouchEvent(motionEvent);

        switch (MotionEventCompat.getActionMasked(motionEvent)) {
            case MotionEvent.ACTION_MOVE:
                break;

            default:
                return super.onTouchEvent(motionEvent);
        }
        return false;
    }

    @Override
    public void setAdapter(PagerAdapter pagerAdapter) {
        adapterWrapper = new InfinitePagerAdapter(pagerAdapter);
        adapterWrapper.setLoopEnabled(boundaryCaching);
        super.setAdapter(adapterWrapper);
        // Starts at real page 0, converted to its virtual position by the override below.
        setCurrentItem(0, false);
    }

    public void setAutoHeight(boolean autoHeight) {
        this.autoHeight = autoHeight;
    }

    public void setBoundaryCaching(boolean boundaryCaching) {
        this.boundaryCaching = boundaryCaching;
        if (adapterWrapper != null) {
            adapterWrapper.setLoopEnabled(boundaryCaching);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(adapterWrapper.toVirtualPosition(item), smoothScroll);
    }

    public void setItem(int item) {
        // The raw virtual position goes to super, with no conversion.
        super.setCurrentItem(item, true);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public void setCurrentItem(int item) {
        // Compares real positions, so asking for the page already shown does nothing, and any
        // other page is scrolled to with animation.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    public void setPageNavigation(BaseView navi) {

    }

    public void setPositionPageNavigation(int randomNum) {

    }

}
