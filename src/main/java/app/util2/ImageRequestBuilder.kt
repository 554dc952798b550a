/*
 * Collects the settings for one image load on a given ImageView and URL through chained setters,
 * then copies them into an immutable ImageRequestData when build() is called. The setters only
 * assign fields, so they can be called in any order and any number of times, and the last value
 * wins. Fields start at the same defaults as ImageRequestData, except fillRandomBgIfNull. Because
 * build() reads the fields again on every call, one builder can produce several requests, and a
 * setter called between builds affects only the later ones.
 */
package app.util2

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/**
 * Each setter returns this for chaining. Every build() call creates a new ImageRequestData from the
 * current fields.
 */
class ImageRequestBuilder(private val imageView: ImageView?, private val url: String?) {
    private var requestListener: RequestListener<*>? = null
    private var animate: Boolean = false
    private var loadingResId: Int? = null
    private var isAdultProduct: Boolean = false
    private var isMoveProduct: Boolean = false
    private var hasOverlayBackground: Boolean = false
    /**
     * Read once from the view when the builder is created, so it is null whenever imageView is
     * null.
     */
    private var context: Context? = imageView?.context
    /**
     * createOptions() runs once per builder, so every request built from this builder holds the
     * same options reference unless setRequestOptions replaces it.
     */
    private var requestOptions: RequestOptions? = ImageLoader.createOptions()
    private var viewBound: ResizeMode = ResizeMode.UNCHANGED
    private var placeHolder: CenterOption = CenterOption.NONE
    private var imageScale: ImageScaleType = ImageScaleType.NONE
    /**
     * This defaults to true, while ImageRequestData defaults to false, so built requests pass true unless
     * setFillRandomBgIfNull(false) is called.
     */
    private var fillRandomBgIfNull: Boolean = true
    fun setAnimate(animate: Boolean): ImageRequestBuilder {
        this.animate = animate
        return this
    }
    /**
     * Arguments are positional and must follow ImageRequestData's parameter order; swapping adjacent
     * Booleans would still compile.
     */
    fun build(): ImageRequestData {
        return ImageRequestData(
            imageView,
            url,
            context,
            requestOptions,
            requestListener,
            animate,
            loadingResId,
            isAdultProduct,
            viewBound,
            placeHolder,
            imageScale,
            fillRandomBgIfNull,
            isMoveProduct,
            hasOverlayBackground
        )
    }
    /**
     * Passing false here is the only way to make a built request carry false for this flag.
     */
    fun setFillRandomBgIfNull(fillRandomBgIfNull: Boolean): ImageRequestBuilder {
        this.fillRandomBgIfNull = fillRandomBgIfNull
        return this
    }
    fun setHasOverlayBackground(hasOverlayBackground: Boolean): ImageRequestBuilder {
        this.hasOverlayBackground = hasOverlayBackground
        return this
    }
    fun setAdultProduct(isAdultProduct: Boolean): ImageRequestBuilder {
        this.isAdultProduct = isAdultProduct
        return this
    }
    fun setMoveProduct(isMoveProduct: Boolean): ImageRequestBuilder {
        this.isMoveProduct = isMoveProduct
        return this
    }
    /**
     * Passing null clears a listener set earlier.
     */
    fun setRequestListener(requestListener: RequestListener<*>?): ImageRequestBuilder {
        this.requestListener = requestListener
        return this
    }
    /**
     * Passing null leaves the request with no options at all; it does not bring back the
     * createOptions() default.
     */
    fun setRequestOptions(requestOptions: RequestOptions?): ImageRequestBuilder {
        this.requestOptions = requestOptions
        return this
    }
    fun setImageScale(imageScale: ImageScaleType): ImageRequestBuilder {
        this.imageScale = imageScale
        return this
    }
    fun setViewBound(viewBound: ResizeMode): ImageRequestBuilder {
        this.viewBound = viewBound
        return this
    }
}
