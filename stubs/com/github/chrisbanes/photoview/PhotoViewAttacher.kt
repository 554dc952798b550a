// Stand-in: PhotoView's attacher (com.github.chrisbanes:PhotoView), which Maven Central does not
// serve (its fork there keeps the attacher internal). It makes a plain ImageView zoomable: pinch and
// double tap scale the image matrix around the touch point, a drag moves a zoomed image.
package com.github.chrisbanes.photoview

import android.graphics.Matrix
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

class PhotoViewAttacher(private val imageView: ImageView, private var zoomable: Boolean) {

    private val matrix = Matrix()
    private var currentScale = 1f

    var maximumScale = 3f

    private val gestures = GestureDetector(imageView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (currentScale <= 1f) return false
            matrix.postTranslate(-dx, -dy)
            imageView.imageMatrix = matrix
            return true
        }
    })

    private val scaleGestures = ScaleGestureDetector(imageView.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            setScale((currentScale * detector.scaleFactor).coerceIn(1f, maximumScale), detector.focusX, detector.focusY, false)
            return true
        }
    })

    init {
        imageView.scaleType = ImageView.ScaleType.MATRIX
        imageView.setOnTouchListener { _, event ->
            if (!zoomable) return@setOnTouchListener false
            scaleGestures.onTouchEvent(event)
            gestures.onTouchEvent(event)
            true
        }
    }

    var scale: Float
        get() = currentScale
        set(value) = setScale(value, imageView.width / 2f, imageView.height / 2f, false)

    /** Scales to [scale] around (focalX, focalY); [animate] is taken as an immediate change. */
    fun setScale(scale: Float, focalX: Float, focalY: Float, animate: Boolean) {
        matrix.postScale(scale / currentScale, scale / currentScale, focalX, focalY)
        if (scale == 1f) matrix.reset()
        currentScale = scale
        imageView.imageMatrix = matrix
    }

    fun setZoomable(zoomable: Boolean) {
        this.zoomable = zoomable
    }

    fun setOnDoubleTapListener(listener: GestureDetector.OnDoubleTapListener) = gestures.setOnDoubleTapListener(listener)
}
