/*
 * Builds the item-count request from the stored login key and last-read date, and separately
 * writes a returned count object into the app preferences. Fetching stores nothing: the caller
 * subscribes to the request and passes the result to applyCountData. Both preference singletons
 * are taken once from the context when the handler is constructed.
 */
package app.notice

import android.content.Context
import android.text.TextUtils
import io.reactivex.Observable
import net.sytador.common.data.models.jsonentity.MyItemCountData4
import net.sytador.common.data.models.jsonentity.PMNoticeAction
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.data.remote.service.ApiService

/**
 * Fetches the cart and message counts and stores them in the preferences.
 */
open class MyItemCountHandler(
    context: Context,
    private val networkService: ApiService,
) {

    private val appPreferences = AppPreferences.getInstance(context)
    private val authPrefs = LoginPreferences.getInstance(context)

    private fun identity(s: String): String = s

    /**
     * Requests the item counts for the logged-in user; returns an empty source
     * when there is no login key.
     */
    open fun fetchMyItemCount(
        callFrom: String,
        pmNoticeAction: PMNoticeAction,
    ): Observable<*> {
        val loginKey = authPrefs.getLoginKeyValue()
        // TextUtils.isEmpty treats null and an empty key alike, so either case returns a source
        // that completes with no items and makes no network call; this check is also what lets the
        // !! below hold.
        if (TextUtils.isEmpty(loginKey)) return Observable.empty<Any>()

        // A missing stored date is sent as an empty string instead of being left out of the map.
        val qpostLastReadDate = appPreferences.getRawValue("qpostLastReadDate") ?: ""

        val parameters = buildParams(loginKey!!, callFrom, qpostLastReadDate)
        return networkService.getMyItemCount4(parameters, pmNoticeAction)
    }

    private fun buildParams(
        loginKey: String,
        callFrom: String,
        qpostLastReadDate: String,
    ) = mapOf(
        Pair("auth_key", loginKey),
        Pair("call_from", identity(callFrom)),
        Pair("last_read_date", qpostLastReadDate),
    )

    private fun saveCounts(data: MyItemCountData4?, myShopType: Int) {
        // When there is no data, or the data reports a notice, the stored counts are reset to 0
        // instead of being read from it.
        if (data == null || data.isExistNotice()) {
            appPreferences.setQpostMessageCount(0)
            // The cart count is written only for myShopType 0; for any other type the stored cart
            // count keeps its old value.
            if (myShopType == 0) appPreferences.setCurrentCartCount(0)
            return
        }

        val messageCount = data.messageCount()
        val cartCount = data.cartCount()

        // A null count in the response is stored as 0. For example, messageCount null with
        // cartCount 5 and type 0 stores 0 and 5.
        appPreferences.setQpostMessageCount(messageCount ?: 0)
        if (myShopType == 0) appPreferences.setCurrentCartCount(cartCount ?: 0)
    }

    /**
     * Persists the count data to preferences.
     */
    open fun applyCountData(data: MyItemCountData4?, myShopType: Int) {
        saveCounts(data, myShopType)
    }

    companion object
}
