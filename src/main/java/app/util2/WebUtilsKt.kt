@file:JvmName("WebUtilsKt")

package app.util2

import android.content.Context
import android.graphics.Insets
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.CookieManager
import androidx.fragment.app.FragmentActivity
import logging.Logger
import net.sytador.common.R
import recent.RecentRepository
import kotlinx.coroutines.rx2.await
import constants.FilterConstants
import app.wish.WishGuestDataSource
import net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.views.option.OtherPopup

/**
 * Converts Glide URLs with the "http" scheme to "https" and reports it to Firebase Crashlytics.
 * If the conversion fails, the error is reported and the original URL is returned.
 */
fun normalizeImageUrl(url: String?): String? {
    // A null URL stays null and a blank one is returned as is, so neither is parsed or reported.
    url ?: return null
    if (url.isBlank()) return url

    // The returns inside this block leave the whole function, so the final return only runs if
    // neither branch returns.
    runCatching {
        val uri = Uri.parse(url)
        val scheme = uri.scheme.orEmpty()
        // Only an "http" scheme, in any letter case, is rewritten. Other schemes and URLs with no
        // scheme come back unchanged and are not reported.
        return if (scheme.equals("http", ignoreCase = true)) {
            FirebaseCrashlytics.getInstance().recordException(Exception("glideLoading invalid url:$url"))
            uri.buildUpon().scheme("https").build().toString()
        } else {
            url
        }
    }.onFailure { err ->
        FirebaseCrashlytics.getInstance().recordException(Exception("glideLoading invalid url error :$url", err))
        // If parsing fails, the error is reported and the caller still gets the original URL.
        return url
    }

    // not reachable, but keeps Kotlin happy
    return url
}

/**
 * # Safely synchronizes cookies into a WebView.
 * Injects the stored cookie value only if it is not empty and the cookie is missing from the WebView.
 *
 * @param context Android context
 * @param cookieKey Name of the cookie to inject
 * @param url URL being loaded (used for logging)
 */
fun injectLoginCookie(context: Context, cookieKey: String, url: String) {
    val appManager = AppPreferences.getInstance(context)
    val gmkeValue = appManager.getGmkeFrontCookie()
    // With no stored value there is nothing to inject.
    if (gmkeValue == null || gmkeValue.isEmpty()) return

    val existing = getCookie2(cookieKey)
    // A cookie already in the WebView always wins and is never overwritten.
    if (!existing.isNullOrEmpty()) return

    // Only whether the refresh token exists is reported, never its value.
    val refreshToken = getCookie2("refresh-token")
    val cm = CookieManager.getInstance()

    // 60*60*24*365*10 = 315,360,000 seconds, ten 365-day years, which still fits in an Int.
    val maxAge = "Max-Age=" + (60 * 60 * 24 * 365 * 10)
    // Locale.US and GMT keep the Expires date in English names and GMT whatever the device
    // settings are.
    val dateFormat = SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss z", Locale.US)
    dateFormat.timeZone = TimeZone.getTimeZone("GMT")
    val calendar = Calendar.getInstance()
    // This is ten calendar years, so it can differ by leap days from Max-Age; under RFC 6265
    // Max-Age takes precedence when both are present.
    calendar.add(Calendar.YEAR, 10)
    val expires = "Expires=" + dateFormat.format(calendar.time)

    val cookie = cookieKey + "=" + gmkeValue + "; "
    // Browsers reject SameSite=None unless Secure is also set.
    val sameSite = "SameSite=None; Secure"
    val cookieString = cookie + "Domain=.shop.example; Path=/; " + expires + "; " + maxAge + "; " + sameSite

    cm.setCookie("https://shop.example", cookieString)
    // Writes the cookie to persistent storage now instead of waiting for the periodic sync.
    cm.flush()

    // cookie value and refresh token are not sent to the crash report
    FirebaseCrashlytics.getInstance().recordException(
        Exception("Cookie injected: " + cookieKey + "  url: " + url + " refreshToken: " +
                (if (refreshToken.isNullOrEmpty()) "none" else "present"))
    )
}

/**
 * Reads and returns the value for a specific cookie key from the WebView cookies.
 */
private fun getCookie2(key: String?): String? {
    val cookies = CookieManager.getInstance().getCookie("https://shop.example")
    return findCookieValue(cookies, key)
}

/**
 * Parses a cookie string and returns the value for the given cookie name.
 */
private fun findCookieValue(cookies: String?, cookieName: String?): String? {
    if (cookies == null || cookies.isEmpty()) return null

    // Matching on "name=" keeps "ab" from matching "abc=". The first match wins, and only the
    // first "=" splits, so "k=a=b" gives "a=b".
    return cookies.split(";")
        .asSequence()
        .map { it.trim() }
        .firstOrNull { it.startsWith("$cookieName=") }
        ?.substringAfter("=")
}

/**
 * Replaces the live and stg-live base URLs with the live domain of the current environment.
 */
private fun replaceLiveDomains(url: String, context: Context?): String {
    val ref = AppPreferences.getInstance(context)
    // The replacement is case-sensitive, and only prefixes ending in "/" match.
    return url
        .replace("https://live.shop.example/", ApiConfig.getLiveDomain(ref), false)
        .replace("https://stg-live.shop.example/", ApiConfig.getLiveDomain(ref), false)
}

/**
 * # Checks cookie existence and reports only appropriate logical errors to Crashlytics.
 *
 * A Crashlytics event is reported ONLY when:
 * 1. The user is logged in
 * 2. The required cookie does not exist in the WebView
 *
 * ## Cases NOT reported
 * - Guest user
 * - Cookie already exists
 *
 * @param context Android Context
 * @param cookieKey Required cookie name
 * @param url URL being loaded (used for logging)
 */
fun checkLoginCookie(context: Context, cookieKey: String, url: String) {
    // 1. Check login state
    val isLogin = LoginPreferences.getInstance(context).isLoggedIn
    if (isLogin == false) {
        return
    }

    // 2. Verify cookie existence
    val currentCookie = getCookie2(cookieKey)
    if (!currentCookie.isNullOrEmpty()) {
        return  // Normal state
    }

    // 3. Report to Crashlytics when problem occurs (without forcing injection)
    FirebaseCrashlytics.getInstance().recordException(
        Exception("Cookie missing (logged in user): url: " + url + ", " +
                cookieKey + " not found"
        )
    )
}

fun formatCount(context: Context, value: Int): String {
    // Integer division. Values under 1000 are shown plainly; 1000..9999 show whole thousands, e.g.
    // 2500 gives "2".
    val thousand = value / 1000
    return if (thousand == 0) {
        value.toString()
    } else if (thousand in 1..9) {
        context.getString(R.string.under_10_k, thousand.toString())
    } else if (thousand in 10..<100000) {
        // Covers 10,000 up to 99,999,999. The value is shown in ten-thousands to one decimal, e.g.
        // 123456 gives "12.3".
        val df = DecimalFormat("#.#")
        // FLOOR keeps 99999 at "9.9" instead of rounding it up to "10".
        df.roundingMode = RoundingMode.FLOOR
        context.getString(R.string.over_ten_thousand, df.format(value / 10000.0))
    } else {
        context.getString(R.string.over_one_hundred_thousand)
    }
}

//dp -> px
fun dpToPx(context: Context, dp: Float): Int {
    // densityDpi over the 160 dpi baseline. At 480 dpi, 16dp gives 48px, and the fraction is
    // truncated.
    val density = context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
    return (dp * density).toInt()
}

//현재 스크린 width
fun getScreenWidth(context: Context): Int = if (ConditionUtils.isAtLeastR()) {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val metrics = wm.currentWindowMetrics
    // Ignoring visibility means system bars are subtracted even while hidden.
    val insets: Insets = metrics.windowInsets
        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
    metrics.bounds.width() - insets.left - insets.right
} else {
    val dm = DisplayMetrics()
    @Suppress("DEPRECATION")
    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
    dm.widthPixels
}

//현재 스크린 width, height(dp) 비교 값
fun getScreenMinDp(context: Context): Float {
    val displayMetrics = context.resources.displayMetrics
    // Pixels divided by density give dp.
    val widthDp = displayMetrics.widthPixels.toFloat()  / displayMetrics.density
    val heightDp = displayMetrics.heightPixels.toFloat() / displayMetrics.density
    return widthDp.coerceAtMost(heightDp)
}

//스크린 width에 비율값을 적용한 height 설정
fun setHeightByRatio(context: Context, ratio: Float, layoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
    // The passed params are changed in place and the same object is returned.
    layoutParams.height = (getScreenWidth(context) * ratio / getScreenMinDp(context)).toInt()
    return layoutParams
}

/**
 * Builds the JSON parameters of a move search; returns an empty string on failure.
 */
fun buildMoveSearchParams(searchInfo: MoveSearchInfo, gson: Gson): String {
    return runCatching {
        // LinkedHashMap keeps the JSON keys in insertion order.
        val params = LinkedHashMap<String, Any?>()
        val value = LinkedHashMap<String, Any?>()
        params["sort"] = searchInfo.sort.toString()
        params["page_no"] = searchInfo.pageNo
        params["page_size"] = searchInfo.pageSize
        putMoveIfNotBlank(value, "search_keyword", searchInfo.searchKeyword)
        putMoveIfNotBlank(value, "search_subKeyword", searchInfo.searchSubKeyword)
        putMoveIfNotBlank(value, "category", searchInfo.category)
        putMoveIfNotBlank(value, "free_shipping", searchInfo.freeShipping)
        putMoveIfNotBlank(value, "max_price", searchInfo.maxPrice)
        putMoveIfNotBlank(value, "min_price", searchInfo.minPrice)
        putMoveIfNotBlank(value, "official_shop", searchInfo.officialShop)
        putMoveIfNotBlank(value, "promotion_yn", searchInfo.promotionYn)
        putMoveIfNotBlank(value, "review_score", searchInfo.reviewScore)
        putMoveIfNotBlank(value, "only_total_count", searchInfo.onlyTotalCount)
        putMoveIfNotBlank(value, "keyword_type", searchInfo.keywordType)
        putMoveIfNotBlank(value, "related_bg_color", searchInfo.related_bg_color)
        putMoveIfNotBlank(value, "cust_no", searchInfo.cust_no)
        putMoveIfNotBlank(value, "last_section", searchInfo.lastSection)
        putMoveIfNotBlank(value, "ga_search_type", searchInfo.gartaVelType)
        putMoveIfNotBlank(value, "coupon", searchInfo.coupon)
        putMoveIfNotEmpty(value, "brand", searchInfo.brand)
        putMoveIfNotEmpty(value, "shipping_from", searchInfo.shippingFrom)
        putMoveIfNotEmpty(value, "color", searchInfo.color)
        putMoveIfNotEmpty(value, "attribute", searchInfo.attribute)
        // "value" is always present, even when every filter was blank or empty.
        params["value"] = value
        gson.toJson(params)
    }.getOrDefault("")
}

/**
 * Builds the JSON parameters of a search; returns an empty string on failure.
 */
fun buildSearchParams(searchInfo: SearchInfo, gson: Gson): String {
    return runCatching {
        val params = LinkedHashMap<String, Any?>()
        val value = LinkedHashMap<String, Any?>()
        searchInfo.moduleSortType?.takeIf { !it.isBlank() }?.let { params["sort"] = it }

        val minPrice = searchInfo.minPrice
        // A price equal to its default, or blank, is left out, so only changed bounds are sent.
        if (minPrice != searchInfo.minPriceDefault) {
            if (!minPrice.isBlank()) {
                value["min_price"] = minPrice
            }
        }
        val maxPrice = searchInfo.maxPrice
        // The MAX_PRICE sentinel also means no upper bound.
        if (maxPrice != searchInfo.maxPriceDefault && maxPrice != FilterConstants.MAX_PRICE.toString()) {
            if (!maxPrice.isBlank()) {
                value["max_price"] = maxPrice
            }
        }
        putIfNotBlank(value, "category", searchInfo.categoryCodeStr)
        putIfNotBlank(value, "ctg", searchInfo.ctg)
        putIfNotBlank(value, "partial_match", searchInfo.partialMatch)
        putIfNotBlank(value, "free_shipping", searchInfo.shippingType)
        putIfNotBlank(value, "search_keyword", searchInfo.keyword)
        putIfNotBlank(value, "search_subKeyword", searchInfo.search_subKeyword)
        putIfNotBlank(value, "coupon", searchInfo.couponNo)
        putIfNotBlank(value, "research_yn", searchInfo.researchYn)
        putIfNotBlank(value, "promotion_yn", searchInfo.promotion_yn)
        putIfNotBlank(value, "related_bg_color", searchInfo.related_bg_color)
        putIfNotBlank(value, "review_score", searchInfo.reviewScore)
        putIfNotBlank(value, "official_shop", searchInfo.officialShop)
        putIfNotBlank(value, "filter_type", searchInfo.filterType)
        putIfNotBlank(value, "coupon_label", searchInfo.coupon_label)
        putIfNotBlank(value, "weltenor_yn", searchInfo.weltenor_yn)
        putIfNotBlank(value, "guarantee", searchInfo.guarantee)
        putIfNotBlank(value, "cpm_no", searchInfo.cpmNo)
        putIfNotEmpty(value, "brand", searchInfo.brandNoArr)
        putIfNotEmpty(value, "shipping_from", searchInfo.shippignFromArr)

        val lensFilter = searchInfo.lensFilter
        if (lensFilter != null) {
            val lensValue = LinkedHashMap<String, Any?>()
            putLensValue(lensValue, "brand", lensFilter.brand)
            putLensValue(lensValue, "wearing_period", lensFilter.wearing_period)
            putLensValue(lensValue, "model", lensFilter.model)
            putLensValue(lensValue, "color", lensFilter.color)
            putLensValue(lensValue, "gdia", lensFilter.gdia)
            putLensValue(lensValue, "curve", lensFilter.curve)
            putLensValue(lensValue, "options", lensFilter.options)
            putLensValue(lensValue, "style", lensFilter.style)
            // lens_filter is added only if at least one lens list is non-empty.
            if (!lensValue.isEmpty()) {
                value["lens_filter"] = lensValue
            }
        }
        params["value"] = value
        gson.toJson(params)
    }.getOrDefault("")
}

private fun putLensValue(map: MutableMap<String, Any?>, key: String, value: List<*>) {
    if (!value.isEmpty()) {
        map[key] = value
    }
}

private fun putIfNotBlank(map: MutableMap<String, Any?>, key: String, value: String?) {
    if (!value.isNullOrBlank()) {
        map[key] = value
    }
}

private fun putIfNotEmpty(map: MutableMap<String, Any?>, key: String, value: List<*>?) {
    if (!value.isNullOrEmpty()) {
        map[key] = value
    }
}

private fun putMoveIfNotBlank(map: MutableMap<String, Any?>, key: String, value: String?) {
    if (!value.isNullOrBlank()) {
        map[key] = value
    }
}

private fun putMoveIfNotEmpty(map: MutableMap<String, Any?>, key: String, value: List<*>?) {
    if (!value.isNullOrEmpty()) {
        map[key] = value
    }
}

/**
 * Merges guest wish goods ("W") and recently viewed goods ("T") into (date, goods code, type)
 * entries, sorted by date in descending order.
 */
suspend fun getMergedGoodsHistory(
    wishGuestSource: WishGuestDataSource,
    recentHistory: RecentRepository
): List<Triple<String, String?, String>> {
    val wishGoods = wishGuestSource.loadGuestWishGoods().await()
    // A missing date becomes "", which sorts after every dated entry in descending order.
    val merged = wishGoods.map { goods -> Triple(goods.date ?: "", goods.code, "W") }.toMutableList()
    merged.addAll(recentHistory.getRecentHistoryItemInfo().map { entity -> Triple(entity.dt ?: "", entity.goodsCode, "T") })
    // Dates are compared as strings, so they must use a format that sorts lexicographically. The
    // sort is stable, so on ties wish entries stay ahead of recent ones.
    return merged.sortedByDescending { it.first }
}

fun saveCookieToPrefs(context: Context, cookieKey: String) {
    val cookieString = getCookie2(cookieKey)
    // An empty WebView cookie leaves the stored value unchanged.
    if (!cookieString.isNullOrEmpty()) {
        val preferences = AppPreferences.getInstance(context)
        preferences.gmkeFrontCookie = cookieString
        "saveCookie - 저장됨($cookieKey): $cookieString"
    } else {
        "saveCookie - 웹뷰 쿠키에 $cookieKey 없음"
    }
}

fun buildWebUrl(url: String, context: Context?): String {
    return try {
        // javascript: URLs get no debug parameters, only domain replacement.
        if (url.startsWith("javascript:")) {
            return replaceLiveDomains(url, context)
        }
        val prefs = DebugPreferences.getInstance(context)
        val params = prefs.currentWebUrlParameters
        // 4. 파라미터가 있는지 확인
        val targetUrl = if (!TextUtils.isEmpty(params)) {
            // 4-1. URL에 이미 쿼리 파라미터(?)가 있는지 확인
            if (url.contains("?")) {
                // 있으면 & 로 연결
                "$url&$params"
            } else {
                // 없으면 ?로 시작
                "$url?$params"
            }
        } else {
            // 4-2. 파라미터 없으면 원본 URL만 사용
            url
        }
        // Domain replacement runs after the parameters are appended.
        replaceLiveDomains(targetUrl, context)
    } catch (error: Exception) {
        Logger.d(error)
        // On failure the parameters are dropped, but the domains are still replaced.
        replaceLiveDomains(url, context)
    }

}

fun showBannerPopup(
    activity: FragmentActivity,
    viewOtherPopup: OtherPopup,
    gravity: Int,
    bannerDataList: List<WelteNorMainDataViewObject.WelteNorContentViewObject>,
    dimView: View
) {
    // The popup gets its activity before the banners are shown, and the dim view becomes visible
    // with it.
    viewOtherPopup.setActivity(activity)
    viewOtherPopup.showWelteNorBanners(gravity, bannerDataList)
    viewOtherPopup.setVisibility(View.VISIBLE)
    dimView.setVisibility(View.VISIBLE)
}

fun <T> groupByPriority(
    list: List<T>?,
    getPriority: (T) -> Int?
): List<T> {
    // A null or empty list gives an empty list.
    if (list.isNullOrEmpty()) return emptyList()

    // Priorities sort ascending with null last, and items keep their input order within a
    // priority. For example, [2, null, 1, 2] gives the 1 item, both 2 items, then the null item.
    return list
        .groupBy { getPriority(it) }
        .mapValues { it.value.toList() }
        .toSortedMap(nullsLast(naturalOrder<Int>()))
        .values
        .flatten()
}
