/*
 * Keeps one process-wide ExoPlayer disk cache in the app's cache directory, capped at 50 MB with
 * least-recently-used eviction, and builds media source factories that read through it. get()
 * creates the single instance, whose constructor builds the cache at once. release() detaches the
 * cache under the instance lock and frees it on an IO coroutine. A later createDataSourceFactory()
 * call rebuilds the cache, first waiting for any pending release job to finish.
 */
package app.media2

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory

class VideoCacheManager private constructor(private val context: Context) {

    /**
     * Null from release() until the next initCache(). It is volatile so that the unlocked checks
     * in initCache, createDataSourceFactory and release see the latest value.
     */
    @Volatile
    private var cache: SimpleCache? = null
    /**
     * Set while a release is running and cleared by that job when it ends. initCache uses it to
     * wait before building a new cache in the same folder.
     */
    @Volatile
    private var cacheJob: Job? = null
    private var cacheListener: com.google.android.exoplayer2.database.ExoDatabaseProvider? = null

    companion object {

        @Volatile
        private var INSTANCE: VideoCacheManager? = null

        /**
         * Double-checked locking on the class creates the instance once. Only the application
         * context is kept, so the singleton never holds an Activity.
         */
        fun get(context: Context): VideoCacheManager =
            INSTANCE ?: synchronized(VideoCacheManager::class.java) {
                INSTANCE ?: VideoCacheManager(context.applicationContext).also {
                    INSTANCE = it
                }
            }
    }

    init {
        initCache()
    }

    private fun initCache() {
        // Loops because a release can null the cache or start a new job between the join and the
        // lock.
        while (cache == null) {
            // Waits outside the lock for a pending release, since the release job takes the lock as it finishes.
            cacheJob?.let { runBlocking { it.join() } }
            synchronized(this) {
                // Builds only if no release job is recorded or the recorded one has completed.
                // Otherwise the loop joins the job again.
                if (cache == null && cacheJob?.isCompleted != false) {
                    val cacheFolder = getCacheFolder(context)
                    val listener = com.google.android.exoplayer2.database.ExoDatabaseProvider(context)
                    cache = SimpleCache(
                        cacheFolder,
                        LeastRecentlyUsedCacheEvictor(50L * 1024 * 1024),  // 50MB
                        listener
                    )
                    cacheListener = listener
                }
            }
        }
    }

    private fun getCacheFolder(context: Context): File {
        return File(context.cacheDir, "exo_cache")
    }

    fun createDataSourceFactory(): DefaultMediaSourceFactory {
        if (cache == null) {
            initCache()
        }
        // A release() on another thread can null the cache after initCache returns, so the cache
        // is read once into a local value.
        val simpleCache = cache ?: throw IllegalStateException("SimpleCache is not initialized")
        val upstreamFactory = DefaultDataSourceFactory(context)
        val cacheDataSourceFactory = com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory()
            .setCache(simpleCache)
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setCacheReadDataSourceFactory(upstreamFactory)

        return DefaultMediaSourceFactory(
            cacheDataSourceFactory,
            DefaultExtractorsFactory()
        )
    }

    /**
     * Does nothing when no cache exists, so calling it twice is harmless.
     */
    fun release() {
        if (cache != null) {
            synchronized(this) {
                if (cache != null) {
                    cacheJob?.cancel()
                    val cacheCopy = cache
                    // Nulled under the lock so later callers build a fresh cache. Meanwhile release()
                    // runs on the old copy off the caller's thread.
                    cache = null
                    cacheListener = null
                    cacheJob = CoroutineScope(Dispatchers.IO).launch {
                        cacheCopy?.release()
                        // Clears the job under the same lock initCache checks, so waiting callers
                        // see that no release is pending.
                        synchronized(this@VideoCacheManager) { cacheJob = null }
                    }
                }
            }
        }
    }
}
