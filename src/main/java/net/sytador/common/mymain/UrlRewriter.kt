package net.sytador.common.mymain

import android.net.Uri

class UrlRewriter(url: String?) {
    private val uri: Uri?

    init {
        uri = try {
            if (url != null) Uri.parse(url) else null
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * Returns the URL with the given scheme and host when it points at the mobile shop host,
     * otherwise the URL unchanged ("null" when there is none, null on failure).
     */
    fun rebuildUrl(schemeOverride: String?, hostOverride: String?): String? {
        return try {
            // A missing or unparseable URL leaves uri null, and Kotlin's nullable toString() then
            // returns the text "null" instead of throwing.
            if (uri == null || uri.host != "m.shop.example") {
                uri.toString()
            } else if (hostOverride == uri.host) {
                uri.toString()
            } else {
                val builder = uri.buildUpon()
                    .scheme(schemeOverride)
                    .authority(hostOverride)
                builder.build().toString()
            }
        } catch (ignored: Exception) {
            null
        }
    }
}
