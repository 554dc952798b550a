/*
 * Parcelable cache contract that stores result pages by page number and SearchInfo and returns
 * them through a callback, with optional clearing.
 */
package net.sytador.common.module.api

import android.os.Parcelable
import net.sytador.common.shopping.search.SearchInfo

interface RequestCacheInterface<T> : Parcelable {
    fun putCacheData(pageNumber: Int, searchInfo: SearchInfo, data: T)

    fun requestCacheData(pageNumber: Int, searchInfo: SearchInfo, isClear: Boolean, callback: SearchRequestCache.CallBack<T>)
}
