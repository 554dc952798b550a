/*
 * Runs each posted block later on the main looper's thread, whichever thread calls post.
 */
package app.media

import android.os.Handler
import android.os.Looper

class MainThreadRunner : ShopSectionMapper {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun post(block: () -> Unit) {
        mainHandler.post {
            block()
        }
    }

}
