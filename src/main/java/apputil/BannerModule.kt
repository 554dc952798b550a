package apputil

import android.net.Uri
import net.sytador.qlibrary.utils.UriChecker

/**
 * Reads a link handed to the app (ShoppingSchemeBroadCastReciever) and calls back by its form, each
 * with the query parameters named as the callback's parameters: a web address goes to onUri, a
 * scheme not the app's to onCustomScheme; for the app's schemes the host "applogin" goes to
 * onAppLogin, "apploginrequest" to onAppLoginRequest, "appdeeplink" to onAppDeepLink, "execute" to
 * onExecute, a link with keep_yn or exe_yn to onWebScheme, any other to onDefault. A string that is
 * no link goes to onFailure.
 */
abstract class BannerModule {
    abstract fun onWebScheme(keep_yn: String?, exe_yn: String?)
    abstract fun onFailure(failedScheme: String?)
    abstract fun onAppLogin(key: String?, nextUrl: String?)
    abstract fun onDefault()
    abstract fun onExecute(market_url: String?, app_url_scheme: String?)
    abstract fun onUri(schemeUri: Uri?)
    abstract fun onCustomScheme(scheme: String?)
    abstract fun onAppDeepLink(reqUrl: String?, partnersId: String?, pagePramInfo: String?, browserTitle: String?, pageParamKey: String?,
                               pageParamValue: String?, pageParamBrandNo: String?, pageParamCategory: String?, section: String?)
    abstract fun onAppLoginRequest(appPkg: String?, appKey: String?, appCode: String?, sdkVersion: String?, appSignature: String?, callbackUri: String?)

    fun onWebScheme(scheme: String?) {
        val uri = scheme?.let { runCatching { Uri.parse(it) }.getOrNull() }
        if (uri == null || uri.scheme.isNullOrEmpty()) {
            onFailure(scheme)
            return
        }
        val checker = UriChecker(scheme)
        if (!uri.isHierarchical && (checker.isWebProtocol || checker.isQoo10Scheme || checker.isSytador)) {
            onFailure(scheme)
            return
        }
        if (checker.isWebProtocol) {
            onUri(uri)
            return
        }
        if (!checker.isQoo10Scheme && !checker.isSytador) {
            onCustomScheme(scheme)
            return
        }
        val p = { name: String -> uri.getQueryParameter(name) }
        when (uri.host?.lowercase()) {
            "applogin" -> onAppLogin(p("key"), p("nextUrl"))
            "apploginrequest" -> onAppLoginRequest(p("appPkg"), p("appKey"), p("appCode"), p("sdkVersion"), p("appSignature"), p("callbackUri"))
            "appdeeplink" -> onAppDeepLink(p("reqUrl"), p("partnersId"), p("pagePramInfo"), p("browserTitle"), p("pageParamKey"),
                p("pageParamValue"), p("pageParamBrandNo"), p("pageParamCategory"), p("section"))
            "execute" -> onExecute(p("market_url"), p("app_url_scheme"))
            else -> if (p("keep_yn") != null || p("exe_yn") != null) onWebScheme(p("keep_yn"), p("exe_yn")) else onDefault()
        }
    }
}
