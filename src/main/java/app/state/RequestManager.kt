/*
 * Holds one process-wide Volley request queue behind a lazily created singleton and forwards
 * requests to it.
 */
package app.state

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue

class RequestManager(private val requestQueue: RequestQueue) {
    companion object {
        @Volatile
        private var instance: RequestManager? = null

        fun getInstance(context: Context): RequestManager {
            // The volatile field lets callers skip the lock once it is set, and the second null
            // check inside the lock stops two threads from each creating a manager.
            return instance ?: synchronized(this) {
                // The queue is built only if a manager is actually constructed, and uses the
                // application context so no shorter-lived context is kept.
                val requestQueue by lazy { com.android.volley.toolbox.Volley.newRequestQueue(context.applicationContext) }
                instance ?: RequestManager(requestQueue).also { instance = it }
            }
        }
    }

    fun add(req: Request<*>) {
        requestQueue.add(req)
    }
}
