/*
 * BorderImageView whose height is always its width times an aspect ratio, 1 by default, read from
 * a styled attribute or set in code.
 */
package net.sytador.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import components.StyleableIds;
import net.sytador.common.R;

/**
 * A {@link android.widget.ImageView} but will adjust view height that equals to its width.
 */
public class SquareImageView extends BorderImageView {
    // 1:1
    private float aspectRatio = 1.0f;

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.squareImageViewStyle);
    }

    public SquareImageView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SquareImageView, style, 0);
        // Reads index 0 of the styleable array, defaulting to 1; only a different value triggers
        // setAspectRatio and its layout request.
        float aspectRatio = a.getFloat(0, 1.0f);
        if (aspectRatio != 1.0f)
            setAspectRatio(aspectRatio);
        // The TypedArray must be recycled after reading.
        a.recycle();
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // A new ratio needs a fresh measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored: width 300 with ratio 1.5 gives 450, and the cast drops any
        // fraction.
        int height = (int) (width * aspectRatio);
        setMeasuredDimension(width, height);
    }
}
