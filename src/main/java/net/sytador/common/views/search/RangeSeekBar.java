package net.sytador.common.views.search;

import logging.Logger;
import display.DensityUtils;

import app.context.ContextUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sytador.common.shopping.activities.ShoppingMainActivity;


/**
 * Class drawn to give the user ability to choose a range
 * of values using a seekbar with two slider on it.
 */
public class RangeSeekBar extends View {

    /*
     * Custom colors
     */
    public static final int accentColor = Color.parseColor("#FD686E");

    /**
     * Equal to half the thumb width, so a thumb at 0 or 1 is drawn fully inside the view.
     */
    private final float padding;

    /**
     * Used to store the initial min and max values.
     */
    private int absoluteMin;
    private int absoluteMax;

    /**
     * These variables are used to normalize the different available ranges into a single
     * range of 0..1 to simplify calculations.
     */
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;

    /**
     * Sorted normalized positions the thumbs snap to. Null or empty lets the thumbs move freely.
     */
    private List stepValues = null;
    private List normalizedValues = null;

    /**
     * Bitmap used to draw the circle and pressed circle.
     */
    private final Bitmap thumbBitmap;
    private final Bitmap thumbPressedBitmap;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float thumbHalfWidth;
    private final float thumbHalfHeight;
    private final float lineHeight;

    /**
     * This enumeration is used to indicate where in the seekbar a {@link MotionEvent} has happened.
     */
    private enum Thumb {

        MIN,
        MAX
    }

    private Thumb pressedThumb = null;
    /**
     * This flag lets you choose to be notified while the user is dragging a slider.
     */
    private boolean notifyWhileDragging = false;

    /**
     * Listener used to notify the user when the selected values have changed.
     */
    private OnRangeSeekBarChangeListener rangeListener;

    /**
     * Placeholder until ACTION_DOWN records the real pointer id.
     */
    private int activePointerId = 255; // Some invalid value

    /**
     * Point we store the touch event initial x position in.
     */
    private float touchDownX;

    private int touchSlop;

    /**
     * Passed to onValueMoving. drawThumb refills it with the pressed thumb's left edge as view x
     * and the view's top as window y, reusing the same instance every time.
     */
    private Point touchPoint = new Point();

    /**
     * A flag used to indicate if the user is currently dragging a slider.
     */
    private boolean isDragging;

    private Handler requestHandler;

    /**
     * Construct a new {@link RangeSeekBar} instance.
     */
    public RangeSeekBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // thumb drawable
        thumbBitmap = BitmapFactory.decodeResource(getResources(), 2131231840);
        thumbPressedBitmap = BitmapFactory.decodeResource(getResources(), 2131231840);
        thumbHalfWidth = thumbBitmap.getWidth() * 0.5f;
        thumbHalfHeight = thumbBitmap.getHeight() * 0.5f;
        // range line height dimension
        lineHeight = getResources().getDimensionPixelOffset(2131165788);

        padding = thumbHalfWidth;

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Stops scrolling parents from taking over the gesture once a thumb is being dragged.
     */
    private void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Has effect only when the view is hosted in ShoppingMainActivity. Paging is turned off on
     * each touch event and back on at UP or CANCEL.
     */
    private void setParentPagingEnabled(boolean enabled) {
        if (ContextUtils.getActivity(getContext()) instanceof ShoppingMainActivity) {
            ((ShoppingMainActivity) ContextUtils.getActivity(getContext())).viewPager.setPagingEnabled(enabled);
        }
    }

    /**
     * Runs after release. Rounding through the int getters and setters snaps both thumbs to whole
     * values. Equal values are then pushed apart by one: min 0 to 2 raises max, and min 3 lowers
     * min to 2. Other equal values stay as they are.
     */
    private void resolveOverlap() {
        int min = getSelectedMinValue();
        int max = getSelectedMaxValue();

        // Min goes first because setNormalizedMin clamps to the current max, which is still at or
        // above it; setNormalizedMax then clamps to the new min.
        setSelectedMinValue(min);
        setSelectedMaxValue(max);

        if (min == max) {
            switch (min) {
                case 0:
                    setSelectedMaxValue(1);
                    break;
                case 1:
                    setSelectedMaxValue(2);
                    break;
                case 2:
                    setSelectedMaxValue(3);
                    break;
                case 3:
                    setSelectedMinValue(2);
                    break;
                default:
                    break;
            }
        }

        invalidate();
    }

    /**
     * Draws the "normal" resp. "pressed" circle drawable.
     */
    private void drawThumb(final float screenCoord, final boolean pressed, final Canvas canvas) {
        canvas.drawBitmap(pressed ? thumbPressedBitmap : thumbBitmap, screenCoord - thumbHalfWidth, getHeight() * 0.5f - thumbHalfHeight, paint);
        if (pressed) {
            int x = (int) (screenCoord - thumbHalfWidth);
            int[] loc = new int[2];
            getLocationInWindow(loc);
            int y = loc[1];
            touchPoint.set(x, y);
        }
    }

    /**
     * Decides which (if any) thumb is touched by the given x-coordinate.
     *
     * @param touchX The x-coordinate of a touch event in screen space.
     * @return The pressed thumb or null if none has been touched.
     */
    private Thumb getPressedThumb(final float touchX) {
        final boolean minThumbPressed = isThumbNear(touchX, normalizedMin);
        final boolean maxThumbPressed = isThumbNear(touchX, normalizedMax);
        if (minThumbPressed && maxThumbPressed) {
            // Overlapping thumbs both count as hit. The left half of the view picks MIN and the
            // right half picks MAX.
            return (touchX / getWidth()) <= 0.5f ? Thumb.MIN : Thumb.MAX;
        } else if (minThumbPressed) {
            return Thumb.MIN;
        } else if (maxThumbPressed) {
            return Thumb.MAX;
        } else {
            return null;
        }
    }

    /**
     * Decides if given x-coordinate in screen space needs to be interpreted as "within" the normalized thumb x-coordinate.
     *
     * @param screenPos    The x-coordinate in screen space to check.
     * @param normalizedThumbValue The normalized x-coordinate of the thumb to check.
     * @return true if x-coordinate is in thumb range, false otherwise.
     */
    private boolean isThumbNear(final float screenPos, final double normalizedThumbValue) {
        float thumbPos = normalizedToPixel(normalizedThumbValue);
        // The hit zone reaches a full thumb width on either side of the centre, twice the drawn
        // half-width.
        return Math.abs(screenPos - thumbPos) <= thumbBitmap.getWidth();
    }

    /**
     * Converts a normalized value to a pixel position on the screen.
     *
     * @param normalized The normalized value to convert.
     * @return The converted actual pixels.
     */
    private float normalizedToPixel(final double normalized) {
        // Width 300 and padding 20 map 0 to 20, 1 to 280 and 0.5 to 150.
        return (float) (padding + normalized * (getWidth() - padding * 2));
    }

    /**
     * Converts the given normalized value to the value it's representing.
     * The returned value will be in the range [absoluteMin, absoluteMax]
     *
     * @param normalized The value in the range [0,1] to be converted.
     * @return The converted value.
     */
    private double normalizedToValue(final double normalized) {
        // Range 0..4 maps 0.5 to 2.0.
        return this.absoluteMin + normalized * (absoluteMax - absoluteMin);
    }

    /**
     * Converts the given x-coordinate in pixels to a normalized in the range [0,1].
     *
     * @param xPixel The x-coordinate to be converted.
     * @return The normalized.
     */
    private double pixelToNormalized(final float xPixel) {
        float width = getWidth();
        // A view no wider than both paddings maps every x to 0. Otherwise the result is clamped,
        // so touches past either end pin the thumb there.
        return width <= (padding * 2) ? 0 : Math.min(1, Math.max(0, (xPixel - padding) / (width - padding * 2)));
    }

    /**
     * This is called when the user has started touching this widget.
     */
    void onDragStart() {
        isDragging = true;
        if (requestHandler != null) {
            // Drops every pending message on the handler given to setRequestHandler, so queued
            // work does not run while a thumb moves.
            requestHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * This is called when the user either releases his touch or the touch is canceled.
     */
    void onDragStop() {
        isDragging = false;
    }

    /*
     * Draws the slider on the canvas object provided.
     */
    @Override
    protected synchronized void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The track is lineHeight tall, centred vertically and inset by padding at both ends.
        RectF dst = new RectF(padding, (getHeight() - lineHeight) * 0.5f, getWidth() - padding, (getHeight() + lineHeight) * 0.5f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#f1f1f3"));
        paint.setAntiAlias(true);
        float roundDp = DensityUtils.dpToPx(getContext(),6);
        canvas.drawRoundRect(dst, roundDp, roundDp, paint);

        paint.setStyle(Paint.Style.FILL);
        // emphasis background color
        paint.setColor(getResources().getColor(2131099695));
        // The same rectangle is narrowed to the selected span and drawn over the track.
        dst.left = normalizedToPixel(normalizedMin);
        dst.right = normalizedToPixel(normalizedMax);
        canvas.drawRoundRect(dst, roundDp, roundDp, paint);

        drawThumb(normalizedToPixel(normalizedMin), Thumb.MIN.equals(pressedThumb), canvas);
        drawThumb(normalizedToPixel(normalizedMax), Thumb.MAX.equals(pressedThumb), canvas);
    }

    @Override
    protected synchronized void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        // Ask for (1.5)x the height of the thumb
        final int height = (int) (thumbBitmap.getHeight() * 1.5);

        int finalHeight = height;

        // Height is capped by the parent's size in AT_MOST and EXACTLY modes; width always takes
        // the given size.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            final int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            finalHeight = Math.min(height, maxHeight);
        }

        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), finalHeight);
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable parcel) {
        // Expects the Bundle built by onSaveInstanceState, so the keys must match.
        final Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMin = bundle.getDouble("MIN");
        normalizedMax = bundle.getDouble("MAX");
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        // Only the normalized positions are saved. The absolute range and steps must be supplied
        // through setAdapter again.
        bundle.putDouble("MIN", normalizedMin);
        bundle.putDouble("MAX", normalizedMax);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        int pointerIndex;

        final int action = event.getAction();
        // Paging is disabled even for touches that miss both thumbs.
        setParentPagingEnabled(false);
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                activePointerId = event.getPointerId(event.getPointerCount() - 1);
                pointerIndex = event.findPointerIndex(activePointerId);
                touchDownX = event.getX(pointerIndex);

                pressedThumb = getPressedThumb(touchDownX);

                // Only handle thumb presses.
                if (pressedThumb == null) {
                    // A touch away from both thumbs is left to View's default handling.
                    // If that does not take the gesture, no UP follows, so paging is restored here.
                    final boolean handled = super.onTouchEvent(event);
                    if (!handled) {
                        setParentPagingEnabled(true);
                    }
                    return handled;
                }

                setPressed(true);
                invalidate();
                onDragStart();

                // The pressed thumb jumps to the touch x right away.
                trackTouchEvent(event);

                disallowParentIntercept();

                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    boolean hasChanged = false;

                    if (isDragging) {
                        hasChanged = trackTouchEvent(event);
                    } else {
                        // Scroll to follow the motion event
                        pointerIndex = event.findPointerIndex(activePointerId);
                        final float x = event.getX(pointerIndex);

                        // A drag starts only once the finger travels more than the system touch
                        // slop, so small jitter leaves the thumb alone.
                        if (Math.abs(x - touchDownX) > touchSlop) {
                            setPressed(true);
                            invalidate();
                            onDragStart();
                            hasChanged = trackTouchEvent(event);
                            disallowParentIntercept();
                        }
                    }

                    if (notifyWhileDragging && rangeListener != null && hasChanged) {
                        rangeListener.onRangeChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }

                    // Fires on every MOVE while a thumb is pressed, even before the slop is
                    // crossed. isMaxValue is true for the MAX thumb.
                    if (this.rangeListener != null && touchPoint != null) {
                        if (Thumb.MIN.equals(pressedThumb)) {
                            rangeListener.onValueMoving(RangeSeekBar.this, touchPoint, getSelectedMinValue(), false);
                        } else {
                            rangeListener.onValueMoving(RangeSeekBar.this, touchPoint, getSelectedMaxValue(), true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    trackTouchEvent(event);
                    onDragStop();
                    setPressed(false);
                } else {
                    // Touch up when we never crossed the touch slop threshold
                    // should be interpreted as a tap-seek to that location.
                    onDragStart();
                    trackTouchEvent(event);
                    onDragStop();
                }
                pressedThumb = null;
                invalidate();
                // Rounds and separates the thumbs before the listener sees the final values.
                // onRangeChanged runs on every release.
                resolveOverlap();
                if (rangeListener != null) {
                    rangeListener.onRangeChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                setParentPagingEnabled(true);
                break;
            // Cancel keeps the positions reached so far and does not notify the listener.
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    onDragStop();
                    setPressed(false);
                }
                invalidate();
                setParentPagingEnabled(true);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Tracks touch events for both thumbs.
     */
    private final boolean trackTouchEvent(final MotionEvent event) {
        // An invalid pointer index makes getX throw IllegalArgumentException, which is logged and
        // reported as no change.
        try {
            final int pointerIndex = event.findPointerIndex(activePointerId);
            final float x = event.getX(pointerIndex);

            if (Thumb.MIN.equals(pressedThumb)) {
                return this.setNormalizedMin(pixelToNormalized(x));
            } else if (Thumb.MAX.equals(pressedThumb)) {
                return this.setNormalizedMax(pixelToNormalized(x));
            }

        } catch (IllegalArgumentException e) {
            Logger.d(e);
        }

        return false;
    }

    private double valueToNormalized(final int value) {
        // Range 0..4 maps 3 to 0.75. An empty range maps every value to 0.
        return (absoluteMax - absoluteMin) == 0 ? 0d : (value - absoluteMin) / (double) (absoluteMax - absoluteMin);
    }

    /**
     * Getter for the minimum currently selected value.
     *
     * @return The minimum selected value.
     */
    public int getSelectedMinValue() {
        // Rounds to the nearest whole value: 0.6 on range 0..4 gives 2.4, reported as 2.
        return (int) Math.round(normalizedToValue(normalizedMin));
    }

    /**
     * Setter for the minimum selected value. If the value provided as a parameter
     * is lower than the absolute minimum it will be set to it.
     */
    public void setSelectedMinValue(final int value) {
        if ((absoluteMax - absoluteMin) == 0) { // prevent division by zero
            setNormalizedMin(0d);
        } else {
            setNormalizedMin(valueToNormalized(value));
        }
    }

    /**
     * Getter for the maximum currently selected value.
     *
     * @return The maximum selected value.
     */
    public int getSelectedMaxValue() {
        return (int) Math.round(normalizedToValue(normalizedMax));
    }

    /**
     * Setter for the maximum selected value.
     */
    public void setSelectedMaxValue(final int value) {
        if ((absoluteMax - absoluteMin) == 0) { // prevent division by zero
            setNormalizedMax(1d);
        } else {
            setNormalizedMax(valueToNormalized(value));
        }
    }

    /**
     * Registers given listener callback to notify about changed selected values.
     *
     * @param listener The listener to notify about changed selected values.
     */
    public void setOnRangeSeekBarChangeListener(final OnRangeSeekBarChangeListener listener) {
        this.rangeListener = listener;
    }

    /**
     * Get absolute minimum value.
     *
     * @return The absolute minimum value.
     */
    public int getAbsoluteMinValue() {
        return absoluteMin;
    }

    /**
     * Get absolute maximum value.
     *
     * @return The absolute maximum value.
     */
    public int getAbsoluteMaxValue() {
        return absoluteMax;
    }

    /**
     * Clamps to [normalizedMin, 1] and returns whether the stored position changed. Without steps,
     * minDistance holds the previous max, and once the thumbs are within 0.16 of each other the
     * max thumb may only move right. With steps, it snaps to the nearest one.
     */
    public boolean setNormalizedMax(double value) {
        double minDistance = normalizedMax;
        value = Math.max(0d, Math.min(1d, Math.max(value, normalizedMin)));   //from 0d to 1d
        if (stepValues == null || stepValues.size() == 0) {
            if (normalizedMin < minDistance - 0.16d || minDistance <= value) {
                normalizedMax = value;
            } else {
                normalizedMax = minDistance;
            }
        } else {
            double lastGap = Double.MAX_VALUE;
            // The scan stops at the first step whose gap grows. That yields the nearest step only
            // while stepValues is ascending, and on a tie the lower step wins.
            for (int i = 0; i < stepValues.size(); i++) {
                double gap = Math.abs((double) stepValues.get(i) - value);
                if (gap < lastGap) {
                    lastGap = gap;
                    normalizedMax = (double) stepValues.get(i);
                } else if (gap > lastGap) {
                    break;
                }
            }
        }

        boolean changed = Double.compare(minDistance, normalizedMax) != 0;

        if (changed) {
            invalidate();
        }
        return changed;
    }

    /**
     * Mirror of setNormalizedMax. maxDistance holds the previous min, and within 0.16 of the max
     * the min thumb may only move left.
     */
    public boolean setNormalizedMin(double value) {
        double maxDistance = normalizedMin;
        value = Math.max(0d, Math.min(1d, Math.min(value, normalizedMax)));    //from 0d to 1d
        int stepSize = stepValues != null ? stepValues.size() : 0;
        if (stepSize == 0) {
            if (normalizedMin + 0.16d < normalizedMax || maxDistance >= value) {
                normalizedMin = value;
            } else {
                normalizedMin = maxDistance;
            }
        } else {
            double lastGap = Double.MAX_VALUE;
            // Same nearest-step scan as in setNormalizedMax.
            for (int i = 0; i < stepValues.size(); i++) {
                double gap = Math.abs((double) stepValues.get(i) - value);
                if (gap < lastGap) {
                    lastGap = gap;
                    normalizedMin = (double) stepValues.get(i);
                } else if (gap > lastGap) {
                    break;
                }
            }
        }

        boolean changed = Double.compare(maxDistance, normalizedMin) != 0;

        if (changed) {
            invalidate();
        }
        return changed;
    }

    /**
     * Sets the seekbar ValueAdapter to use predefined values.
     *
     * @param adapter The ValueAdapter instance to define range values.
     */
    public final void setAdapter(final ValueAdapter adapter) {
        // A null adapter is ignored. absoluteMin and absoluteMax are set before any value is
        // normalized, since valueToNormalized reads them.
        if (adapter != null) {
            absoluteMin = adapter.getAbsoluteMin();
            absoluteMax = adapter.getAbsoluteMax();

            int size = adapter.getCount();
            if (adapter.hasDiscreteValues()) {
                if (stepValues == null) {
                    stepValues = new ArrayList();
                }
                for (int i = 0; i < size; i++) {
                    // Steps are appended to any existing list rather than replacing it.
                    stepValues.add(valueToNormalized(adapter.valueAt(i)));
                }
                Collections.sort(stepValues);
                // contains compares boxed doubles exactly. The current thumb positions go to the
                // front and back, which keeps the list ascending only while they sit at the ends,
                // as the defaults 0 and 1 do.
                if (!stepValues.contains(normalizedMin)) {
                    stepValues.add(0, normalizedMin);
                }
                if (!stepValues.contains(normalizedMax)) {
                    stepValues.add(normalizedMax);
                }
            }

            if (normalizedValues == null) {
                normalizedValues = new ArrayList();
            }

            for (int i = 0; i < size; i++) {
                normalizedValues.add(valueToNormalized(adapter.valueAt(i)));
            }

            Collections.sort(normalizedValues);

            if (!normalizedValues.contains(normalizedMin)) {
                normalizedValues.add(0, normalizedMin);
            }

            if (!normalizedValues.contains(normalizedMax)) {
                normalizedValues.add(normalizedMax);
            }
        }
    }

    /**
     * Sets whether the listener is notified while the user is dragging a thumb.
     *
     * @param flag true to notify about changed values while dragging.
     */
    public void setNotifyWhileDragging(final boolean flag) {
        this.notifyWhileDragging = flag;
    }

    /**
     * Handles thumb selection and movement. Notifies listener callback on certain events.
     */
    public interface OnRangeSeekBarChangeListener {

        /**
         * point is the shared touchPoint instance and changes again on later draws.
         */
        public void onValueMoving(RangeSeekBar seekBar, Point point, int value, boolean isMaxValue);

        public void onRangeChanged(RangeSeekBar bar, int minValue, int maxValue);
    }

    public static interface ValueAdapter {

        public int valueAt(int position);

        public boolean hasDiscreteValues();

        public int getCount();

        public int getAbsoluteMin();

        public int getAbsoluteMax();
    }

    /**
     * The handler's pending messages are removed whenever a drag starts.
     */
    public void setRequestHandler(Handler handler) {
        requestHandler = handler;
    }
}
