/*
 * Extension functions on ImageView that pair an image source with Glide RequestOptions in a
 * request object and hand it to ImageLoader. A resource id travels in a GifRequestData to
 * loadUrlOrId. A URL travels in an ImageRequestData that also carries the view's context, or
 * through an ImageRequestBuilder made from the view and URL. No state is kept between calls, and
 * each call builds a fresh request.
 */
package app.image

import android.widget.ImageView
import app.util2.GifRequestData
import app.util2.ImageLoader
import app.util2.ImageRequestBuilder
import app.util2.ImageRequestData
import app.util2.ImageScaleType
import app.util2.ImageType
import com.bumptech.glide.request.RequestOptions

/**
 * Kotlin evaluates a default argument on every call, so each call without options builds new
 * RequestOptions and asks again for a random loading placeholder, with the NORMAL-type placeholder
 * shown on error.
 */
fun ImageView.loadImage(
    imageResId: Int,
    requestOptions: RequestOptions = RequestOptions()
        .placeholder(ImageLoader.randomPlaceholder())
        .error(ImageLoader.getPlaceholderForType(ImageType.NORMAL))
) {
    // The positional null binds to GifRequestData's second parameter; this compiles only because
    // imageView is named in its own first position.
    ImageLoader.loadUrlOrId(
        GifRequestData(
            imageView = this,
            null,
            resourceId = imageResId,
            requestOptions = requestOptions
        )
    )
}

/**
 * The lambda runs with the builder for this view and url as its receiver and must return the
 * finished ImageRequestData itself, so callers end their chain with build().
 */
fun ImageView.loadImageWithBuilder(url: String, builder: ImageRequestBuilder.() -> ImageRequestData) {
    val request = ImageRequestBuilder(this, url).builder()
    ImageLoader.loadImage(request)
}

fun ImageView.loadUrl(
    url: String,
    requestOptions: RequestOptions = RequestOptions()
        .placeholder(ImageLoader.randomPlaceholder())
        .error(ImageLoader.getPlaceholderForType(ImageType.NORMAL))
) {
    ImageLoader.loadImage(
        ImageRequestData(
            imageView = this,
            url = url,
            context = this.context,
            requestOptions = requestOptions
        )
    )
}

/**
 * Center-cropped and animated. The move-product flag is always true, and the overlay is off unless
 * requested; a thumbnail gets the thumbnail placeholder on failure.
 */
fun ImageView.loadCroppedImage(
    url: String,
    isAdultProduct: Boolean,
    requestOptions: RequestOptions = ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL),
    isHasOverlayBackground: Boolean = false,
    isThumbnail: Boolean = false
) {
    loadImageWithBuilder(url) {
        this
            .setAnimate(true)
            .setAdultProduct(isAdultProduct)
            .setMoveProduct(true)
            .setHasOverlayBackground(isHasOverlayBackground)
            // A thumbnail fails to the thumbnail placeholder.
            .setRequestOptions(if (isThumbnail) ImageLoader.createOptionsWithPlaceholder(ImageType.THUMBNAIL) else requestOptions)
            .setImageScale(ImageScaleType.CENTER_CROP)
            .build()
    }
}

/**
 * Unlike loadCroppedImage, the overlay is always on, the move-product flag follows isBestProduct,
 * and options have no default.
 */
fun ImageView.loadCroppedImageAlt(
    url: String,
    isAdultProduct: Boolean,
    isBestProduct: Boolean,
    requestOptions: RequestOptions
) {
    loadImageWithBuilder(url) {
        this
            .setAnimate(true)
            .setAdultProduct(isAdultProduct)
            .setMoveProduct(isBestProduct)
            .setHasOverlayBackground(true)
            .setRequestOptions(requestOptions)
            .setImageScale(ImageScaleType.CENTER_CROP)
            .build()
    }
}

/**
 * Builds the same request as loadUrl but sends it to loadImageFit, and the caller must supply the
 * options.
 */
fun ImageView.loadUrlAlternate(
    url: String,
    requestOptions: RequestOptions
) {
    ImageLoader.loadImageFit(
        ImageRequestData(
            imageView = this,
            url = url,
            context = this.context,
            requestOptions = requestOptions
        )
    )
}
