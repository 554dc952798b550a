/*
 * Slides a header child up and down this layout by drag or tap, with a body child laid out just
 * below it. A ViewDragHelper moves the header, and its position callback stores topOffset and
 * dragProgress and then requests layout. onLayout places both children from topOffset. On release,
 * onTouchEvent picks a target ratio, settleTo animates toward it, and computeScroll drives each
 * frame. When motion stops, the listener hears of open and closed changes, and topOffset is also
 * written as the height of a shared binding's topView.
 */
package net.sytador.common.views.option;

import app.util3.ConfigUtils;
import app.databinding.SimpleLinearBindingBase;
import logging.Logger;
import net.sytador.common.R;
import option.OptionViewHolder;
import app.util2.AppUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SlidingDrawer extends ViewGroup {

    private final ViewDragHelper dragHelper;

    /**
     * Height saved when the drawer turns hidden; once it is positive, onLayout derives
     * drawerHeight from it.
     */
    private int fullHeight;
    private int topOffset;
    /**
     * Header travel range, used as the divisor of dragProgress and the scale of settleTo ratios.
     */
    private int drawerHeight;
    /**
     * Body's bottom edge; zero means onLayout has not filled it yet.
     */
    private int bottomBound = 0;

    /**
     * topOffset divided by drawerHeight: 0 with the header at the top, 1 with it at drawerHeight.
     */
    private float dragProgress;
    /**
     * Latest down position, compared on release to tell a tap from a drag.
     */
    private float downX, downY;

    private boolean isInitialLayout = true;

    private View header, body;
    private DrawerStateListener drawerStateListener;

    /**
     * Set when motion stops: true after resting below 0.8 progress, false at 0.8 or more.
     */
    private boolean hidden;
    private boolean fullyClosed;

    private Context context;
    /**
     * Highest rest ratio used by taps, close gestures and restorePosition; 0 means the top
     * padding.
     */
    private float collapsedRatio = 0.0f;
    /**
     * Added to collapsedRatio when restoring on tablets; it is 0.2 there and 0 elsewhere.
     */
    private float peekRatio = 0.0f;
    private int initialHeight = 0;

    public SlidingDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public SlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        if (ConfigUtils.isTablet(this.context)) {
            this.peekRatio = 0.2f;
        }

        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        // On tablets dragProgress therefore starts at 0.8 instead of 1.0.
        dragProgress = 1.0f - peekRatio;
    }

    // Checks whether a point given in this layout's coordinates lies inside the view on screen.
    private boolean isPointInsideView(View view, int x, int y) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);

        int[] parentLocation = new int[2];
        getLocationOnScreen(parentLocation);

        // Adds this layout's screen origin to the local point, so an origin y of 300 plus a y of
        // 50 gives screen y 350.
        int screenX = parentLocation[0] + x;
        int screenY = parentLocation[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth() &&
                screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    @Override
    public void computeScroll() {
        // Keeps requesting frames until the settle animation finishes.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children with these ids must exist, because later code uses them without null checks.
        header = findViewById(R.id.header);
        body = findViewById(R.id.body);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        // Any event other than a down cancels the drag and is left to the default handling.
        if (action != MotionEvent.ACTION_DOWN) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                dragHelper.cancel();
                return false;
            }
            case MotionEvent.ACTION_DOWN: {
                // Remember where we started
                downX = ev.getX();
                downY = ev.getY();
                // A down on the header is intercepted even if the helper would not capture it, so
                // taps reach onTouchEvent.
                boolean interceptTap = dragHelper.isViewUnder(header, (int) downX, (int) downY);

                if (getFocusedChild() != null) {
                    getFocusedChild().clearFocus();
                }

                return dragHelper.shouldInterceptTouchEvent(ev) || interceptTap;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float y = ev.getY();
                float dx = Math.abs(x - downX);
                float dy = Math.abs(y - downY);
                int slop = dragHelper.getTouchSlop();
                if (dy > slop && dx > dy) {
                    dragHelper.cancel();
                    return false;
                }
            }
        }

        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Travel is the layout height, or the saved fullHeight, minus the header height.
        drawerHeight = getHeight() - header.getHeight();
        if (bottomBound == 0) {
            bottomBound = MeasureSpec.getSize(getHeight());
        }
        if (fullHeight > 0) {
            drawerHeight = fullHeight - header.getHeight();
        }
        // Before any drag the header rests at drawerHeight; after that, the dragged position
        // survives relayouts.
        topOffset = isInitialLayout ? drawerHeight : topOffset;

        // The shared binding's topView gets height topOffset; this step is skipped when no binding
        // exists.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.height = topOffset;
        SimpleLinearBindingBase binding = OptionViewHolder.sharedBinding;
        if (binding != null) {
            binding.topView.setLayoutParams(params);
        }

        // The body overlaps the header by 10dp: with topOffset 600, a header of 120px and 10dp =
        // 30px, the body top is 690.
        body.layout(0, topOffset + header.getMeasuredHeight() - AppUtils.dpToPxContext(context, 10.0f), r - l, bottomBound);

        try {
            if (initialHeight == 0) {
                initialHeight = MeasureSpec.getSize(getBottom());
            }
        } catch (Exception e) {
            Logger.d(e);
        }

        header.layout(0, topOffset, header.getMeasuredWidth(), topOffset + header.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                heightMeasureSpec);

        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper handles the event first, so on release onViewReleased runs before the target
        // below is chosen.
        dragHelper.processTouchEvent(event);
        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();

        boolean isHeaderViewUnder = dragHelper.isViewUnder(header, (int) x, (int) y);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Only vertical travel counts, and squaring drops the sign, so dy -5 with slop 8
                // is a tap.
                float dy = y - downY;
                int slop = dragHelper.getTouchSlop();
                if (dy * dy < slop * slop && isHeaderViewUnder) {
                    //Tap
                    if (dragProgress > 0.95f) {
                        settleTo(collapsedRatio);
                    } else {
                        settleTo(1.0f);
                    }
                } else if (dragProgress >= .5f) {
                    //Half
                    if (dy < 0) {
                        settleTo(0.5f);
                    } else {
                        settleTo(1.0f);
                    }
                } else if (dragProgress < .2f + collapsedRatio) {
                    //Close
                    settleTo(collapsedRatio);
                }
                // Releases between 0.2 plus collapsedRatio and 0.5 start no settle, leaving the
                // header where it was released.
                break;
            }
        }

        // Consumes the event only over the header or inside the body, so other touches pass on.
        return (isHeaderViewUnder && isPointInsideView(header, (int) x, (int) y)) || isPointInsideView(body, (int) x, (int) y);
    }

    public void moveByDelta(int delta) {
        // A positive delta moves both children up; dragProgress is not updated here.
        topOffset -= delta;
        bottomBound = MeasureSpec.getSize(getHeight());
        body.layout(0, topOffset + header.getMeasuredHeight() - AppUtils.dpToPxContext(context, 10.0f), body.getMeasuredWidth(), bottomBound);
        header.layout(0, topOffset, header.getMeasuredWidth(), topOffset + header.getMeasuredHeight());

        invalidate();
    }

    public void close() {
        // A ratio of 1.1 targets a tenth of drawerHeight below the ratio 1.0 position.
        settleTo(1.1f);
    }

    /**
     * Slides the header so that 470dp stay below it on short screens, otherwise to the middle.
     */
    public void peekToHalf() {
        // A zero screenHeight falls through to 0.5; screenHeight 2000 with 470dp = 1410px gives 1
        // - 0.705 = 0.295.
        if ((OptionMainFragment.screenHeight / 2) < AppUtils.dpToPxContext(context, 470.0f) && OptionMainFragment.screenHeight != 0) {
            settleTo(1.0f - (AppUtils.dpToPxContext(context, 470.0f) / (float) OptionMainFragment.screenHeight));
        } else {
            settleTo(0.5f);
        }
    }

    /**
     * Must be set before motion first stops, because the drag callback calls it without a null
     * check.
     */
    public void setOnDrawerStateListener(DrawerStateListener listener) {
        this.drawerStateListener = listener;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isFullyClosed() {
        return fullyClosed;
    }

    public void restorePosition() {
        // Tablets rise to collapsedRatio plus peekRatio only when lower than peekRatio; phones
        // always return to collapsedRatio.
        if (ConfigUtils.isTablet(context)) {
            if (dragProgress > peekRatio)
                settleTo(collapsedRatio + peekRatio);
        } else {
            settleTo(collapsedRatio);
        }
    }

    boolean settleTo(float ratio) {
        // The ratio scales drawerHeight from the top padding: padding 0, drawerHeight 1000 and
        // ratio 0.5 target y 500. Returns false when no animation starts.
        final int finalPos = (int) (getPaddingTop() + ratio * drawerHeight);

        if (dragHelper.smoothSlideViewTo(header, header.getLeft(), finalPos)) {
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == header;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            // Listener calls fire only when hidden flips, so repeated rests on one side notify
            // once.
            if (state == ViewDragHelper.STATE_IDLE) {
                if (dragProgress >= .8f) {
                    if (hidden) {
                        drawerStateListener.onDrawerOpened();
                        hidden = false;
                    }
                } else {
                    if (!hidden) {
                        fullHeight = getHeight();
                        drawerStateListener.onDrawerClosed();
                        hidden = true;
                    }
                }

                fullyClosed = (dragProgress <= 0.07f);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Clearing isInitialLayout stops onLayout from resetting the header; top 250 over
            // drawerHeight 1000 gives progress 0.25.
            topOffset = top;
            isInitialLayout = false;
            dragProgress = (float) top / (float) drawerHeight;
            requestLayout();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Lays out both children at the released position at once, without waiting for a
            // layout pass.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.height = topOffset;
            SimpleLinearBindingBase binding = OptionViewHolder.sharedBinding;
            if (binding != null) {
                binding.topView.setLayoutParams(params);
            }

            bottomBound = MeasureSpec.getSize(getHeight());
            body.layout(0, topOffset + header.getMeasuredHeight() - AppUtils.dpToPxContext(context, 10.0f), body.getMeasuredWidth(), bottomBound);
            header.layout(0, topOffset, header.getMeasuredWidth(), topOffset + header.getMeasuredHeight());
            invalidate();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Holds the header between the top padding and the layout height minus the header's
            // height and bottom padding.
            final int topBound = SlidingDrawer.this.getPaddingTop();
            final int bottomBound = SlidingDrawer.this.getHeight() - header.getHeight() - header.getPaddingBottom();
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return drawerHeight;
        }

    }

    public interface DrawerStateListener {
        void onDrawerOpened();

        void onDrawerClosed();
    }
}
