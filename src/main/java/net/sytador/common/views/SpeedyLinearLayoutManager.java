/*
 * LinearLayoutManager whose smooth scroll runs at a fixed per-pixel speed. Each
 * smoothScrollToPosition call builds a new LinearSmoothScroller, aims it at the position and
 * starts it, while the direction search stays the library's own.
 */
package net.sytador.common.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            //This controls the direction in which smoothScroll looks
            //for your view
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

            //This returns the milliseconds it takes to
            //scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this is about 0.26, so a 1000 px scroll takes
                // about 260 ms; the library default uses 25 instead of 125, so this runs five
                // times slower.
                return 125f / displayMetrics.densityDpi;
            }
        };

        // The target must be set before the scroller starts.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
