/*
 * ViewPager whose page swiping can be turned off; paging starts disabled. When off, move events
 * are dropped, while down and up events still reach ViewPager's own handlers and child views keep
 * receiving the gesture.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

public class SwipeViewPager extends ViewPager {

    private boolean pagingEnabled;

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        // Non-move events still pass ViewPager's interception check; if it would intercept, the
        // event is fed to onTouchEvent by hand and false is returned so children still get it.
        if (MotionEventCompat.getActionMasked(event) != MotionEvent.ACTION_MOVE) {
            if (super.onInterceptTouchEvent(event)) {
                // call onTouchEvent() for intercepting touch event manually.
                super.onTouchEvent(event);
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onTouchEvent(event);
        }

        if (MotionEventCompat.getActionMasked(event) != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }

        // Move events are reported as unhandled, so no drag moves the page.
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
