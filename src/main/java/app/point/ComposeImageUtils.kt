/*
 * Loads remote images into Compose through Glide by wrapping an ImageView in AndroidView. The
 * public entry points return without composing anything for a null or empty URL and show an empty
 * Box in inspection mode. Otherwise they turn the URL and a builder callback into ImageRequestData
 * with buildGlideRequest, then hand it to glideComposeLoading, or to their own AndroidView when a
 * transition name is given. When ImageLoader reports images disabled for the context, a
 * placeholder resource is loaded instead of the URL and the scale, options, cache, listener and
 * animation settings are skipped. A separate size path measures an image's original pixels with
 * fetchImageSize, stores them in ImageSizeCache, and uses computeScaledSize to reserve layout
 * space for them.
 */
package app.point

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import app.util2.ImageLoader
import app.util2.ImageRequestBuilder
import app.util2.ImageRequestData
import app.util2.ImageScaleType
import app.util2.ImageType
import app.util2.normalizeImageUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import kotlin.math.max
import kotlin.math.min

/**
 * Chooses among three renderings. In inspection mode it shows an empty Box. With useSizeCache it
 * shows either an empty Box or a SubcomposeLayout that only reserves space, and no ImageView is
 * created on that path. Otherwise it runs the AndroidView whose update block builds and starts the
 * Glide request.
 */
@Composable
private fun glideComposeLoading(
    imageRequestData: ImageRequestData,
    modifier: Modifier,
    useSizeCache: Boolean = false,
    hasLoadingSizeCache: Boolean = false
) {
    val imageUrl = imageRequestData.url
    val context = LocalContext.current
    // This is computed once per composition and shared by the size fetch and the Glide model
    // choice, so both paths agree on whether the real image may be loaded.
    val isImageDisabled = ImageLoader.isImageDisabled(context, imageRequestData.isAdultProduct)
    val visible = LocalInspectionMode.current
    if (visible) {
        Box(modifier)
    } else if (useSizeCache) {
        val urlStr = imageUrl ?: ""
        val cachedSize = ImageSizeCache.getSizeInfo(urlStr)
        val dpSize = cachedSize?.dpSize
        // Space is only reserved when the caller asked for it, no dp size is cached yet, and there
        // is a URL to measure. Every other case gets a plain Box.
        if (!hasLoadingSizeCache || dpSize != null || urlStr.isEmpty()) {
            Box(modifier)
        } else {
            // Reserves layout space sized from the image's original dimensions once they are known.
            val sizeState = remember(urlStr) { mutableStateOf(ImageSizeCache.getSizeInfo(urlStr)) }
            // Keyed by the URL, so the fetch restarts only when the URL changes. fetchImageSize
            // blocks on Glide's target.get(), which is why it runs on Dispatchers.IO.
            LaunchedEffect(urlStr) {
                if (getSizeFromState(sizeState) == null && urlStr.isNotEmpty() && !isImageDisabled) {
                    withContext(Dispatchers.IO) {
                        fetchImageSize(context, urlStr) { info ->
                            setSizeInState(sizeState, info)
                        }
                    }
                }
            }
            // The measure block reads sizeState, so the callback's write to it makes Compose
            // measure this layout again with the real size.
            SubcomposeLayout(modifier = modifier) { constraints ->
                if (constraints.maxWidth == 0 || constraints.maxHeight == 0) {
                    layout(0, 0) {}
                } else {
                    val sizeInfo = getSizeFromState(sizeState)
                    val finalSize =
                        if (sizeInfo != null) {
                            computeScaledSize(
                                maxWidth = constraints.maxWidth,
                                maxHeight = constraints.maxHeight,
                                imageWidth = sizeInfo.originalSize.width,
                                imageHeight = sizeInfo.originalSize.height,
                                scaleType = imageRequestData.imageScale
                            )
                        } else {
                            // Until the size arrives, the full max constraints are reserved, or the
                            // min height when the height is unbounded.
                            IntSize(
                                constraints.maxWidth,
                                if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight
                            )
                        }
                    layout(finalSize.width, finalSize.height) {}
                }
            }
        }
    } else {
        // When images are disabled, a placeholder resource id replaces the URL as the Glide model.
        val model: Any? = if (isImageDisabled) getPlaceholderId(imageRequestData) else imageUrl
        AndroidView(
            modifier = modifier,
            factory = { ctx -> ImageView(ctx) },
            update = { imageView ->
                Glide.with(imageView.context)
                    .load(model)
                    .run {
                        // The default placeholder is shown while loading only for
                        // overlay-background requests, and this happens whether or not images are
                        // disabled.
                        if (imageRequestData.hasOverlayBackground) placeholder(ImageLoader.getDefaultPlaceholder()) else this
                    }
                    .let { req ->
                        if (isImageDisabled) {
                            // A disabled request keeps just the model and the optional
                            // placeholder, with none of the settings below.
                            req
                        } else {
                            // Scale types other than these three add no Glide transform.
                            when (imageRequestData.imageScale) {
                                ImageScaleType.FIT_CENTER -> req.fitCenter()
                                ImageScaleType.CENTER_CROP -> req.centerCrop()
                                ImageScaleType.CENTER_INSIDE -> req.centerInside()
                                else -> req
                            }
                                .let { scaled ->
                                    val options = imageRequestData.requestOptions
                                    // The caller's options are layered after the scale transform
                                    // and before the cache calls.
                                    if (options != null) scaled.apply(options) else scaled
                                }
                                .let { cached ->
                                    cached.skipMemoryCache(false)
                                        .diskCacheStrategy(ImageLoader.defaultCache)
                                }
                                .let { listened ->
                                    val listener = imageRequestData.requestListener
                                    if (listener != null) listened.listener(listener.asDrawableListener()) else listened
                                }
                                .let { animated ->
                                    if (!imageRequestData.animate) animated.dontAnimate() else animated
                                }
                        }
                    }
                    .into(imageView)
            }
        )
    }
}

/**
 * The cast is unchecked because of type erasure. Callers must pass a listener that accepts
 * Drawable results, or a mismatch surfaces only when Glide invokes its callbacks.
 */
@Suppress("UNCHECKED_CAST")
private fun RequestListener<*>.asDrawableListener(): RequestListener<Drawable> = this as RequestListener<Drawable>

private fun getSizeFromState(state: MutableState<ImageSizeInfo?>): ImageSizeInfo? = state.value

private fun setSizeInState(state: MutableState<ImageSizeInfo?>, value: ImageSizeInfo?) {
    state.value = value
}

/**
 * Supplies the Glide model used instead of the URL when images are disabled. Both transition and
 * non-transition paths use it.
 */
private fun getPlaceholderId(imageRequestData: ImageRequestData): Int {
    return when {
        // An overlay background takes the error placeholder, as ImageLoader does for hidden images.
        imageRequestData.hasOverlayBackground -> ImageLoader.getErrorPlaceholder()
        else -> ImageLoader.getDefaultPlaceholder()
    }
}

/**
 * Convenience entry with fixed settings: center-crop scaling and animate on. It passes
 * hasLoadingSizeCache as false, so with useSizeCache set it composes only an empty Box.
 */
@Composable
fun loadGlideImage(
    url: String,
    isAdultProduct: Boolean = false,
    modifier: Modifier,
    requestOptions: RequestOptions? = ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL),
    requestListener: RequestListener<*>? = null,
    useSizeCache: Boolean = false
) {
    loadGlideImageFromUrl(
        url,
        modifier,
        useSizeCache,
        false
    ) { builder ->
        builder
            .setAnimate(true)
            .setAdultProduct(isAdultProduct)
            .setRequestOptions(requestOptions)
            .setRequestListener(requestListener)
            .setImageScale(ImageScaleType.CENTER_CROP)
    }
}

@Composable
fun loadGlideImageFromUrl(
    url: String?,
    modifier: Modifier,
    useSizeCache: Boolean = false,
    hasLoadingSizeCache: Boolean = false,
    configure: (ImageRequestBuilder) -> ImageRequestBuilder = { it }
) {
    // A null or empty URL composes nothing at all, not even a Box, so the caller's modifier is not
    // applied.
    if (url.isNullOrEmpty()) return
    val visible = LocalInspectionMode.current
    if (visible) {
        Box(modifier)
    } else {
        // buildGlideRequest normalizes the URL, and withFillLayout wraps the modifier before
        // glideComposeLoading sees it.
        val imageRequestData = buildGlideRequest(url, configure)
        glideComposeLoading(
            imageRequestData = imageRequestData,
            modifier = modifier.withFillLayout(),
            useSizeCache = useSizeCache,
            hasLoadingSizeCache = hasLoadingSizeCache
        )
    }
}

@Composable
fun loadGlideImageWithTransition(
    url: String?,
    transitionName: String? = null,
    modifier: Modifier = Modifier,
    useSizeCache: Boolean = false,
    configureView: ((ImageView) -> Unit)? = null,
    configure: (ImageRequestBuilder) -> ImageRequestBuilder = { it }
) {
    if (url.isNullOrEmpty()) {
        return
    }
    val visible = LocalInspectionMode.current
    if (visible) {
        Box(modifier)
        return
    }
    // Without a transition name, the call is the same as loadGlideImageFromUrl with
    // hasLoadingSizeCache false.
    if (transitionName.isNullOrEmpty()) {
        loadGlideImageFromUrl(
            url = url,
            modifier = modifier,
            useSizeCache = useSizeCache,
            configure = configure
        )
    } else {
        val imageRequestData = buildGlideRequest(url, configure)
        val modifier = modifier.withFillLayout()
        val context = LocalContext.current
        val disabledByConnect = ImageLoader.isImageDisabled(context, imageRequestData.isAdultProduct)
        // On this path useSizeCache reserves nothing and loads nothing; only the Box is placed.
        if (useSizeCache) {
            Box(modifier)
        } else {
            AndroidView(
            modifier = modifier,
            factory = { ctx ->
                ImageView(ctx).apply {
                    // The factory runs once per ImageView, so the transition name and scale type
                    // are fixed for the view's lifetime even if these arguments change later.
                    this.transitionName = transitionName
                    if (!disabledByConnect) {
                        // Here scaling comes from the ImageView's scale type rather than a Glide
                        // transform. Unmatched types fall back to FIT_CENTER, and a disabled
                        // request keeps the ImageView default.
                        scaleType = when (imageRequestData.imageScale) {
                            ImageScaleType.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
                            ImageScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
                            ImageScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
                            else -> ImageView.ScaleType.FIT_CENTER
                        }
                    }
                    // Invoked last, so whatever configureView sets overrides the transition name
                    // and scale type above.
                    configureView?.invoke(this)
                }
            },
            update = { imageView ->
                val model = if (disabledByConnect) getPlaceholderId(imageRequestData) else imageRequestData.url
                Glide.with(imageView.context)
                    .load(model)
                    .run {
                        // As in glideComposeLoading, the loading placeholder depends only on
                        // hasOverlayBackground.
                        if (imageRequestData.hasOverlayBackground) placeholder(ImageLoader.getDefaultPlaceholder()) else this
                    }
                    .let { req ->
                        if (!disabledByConnect) {
                            // When images are disabled, each of the following steps passes the
                            // request through unchanged.
                            imageRequestData.requestOptions?.let { options -> req.apply(options) } ?: req
                        } else req
                    }
                    .let { req ->
                        if (!disabledByConnect) {
                            req.skipMemoryCache(false)
                                .diskCacheStrategy(ImageLoader.defaultCache)
                        } else req
                    }
                    .let { req ->
                        if (!disabledByConnect) {
                            imageRequestData.requestListener?.let { listener -> req.listener(listener.asDrawableListener()) } ?: req
                        } else req
                    }
                    .let { req ->
                        if (!disabledByConnect && !imageRequestData.animate) req.dontAnimate() else req
                    }
                    .into(imageView)
            }
        )
        }
    }
}

private fun buildGlideRequest(
    url: String,
    configure: (ImageRequestBuilder) -> ImageRequestBuilder
): ImageRequestData {
    // setAnimate is called after configure runs, so the animate value is decided by whether the
    // raw, unnormalized URL ends in ".gif".
    return configure(ImageRequestBuilder(null, normalizeImageUrl(url)))
        .setAnimate(url.endsWith(".gif"))
        .build()
}

/**
 * Measures the single child with the incoming constraints and sizes itself to the child's measured
 * size, placing it at the top-left corner.
 */
fun Modifier.withFillLayout(): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    layout(placeable.width, placeable.height) { placeable.place(0, 0) }
}

// 이미지 원본 크기를 비동기로 측정하고 dp 크기로 캐시에 기록한다.
suspend fun fetchImageSize(
    context: Context,
    url: String,
    maxHeightPx: Float = 0f,
    onSizeLoaded: (suspend (ImageSizeInfo) -> Unit)? = null
) {
    // Any failure in loading or decoding is caught, and the function then returns without touching
    // the cache or calling onSizeLoaded.
    val intSize = runCatching {
        // submit() with no size loads the bitmap at its original dimensions. The blocking get()
        // must not run on the main thread.
        val target = Glide.with(context)
            .asBitmap()
            .load(url)
            .submit()
        try {
            target.get().let { IntSize(it.width, it.height) }
        } finally {
            // Clearing in finally releases the Glide target whether get() succeeded or threw.
            Glide.with(context).clear(target)
        }
    }.getOrNull() ?: return
    // dpSize is filled only for a positive maxHeightPx and a non-zero height. For example, 800x400
    // with maxHeightPx 200f gives scale 0.5 and dpSize 400x200. With the default maxHeightPx of
    // 0f, dpSize stays null.
    val computedInfo = ImageSizeInfo(originalSize = intSize, dpSize = null).let { info ->
        val h = info.originalSize.height
        if (maxHeightPx > 0f && h > 0) {
            val scale = maxHeightPx / h.toFloat()
            val w = (info.originalSize.width * scale).toInt()
            info.copy(dpSize = IntSize(w, maxHeightPx.toInt()))
        } else {
            info
        }
    }
    // The cache is written before the callback, so a reader reacting to the callback already finds
    // the entry.
    ImageSizeCache.putSizeInfo(url, computedInfo)
    onSizeLoaded?.invoke(computedInfo)
}

/**
 * Returns the size the image would occupy inside maxWidth by maxHeight. The zero-dimension guard
 * and the fallback branch return the full bounds.
 */
private fun computeScaledSize(
    maxWidth: Int,
    maxHeight: Int,
    imageWidth: Int,
    imageHeight: Int,
    scaleType: ImageScaleType
): IntSize {
    if (imageWidth == 0 || imageHeight == 0) return IntSize(maxWidth, maxHeight)
    return when (scaleType) {
        ImageScaleType.CENTER_CROP -> {
            // The larger ratio fills both bounds and may overflow one. For example, bounds of
            // 400x300 with an 800x400 image give max(0.5, 0.75) = 0.75, so the result is 600x300.
            val scale = max(maxWidth / imageWidth.toFloat(), maxHeight / imageHeight.toFloat())
            IntSize((imageWidth * scale).toInt(), (imageHeight * scale).toInt())
        }
        ImageScaleType.FIT_CENTER -> {
            // The smaller ratio fits inside both bounds. The same 400x300 bounds and 800x400 image
            // give 0.5, so the result is 400x200.
            val scale = min(maxWidth / imageWidth.toFloat(), maxHeight / imageHeight.toFloat())
            IntSize((imageWidth * scale).toInt(), (imageHeight * scale).toInt())
        }
        ImageScaleType.CENTER_INSIDE -> {
            // An image that already fits keeps its own size, so 200x100 in 400x300 stays 200x100
            // and is never enlarged. Larger images shrink as FIT_CENTER does.
            val contained = imageWidth <= maxWidth && imageHeight <= maxHeight
            if (contained) {
                IntSize(imageWidth, imageHeight)
            } else {
                val scale = min(maxWidth / imageWidth.toFloat(), maxHeight / imageHeight.toFloat())
                IntSize((imageWidth * scale).toInt(), (imageHeight * scale).toInt())
            }
        }
        else -> IntSize(maxWidth, maxHeight)
    }
}
