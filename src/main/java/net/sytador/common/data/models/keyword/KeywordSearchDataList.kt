/*
 * Holds a keyword search response: the auto_change value and the ResultList of SearchAutoResult
 * entries, plus the app info and notice action that Noticeable2 requires.
 */
package net.sytador.common.data.models.keyword

import java.util.ArrayList

import net.sytador.common.data.models.SytadorShoppingAppInformation
import net.sytador.common.data.models.jsonentity.JsonWrapper
import net.sytador.common.data.models.jsonentity.Noticeable2
import net.sytador.common.data.models.jsonentity.PMNoticeAction

import com.google.gson.annotations.SerializedName

data class KeywordSearchDataList(
    @SerializedName("auto_change") val auto_change: String? = "",
    @SerializedName("ResultList") val keywordList: ArrayList<SearchAutoResult>? = null,
    override val appInfo: SytadorShoppingAppInformation? = null,
    override val pmNoticeAction: PMNoticeAction = PMNoticeAction.IGNORE_PM_NOTICE
) : Noticeable2 {
    companion object {
        @JvmStatic
        fun unwrap(wrapped: JsonWrapper<KeywordSearchDataList>?, pmNoticeAction: PMNoticeAction) : KeywordSearchDataList {
            val appInfo: SytadorShoppingAppInformation? = wrapped?.appInfo
            // If the wrapper or its data is null, an empty list object still carries both values,
            // so callers always get a non-null result.
            return wrapped?.data?.copy(appInfo = appInfo, pmNoticeAction = pmNoticeAction)
                ?: KeywordSearchDataList(appInfo = appInfo, pmNoticeAction = pmNoticeAction)
        }
    }
}
