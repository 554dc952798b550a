/*
 * SwipeRefreshLayout whose pull-to-refresh can be switched off and which lets sideways drags pass
 * to its children. canChildScrollUp checks a chosen child or else the first child, and
 * onInterceptTouchEvent gives up a gesture once it moves sideways past the touch slop.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util2.AppUtils;

public class SwipeLayoutView extends SwipeRefreshLayout {

    private float touchStartX;
    private int touchSlop;
    private View childView;
    private boolean ableRefresh = true;

    public SwipeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Touch slop in pixels, scaled for the display.
        touchSlop = configuration.getScaledTouchSlop();

        // The refresh spinner comes to rest 124 dp from the top.
        setProgressViewEndTarget(false, AppUtils.dpToPxContext(getContext(), 124.0F));
    }

    @Override
    public boolean canChildScrollUp() {
        final View view = childView != null ? childView : getChildAt(0);
        // Reporting that the child can scroll up keeps the layout from starting a refresh.
        if (!ableRefresh) {
            return true;
        }

        // With no child the call fails, and false lets a refresh start.
        try {
            return view.canScrollVertically(-1);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reads X from a copy that is recycled at once.
                MotionEvent copyEvent = MotionEvent.obtain(ev);
                touchStartX = copyEvent.getX();
                copyEvent.recycle();
                break;
            case MotionEvent.ACTION_MOVE:
                // With a slop of 16 px, a 20 px sideways move returns false and the children keep
                // the gesture.
                if (Math.abs(ev.getX() - touchStartX) > touchSlop) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setAbleRefresh(boolean ableRefresh) {
        this.ableRefresh = ableRefresh;
    }

    /**
     * Replaces the first child as the view checked for upward scrolling.
     */
    public void setChildView(View view) {
        this.childView = view;
    }
}
