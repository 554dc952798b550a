package utils

import android.net.Uri

/**
 * Reads an app scheme link (scheme://action?params), as apputil.SchemeCallback does for the main
 * screen, and hands its parameters to the callback of its action: openUrl, movePage, finish, share,
 * goodsDetail, category and search; a link with a "key" or "url" parameter under another action
 * moves to that page, any other link goes to onUri. A link that cannot be read goes to onFail.
 */
abstract class SchemeParser {
    abstract fun onFail(url: String?)
    abstract fun onOpenUrl(branch: String?, url: String?)
    abstract fun onMovePage(branch: String?, url: String?)
    abstract fun onFinish()
    abstract fun onUri(uri: Uri?)
    abstract fun onShare(string: String?, value: String?)
    abstract fun onGoodsDetail(
        shopUrl: String?, gdlc: String?, gdnNo: String?, itemType: String?, groupCate: String?,
        smallCate: String?, shopUrlAll: String?, cpnNos: String?, encNo: String?
    )
    abstract fun onCategory(
        shopUrl: String?, gdlc: String?, gdnNo: String?, itemType: String?, groupCate: String?,
        productCate: String?
    )
    abstract fun onSearch(searchInfo: String?)

    fun parse(schemeData: String?) {
        val uri = try {
            if (schemeData.isNullOrEmpty()) null else Uri.parse(schemeData)
        } catch (e: Exception) {
            null
        }
        if (uri?.host == null) {
            onFail(schemeData)
            return
        }
        val q = { name: String -> uri.getQueryParameter(name) }
        when (uri.host!!.lowercase()) {
            "openurl", "url", "execute" -> onOpenUrl(q("branch"), q("url"))
            "movepage" -> onMovePage(q("branch") ?: q("key"), q("url"))
            "finish" -> onFinish()
            "share" -> onShare(q("string"), q("value"))
            "goodsdetail", "goods" -> onGoodsDetail(
                q("shopUrl"), q("gdlc"), q("gdnNo"), q("itemType"), q("groupCate"),
                q("smallCate"), q("shopUrlAll"), q("cpnNos"), q("encNo")
            )
            "category" -> onCategory(
                q("shopUrl"), q("gdlc"), q("gdnNo"), q("itemType"), q("groupCate"), q("productCate")
            )
            "search" -> onSearch(q("searchInfo") ?: q("keyword"))
            else -> {
                val key = q("key")
                val url = q("url")
                if (key != null || url != null) onMovePage(key, url) else onUri(uri)
            }
        }
    }
}
