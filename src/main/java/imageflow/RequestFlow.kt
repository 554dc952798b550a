package imageflow

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Where a request's target size comes from; it may suspend until the layout knows it. */
fun interface SizeSpec {
    suspend fun resolve(): ImageSize
}

/** One result of an image request. */
sealed class ImageResult

/** The loaded resource. */
class ImageSuccess(private val value: Any) : ImageResult() {
    fun resource(): Any = value
}

/** The load failed or was cleared; the drawable (may be null) is what the request shows instead. */
class ImageError(private val drawable: Drawable?) : ImageResult() {
    fun placeholder(): Drawable? = drawable
}

/**
 * Runs the request at the size [size] resolves to and emits its results until the collector stops;
 * the request is cleared then.
 */
fun requestFlow(requestBuilder: RequestBuilder<*>, size: SizeSpec): Flow<ImageResult> = callbackFlow {
    val imageSize = size.resolve()
    val target = object : CustomTarget<Any>(imageSize.width, imageSize.height) {
        override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
            trySend(ImageSuccess(resource))
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            trySend(ImageError(errorDrawable))
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            trySend(ImageError(placeholder))
        }
    }
    @Suppress("UNCHECKED_CAST")
    (requestBuilder as RequestBuilder<Any>).into(target)
    awaitClose { target.request?.clear() }
}
