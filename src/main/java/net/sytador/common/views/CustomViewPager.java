/*
 * ViewPager whose swiping can be turned off. When pagingEnabled is false, both the intercept
 * handler and the touch handler return false. Touches then go to the children, and the pager does
 * not page by swipe.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * paging 이 꺼져 있으면 터치 이벤트를 처리하지 않는 뷰페이저
 */
public class CustomViewPager extends ViewPager {

    /**
     * Defaults to true, so the view acts as a plain ViewPager until setPagingEnabled(false) is
     * called.
     */
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setPagingEnabled(boolean b) {
        this.pagingEnabled = b;
    }
}
