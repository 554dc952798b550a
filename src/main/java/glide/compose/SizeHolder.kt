package glide.compose

import imageflow.ImageSize
import kotlinx.coroutines.CompletableDeferred

/**
 * Holds the computed [ImageSize] once it is known.
 */
internal class SizeHolder() {
    private val deferredSize: CompletableDeferred<ImageSize> = CompletableDeferred()

    /**
     * Suspends until the size is available.
     */
    suspend fun receiveSize(): ImageSize {
        // Suspends until sendSize runs, then returns the same size to every caller.
        return deferredSize.await()
    }

    /**
     * Completes with the computed [ImageSize].
     */
    fun sendSize(size: ImageSize) {
        // Only the first call completes the deferred. Later sizes are ignored.
        deferredSize.complete(size)
    }
}
