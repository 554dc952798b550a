package apputil

import android.net.Uri

/**
 * Reads an app scheme link (scheme://action?params) and hands its parameters to the callback of
 * its action: init, payment, check, order, search, reset and url; a link with a "key" or "url"
 * parameter under another action goes to onScheme, any other link to onUri.
 */
abstract class SchemeCallback {
    abstract fun onInit(appPkg: String?, appKey: String?)
    abstract fun onScheme(key: String?, urlData: String?)
    abstract fun onUri(uri: Uri?)
    abstract fun onUrl(tid: String?, urlData: String?)
    abstract fun onPayment(appPkg: String?, appKey: String?, appCode: String?, sdkVersion: String?, appSignature: String?, callbackUri: String?, orderNo: String?, paymentData: String?, sign: String?)
    abstract fun onCheck(tid: String?)
    abstract fun onOrder(appPkg: String?, appKey: String?, tid: String?, tstamp: String?, ver: String?, sign: String?)
    abstract fun onSearch(keyword: String?)
    abstract fun onReset()

    fun parse(schemeData: String?) {
        if (schemeData.isNullOrEmpty()) return
        val uri = try {
            Uri.parse(schemeData)
        } catch (e: Exception) {
            null
        } ?: return
        when (uri.host?.lowercase()) {
            "init" -> onInit(uri.getQueryParameter("appPkg"), uri.getQueryParameter("appKey"))
            "payment" -> onPayment(
                uri.getQueryParameter("appPkg"), uri.getQueryParameter("appKey"),
                uri.getQueryParameter("appCode"), uri.getQueryParameter("sdkVersion"),
                uri.getQueryParameter("appSignature"), uri.getQueryParameter("callbackUri"),
                uri.getQueryParameter("orderNo"), paymentData(uri), uri.getQueryParameter("sign")
            )
            "check" -> onCheck(uri.getQueryParameter("tid"))
            "order" -> onOrder(
                uri.getQueryParameter("appPkg"), uri.getQueryParameter("appKey"),
                uri.getQueryParameter("tid"), uri.getQueryParameter("tstamp"),
                uri.getQueryParameter("ver"), uri.getQueryParameter("sign")
            )
            "search" -> onSearch(uri.getQueryParameter("keyword"))
            "reset" -> onReset()
            "url", "execute" -> onUrl(uri.getQueryParameter("tid"), uri.getQueryParameter("url"))
            else -> {
                val key = if (uri.isHierarchical) uri.getQueryParameter("key") else null
                val url = if (uri.isHierarchical) uri.getQueryParameter("url") else null
                if (key != null || url != null) onScheme(key, url) else onUri(uri)
            }
        }
    }

    /** The link's query without its signature, as the payment page takes it back with "&sign=". */
    private fun paymentData(uri: Uri): String? {
        val query = uri.encodedQuery ?: return null
        return query.split("&").filterNot { it.startsWith("sign=") }.joinToString("&")
    }
}
