package app.state

import android.content.Context
import f.n_2
import f.o_2

class RequestManager(private val requestQueue: o_2) {
    companion object {
        @Volatile
        private var instance: RequestManager? = null

        fun getInstance(context: Context): RequestManager {
            // The volatile field is re-read under the lock, so only one instance is ever stored.
            return instance ?: synchronized(this) {
                // Uses the application context so the singleton holds no Activity.
                val requestQueue = g.n_2.a(context.applicationContext)
                instance ?: RequestManager(requestQueue).also { instance = it }
            }
        }
    }

    fun add(req: n_2<*>) {
        requestQueue.a(req)
    }
}
