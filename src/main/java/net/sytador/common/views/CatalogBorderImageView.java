/*
 * Image view that can round off bitmap images and outline them with a stroked border. Flag, color,
 * radius and width come from the BORDER_IMAGE_VIEW_ATTRS attributes, and here the width defaults
 * to 0. onDraw clips to a rounded rectangle before the image draws and strokes the border after
 * it, so the outline stays on top.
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

public class CatalogBorderImageView extends AppCompatImageView {

    private boolean borderVisible = false;//Border 표시 여부
    private int borderColor;//Border 색상 (default : #80CECECE)
    private float borderWidth;//Border width (default : 0)
    private float cornerRadius;//Border Corner radius (default : 0)

    private Paint borderPaint;
    private RectF clipRect = new RectF();
    private Path clipPath = new Path();

    public CatalogBorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 2130968693);
    }

    public CatalogBorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.BORDER_IMAGE_VIEW_ATTRS, defStyle, 0);
        borderVisible = typedArray.getBoolean(1, false);
        borderColor = typedArray.getColor(0, Color.parseColor("#80CECECE"));
        cornerRadius = typedArray.getDimension(3, 0);
        // Width defaults to 0 here. Android draws a stroke of width 0 as a one-pixel hairline, so
        // an enabled border with no width set is still visible.
        borderWidth = typedArray.getDimension(2, 0);
        // Called while the typed array is still open, after every value is read, so the paint uses
        // the configured color and width.
        setBorderVisible(borderVisible);
        typedArray.recycle();
        setPadding(1, 1, 1, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        Drawable drawable = getDrawable();
        // Clipping applies only to bitmap drawables when the radius is above zero. Other drawables
        // keep square corners.
        if(cornerRadius > 0 && drawable instanceof BitmapDrawable){
            clipRect.set(0, 0, width, height);
            clipPath.reset();
            clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
            try {
                canvas.clipPath(clipPath);
            } catch (UnsupportedOperationException e) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                Logger.d(e);
            }
        }

        super.onDraw(canvas);

        if (borderVisible) {
            // The border path spans the full view bounds, so half of the stroke lies past the view
            // edges.
            canvas.drawRoundRect(0, 0, width, height, cornerRadius, cornerRadius, borderPaint);
        }
    }

    /**
     * A true value rebuilds the stroke paint from the current borderColor and borderWidth. A false
     * value keeps the old paint and only hides the border.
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
