/*
 * Draws a segmented tab indicator: a bar one slot wide that slides between viewCount slots along a
 * horizontal or vertical axis, over an optional thin guide line. XML attributes are read first,
 * then the paints are set up. onSizeChanged derives all geometry from the view size, and onDraw
 * paints the line and then the bar centered on currentPosition. setIndex computes the target slot
 * center and starts an IndicatorAnimation whose per-frame callback interpolates currentPosition
 * between two shared points. With blending on, the bar color is derived from its position at each
 * draw.
 */
package net.sytador.common.views;

import styleable.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SimpleIndicatorView extends View {
	private int indicatorColor = 0xFF3388FF;
	private int fromColor = 0xFF3388FF;
	private int toColor = 0xFF3388FF;
	private boolean colorBlend = false;
	
	/**
	 * Number of equal slots. onSizeChanged divides the view length by it, and setIndex accepts
	 * indices 0 to viewCount - 1.
	 */
	private int viewCount = 2; 
	private int orientation = 0;  //0 : horizontal, 1 : vertical
	private int animationDuration = 200;
	/**
	 * Slot the bar is placed on whenever onSizeChanged runs, before any setIndex call moves it.
	 */
	private int indexOffset = 0;

	private float lineRatio = 1.0f;
	private boolean showLine = true;
	private int lineThickness = 1;
	/**
	 * 0 puts the guide line on the top edge (horizontal) or the left edge (vertical); any other
	 * value puts it on the bottom or right edge.
	 */
	private int lineStyle = 1;
	private int lineColor = 0xFFaaaaaa;
	
	private Paint indicatorPaint = new Paint();
	private Paint linePaint = new Paint();
	private IndicatorAnimation animation = new IndicatorAnimation();
	
	private float viewWidth = 0;
	private float viewHeight = 0;
	private float itemWidth = 0;
	private float itemHeight = 0;
	
	private RectF fullBounds = new RectF();
	private RectF indicatorBounds = new RectF();
	private RectF lineBounds = new RectF();
	/**
	 * Both points are captured by the animation listener, so setIndex cancels the running
	 * animation before overwriting them.
	 */
	private PointF targetPosition = new PointF();
	private PointF startPosition = new PointF();
	private PointF currentPosition = new PointF(); //center point

	public SimpleIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		readAttributes(context, attrs); 
		// Must follow readAttributes, since initPaints uses the colors and lineRatio it loads.
		initPaints();
	}
	
	/**
	 * Static bridge that lets the anonymous listener in animateTo reach the private lerpPoint; the
	 * result is written into currentPoint in place.
	 */
	static void interpolateIndicator(SimpleIndicatorView indicatorView, float interploationTime, PointF start, PointF end, PointF currentPoint) {
		indicatorView.lerpPoint(interploationTime, start, end, currentPoint);
	}
	
	private void drawLine(Canvas canvas) {
		if (showLine) canvas.drawRect(lineBounds, linePaint);
	}

	private void drawIndicator(Canvas canvas) {  
		// Only the position changes here; the bar size comes from onSizeChanged. This must run
		// before currentColor, which reads indicatorBounds.left to get the blend ratio.
		indicatorBounds.offsetTo(currentPosition.x - (indicatorBounds.width() * 0.5f), currentPosition.y - (indicatorBounds.height() * 0.5f));
		indicatorPaint.setColor(currentColor());
		canvas.drawRect(indicatorBounds, indicatorPaint);
	}
	
	private void lerpPoint(float factor, PointF start, PointF end, PointF out) {
	  // Linear interpolation on each axis: factor 0.25 from x 0 to x 200 gives 50.
	  out.x = start.x + (end.x - start.x) * factor;
	  out.y = start.y + (end.y - start.y) * factor;
	}
	
	private int blendColor(float ratio, int startColor, int endColor) {
		int startA		= (0xFF000000 & startColor) >>> 24;
		int startRed 	= (0x00FF0000 & startColor) >>> 16;
		int startGreen	= (0x0000FF00 & startColor) >>> 8;
		int startBlue	= (0x000000FF & startColor);
	 
		int endA       	= (0xFF000000 & endColor) >>> 24;
		int endRed      = (0x00FF0000 & endColor) >>> 16;
		int endGreen    = (0x0000FF00 & endColor) >>> 8;
		int endBlue     = (0x000000FF & endColor);
 
		// Each channel, alpha included, is interpolated on its own and truncated by the int cast;
		// red from 0x00 to 0xFF at ratio 0.5 gives 127.5, stored as 127.
		return (int) ((startA + (endA - startA) * ratio)) << 24 |
		        (int) ((startRed + (endRed - startRed) * ratio)) << 16 |
		        (int) ((startGreen + (endGreen - startGreen) * ratio)) << 8 |
		        (int) ((startBlue + (endBlue - startBlue) * ratio));
	}
	
	private void initPaints() {
		// Zero or values above 1 fall back to a full-length line; any other value is kept as read.
		if (lineRatio > 1.0f || lineRatio == 0) lineRatio = 1.0f;  //line ratio default value set.
		indicatorPaint.setAntiAlias(true);
		indicatorPaint.setColor(indicatorColor);
		indicatorPaint.setStyle(Paint.Style.FILL);
		linePaint.setAntiAlias(true);
		linePaint.setColor(lineColor);
		linePaint.setStyle(Paint.Style.FILL);
	}
	
	// android Xml attribute read
	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs == null)
			return;
		
		// Only attributes that have values are visited, so fields not set in XML keep their
		// initializers; each styleable index selects one field.
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SIMPLE_INDICATOR_VIEW);
		int count = a.getIndexCount();
		for (int i = 0; i < count; ++i) {
			int attr = a.getIndex(i);
			if (attr == 0) {
				indicatorColor = a.getColor(attr, 0xFF3388FF);
			} else if (attr == 4) {
				viewCount = a.getInt(attr, 2);
			} else if (attr == 12) {
				lineRatio = a.getFloat(attr, 1.0f);
			} else if (attr == 11) {
				orientation = a.getInt(attr, 0);				
			} else if (attr == 6) {
				animationDuration = a.getInt(attr, 200);				
			} else if (attr == 5) {
				indexOffset = a.getInt(attr, 0);				
			} else if (attr == 9) {
				showLine = a.getBoolean(attr, true);				
			} else if (attr == 8) {
				lineStyle = a.getInt(attr, 1);				
			} else if (attr == 10) {
				lineThickness = a.getDimensionPixelSize(attr, 1);				
			} else if (attr == 7) {
				lineColor = a.getColor(attr, 0xFFaaaaaa);				
			} else if (attr == 3) {
				fromColor = a.getColor(attr, 0xFFaaaaaa);				
			} else if (attr == 1) {
				toColor = a.getColor(attr, 0xFFaaaaaa);				
			} else if (attr == 2) {
				colorBlend = a.getBoolean(attr, false);				
			}
		}
		// Returns the TypedArray to the framework; it must not be read after this.
		a.recycle();
	}
	
	private int currentColor() {
		if (colorBlend) {
			float ratio;
			
			if (orientation == 0) {
				// Ratio is the bar's travel along the axis: width 400 with 2 slots gives a
				// 200-pixel bar, and left 100 yields 100 / 200 = 0.5, halfway from fromColor to
				// toColor.
				ratio = indicatorBounds.left / (viewWidth - indicatorBounds.width());
			} else {
				ratio = indicatorBounds.top / (viewHeight - indicatorBounds.height());
			}
			
			// The blended value is stored back, so indicatorColor holds the last drawn color.
			indicatorColor = blendColor(ratio, fromColor, toColor);
		}
		
		return indicatorColor;
	}
	
	private void animateTo(final PointF start, final PointF end, final PointF current) {
		// The same Animation instance is reused; reset clears its progress so each run starts from
		// time zero.
		animation.reset();   
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setDuration(animationDuration);
		// A new listener per run binds this run's start, end and current points; each frame moves
		// current and requests a redraw.
		animation.setListener(new InterpolationListener() {
			@Override
			public void onInterpolate(float interpolationTime) {
				interpolateIndicator(SimpleIndicatorView.this, interpolationTime, start, end, current);
				invalidate();
			}
		});
		
		startAnimation(animation);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		drawLine(canvas);
		drawIndicator(canvas);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		viewWidth = w;
		viewHeight = h;
		fullBounds.left = 0;
		fullBounds.top = 0;
		fullBounds.right = w;
		fullBounds.bottom = h;
		
		if (orientation == 0) {
			itemWidth = viewWidth / viewCount;
			
			// Inset trimmed from each end of the line: width 400, lineRatio 0.5 and 2 slots give
			// 400 * 0.5 / 4 = 50, so the line runs from 50 to 350.
			float lineBoundEd = viewWidth * (1.0f - lineRatio) / (viewCount * 2);  //line fixed start and end point
			
			indicatorBounds.left = 0;
			indicatorBounds.top = 0;
			indicatorBounds.right = itemWidth;
			indicatorBounds.bottom = viewHeight;
			
			// Center of slot indexOffset, which replaces any position reached through setIndex:
			// width 400, 4 slots and offset 1 give 1.5 * 400 / 4 = 150.
			currentPosition.x = ((indexOffset + 0.5f) * viewWidth) / viewCount;  
			currentPosition.y = viewHeight * 0.5f;

			if (lineStyle == 0) {
				lineBounds.left = lineBoundEd;
				lineBounds.top = 0;
				lineBounds.right = viewWidth - lineBoundEd;
				lineBounds.bottom = lineThickness;
			} else {
				lineBounds.left = lineBoundEd;
				lineBounds.right = viewWidth - lineBoundEd;
				
				lineBounds.top = viewHeight - lineThickness;
				lineBounds.bottom = viewHeight;
			}
		} else {
			itemHeight = viewHeight / viewCount;
			
			float lineBoundEd = viewHeight * (1.0f - lineRatio) / (viewCount * 2);  //line fixed start and end point
			
			indicatorBounds.left = 0;
			indicatorBounds.top = 0;
			indicatorBounds.right = viewWidth;
			indicatorBounds.bottom = itemHeight;
			
			currentPosition.x = viewWidth * 0.5f;
			currentPosition.y = ((indexOffset + 0.5f) * viewHeight) / viewCount;

			if (lineStyle == 0) {
				lineBounds.left = 0;
				lineBounds.top = lineBoundEd;
				lineBounds.right = lineThickness;
				lineBounds.bottom = viewHeight - lineBoundEd;
			} else {
				lineBounds.left = viewWidth - lineThickness;
				lineBounds.top = lineBoundEd;
				lineBounds.right = viewWidth;
				lineBounds.bottom = viewHeight - lineBoundEd;	
			}
		}
	}
	
	public void setIndex(int indexDest) {
		// Valid indices run from 0 to viewCount - 1; anything else throws before any state
		// changes.
		if (indexDest < 0 || indexDest > viewCount - 1)
			throw new IllegalArgumentException("indexDest should less than (mIndicatorCount) and larger than -1, now indexDest is " + indexDest);
		
		float targetX, targetY;
		if (this.orientation == 0) {
			// Center of the target slot, computed the same way as in onSizeChanged.
			targetX = (viewWidth * ((float) indexDest + 0.5f)) / viewCount; 
			targetY = viewHeight * 0.5f;
		} else {
			targetX = viewWidth * 0.5f;
			targetY = viewHeight * ((float)indexDest + 0.5f) / viewCount;
		}
		
		animation.cancel();
		// Copied rather than shared because the animation writes into currentPosition each frame
		// while still reading startPosition.
		startPosition.set(currentPosition);
		targetPosition.set(targetX, targetY);

		// Already at the target: no animation runs and nothing is redrawn.
		if (startPosition.x == targetPosition.x && startPosition.y == targetPosition.y) return;
		
		animateTo(startPosition, targetPosition, currentPosition);
	}
	
	public void setIndicatorColor(int color) {
		// Blending is switched off so currentColor returns this fixed color instead of recomputing
		// it from position.
		colorBlend = false;

		indicatorColor = color;
		indicatorPaint.setColor(indicatorColor);
		
		invalidate();
	}

	public void setIndicatorLineColor(int color) {
		// Only the paint changes; the lineColor field keeps its XML value.
		linePaint.setColor(color);
		invalidate();
	}
	
	public void setViewCount(int count) {
		// Geometry is recomputed here as well as in onSizeChanged, so setIndex checks and places
		// against the new count at once.
		viewCount = count;
		// A running animation would keep writing positions for the old slot layout over the reset
		// position, so it is stopped first.
		animation.cancel();
		onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
		invalidate();
	}
	
	interface InterpolationListener {
		void onInterpolate(float value);
	}
	
	/**
	 * Leaves the Transformation untouched, so the view itself is not transformed;
	 * applyTransformation only passes the interpolated time, already shaped by the interpolator,
	 * to the listener.
	 */
	class IndicatorAnimation extends Animation {
		private InterpolationListener listener;

		public void setListener(InterpolationListener listener) {
			this.listener = listener;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			if (listener != null) listener.onInterpolate(interpolatedTime);
		}

	}
}
