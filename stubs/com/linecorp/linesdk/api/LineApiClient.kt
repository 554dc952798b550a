// Stand-in for the LINE SDK's API client (com.linecorp.linesdk, not served by the registry). The
// stand-in sign-in never signs anyone in, so logging out has no token to revoke.
package com.linecorp.linesdk.api

import android.content.Context

class LineApiClientBuilder(private val context: Context, private val channelId: String) {
    fun build(): LineApiClient = LineApiClient()
}

class LineApiClient internal constructor() {
    /** Nothing is signed in: nothing to revoke. */
    fun logout() {}
}
