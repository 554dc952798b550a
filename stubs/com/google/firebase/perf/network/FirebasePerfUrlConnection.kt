// Stand-in for Firebase Performance's network instrumentation (firebase-perf is not served by
// the registry): the connection is handed back as it is, with no measuring.
package com.google.firebase.perf.network

import java.net.URLConnection

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: URLConnection): Any = connection
}
