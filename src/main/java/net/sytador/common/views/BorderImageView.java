/*
 * Image view that reads a border flag, color, width and corner radius from styled attributes. When
 * drawing, it clips bitmap drawables to a rounded rectangle and can stroke a rounded border on
 * top. The constructor reads the values and builds the border paint through setBorderVisible, and
 * onDraw uses them on every frame. The clip is set before super.onDraw so only the image is
 * clipped, and the border is drawn afterwards so it sits over the image.
 */
package net.sytador.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import components.StyleableIds;
import logging.Logger;

public class BorderImageView extends AppCompatImageView {
    private boolean borderVisible = false;//Border 표시 여부
    private int borderColor;//Border 색상 (default : #80CECECE)
    private float borderWidth;//Border width (default : 2px)
    private float cornerRadius;//Border Corner radius (default : 0)

    private Paint borderPaint;
    private RectF clipRect = new RectF();
    private Path clipPath = new Path();

    public BorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 2130968693);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Indices 0 to 3 point into StyleableIds.BORDER_IMAGE_VIEW_ATTRS. Each default applies
        // when neither the XML nor the style sets that value.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.BORDER_IMAGE_VIEW_ATTRS, defStyle, 0);
        borderVisible = typedArray.getBoolean(1, false);
        borderColor = typedArray.getColor(0, Color.parseColor("#80CECECE"));
        cornerRadius = typedArray.getDimension(3, 0);
        borderWidth = typedArray.getDimension(2, 2);
        // This runs after all four values are read, so the paint gets the final color and width.
        // When the flag is false, no paint is built.
        setBorderVisible(borderVisible);
        typedArray.recycle();
        setPadding(1, 1, 1, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        Drawable drawable = getDrawable();
        // Only a BitmapDrawable with a positive radius is clipped. Any other drawable, or a zero
        // radius, draws unclipped.
        if (cornerRadius > 0 && drawable instanceof BitmapDrawable) {
            clipRect.set(0, 0, width, height);
            clipPath.reset();
            clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);//원하는 패스생성(둥근사각형)
            try {
                canvas.clipPath(clipPath);//그 패스안에서 다 잘라
            } catch (UnsupportedOperationException e) {//HW에서는 안됨
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);//SW로 변경해서 잘라
                Logger.d(e);
            }
        }

        super.onDraw(canvas);

        if (borderVisible) {
            // The rectangle covers the whole view, and a stroke is centred on its outline, so half
            // of the stroke width falls outside the view edges.
            canvas.drawRoundRect(0, 0, width, height, cornerRadius, cornerRadius, borderPaint);
        }
    }

    /**
     * Turning the border on builds a new anti-aliased stroke paint from the color and width held
     * at that moment. Turning it off only clears the flag and keeps any earlier paint.
     */
    public void setBorderVisible(boolean borderVisible) {
        this.borderVisible = borderVisible;
        if (borderVisible) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
        }
    }
}
