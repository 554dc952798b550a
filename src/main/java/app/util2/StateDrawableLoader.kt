/*
 * Downloads two images with Glide, places each inside a layered tab drawable, and combines them
 * into a StateListDrawable. loadBitmap turns one Glide request into an Observable through
 * BitmapEmitterTarget, and loadStateDrawable zips two of these, builds the layers, and writes the
 * result into the public cache. The loader only writes to that cache and never reads it, so
 * callers have to look results up themselves, and entries stay until clearCache() is called.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import app.di.SchedulerHolder
import net.sytador.common.R
import com.bumptech.glide.request.target.CustomTarget
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class StateDrawableLoader(
    private val schedulerProvider: SchedulerHolder,
    val context: Context,
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
) {

    // Keyed by the normal and highlight URLs plus the page number
    val cache = ArrayMap<List<String>, StateListDrawable>()

    /**
     * Adapts Glide callbacks to a single emitter: a ready bitmap is emitted once and then
     * completes the stream, and a failed load ends it with an error.
     */
    private class BitmapEmitterTarget(private val emitter: ObservableEmitter<Bitmap>) : CustomTarget<Bitmap>() {

        fun emitBitmap(resource: Bitmap, glideAnimation: com.bumptech.glide.request.transition.Transition<*>?) {
            emitter.onNext(resource)
            emitter.onComplete()
        }

        override fun onLoadCleared(errorDrawable: Drawable?) {}

        // tryOnError does not deliver the error when the subscriber has already disposed, so a
        // late failure is not passed on to the global RxJava error handler.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            emitter.tryOnError(IllegalStateException("Image load failed"))
        }

        override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
            emitBitmap(resource, transition)
        }
    }



    private fun pairBitmaps(bitmap1: Bitmap, bitmap2: Bitmap): Array<Bitmap> {
        return arrayOf(bitmap1, bitmap2)
    }

    /**
     * Every subscription starts a new Glide request bound to this context, so subscribing twice
     * downloads the image twice.
     */
    private fun loadBitmap(url: String): Observable<Bitmap> {
        return Observable.create<Bitmap> { emitter ->
            com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(url)
                .into(BitmapEmitterTarget(emitter))
        }
        }


    /**
     * pageNum has no effect on loading and is used only in the cache key.
     */
    fun loadStateDrawable(
        normalState: String,
        highlight: String,
        pageNum: String,
    ): Observable<StateListDrawable> {
        // zip emits only after both bitmaps arrive. The chain subscribes on the main scheduler, so
        // the Glide requests start there; the cache write and the caller's view update run on it
        // too.
        return Observable.zip(
            loadBitmap(normalState),
            loadBitmap(highlight),
            ::pairBitmaps
        )

            .map { bitmaps ->
                val layerDrawableBase =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.image_bottom_tab_normal
                    ) as LayerDrawable
                // Both casts assume the resources are layer lists that contain a layer with
                // id_image. Otherwise the cast throws inside map, and the Observable ends with
                // that error.
                val layerDrawableOver =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.image_bottom_tab_over
                    ) as LayerDrawable
                // Index 0 holds the normal-state bitmap and index 1 the highlight bitmap, matching
                // the order of the zip arguments.
                var drawableDown: Drawable = BitmapDrawable(context.resources, bitmaps[0])
                var drawableOver: Drawable = BitmapDrawable(context.resources, bitmaps[1])

                layerDrawableBase.setDrawableByLayerId(
                    R.id.id_image,
                    drawableDown
                )
                layerDrawableOver.setDrawableByLayerId(
                    R.id.id_image,
                    drawableOver
                )

                // Reassigned so that the state drawable is built from the layered versions rather
                // than the bare bitmaps.
                drawableDown = layerDrawableBase
                drawableOver = layerDrawableOver
                // The highlight layer is passed as both the second and the third argument.
                AppUtils.buildStateDrawable(drawableDown, drawableOver, drawableOver)
            }
            .subscribeOn(schedulerProvider.mainScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .map {
                // For example, ("a", "b", "1") is stored under [a, b, 1], and the same URLs with
                // page "2" get a separate entry. This runs on the main scheduler.
                cache[listOf(normalState, highlight, pageNum)] = it
                it
            }
    }

    fun clearCache() {
        cache.clear()
    }
}
