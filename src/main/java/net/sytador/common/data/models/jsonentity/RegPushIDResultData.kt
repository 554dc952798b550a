/*
 * The result of a push ID registration, which also carries a notice and how to treat it.
 */
package net.sytador.common.data.models.jsonentity

import net.sytador.common.data.models.SytadorShoppingAppInformation

import com.google.gson.annotations.SerializedName

data class RegPushIDResultData(
        @SerializedName("REASON_CODE")
        val reasonCode: String? = null,

        @SerializedName("REASON_DESC")
        val reasonDesc: String? = null,

        @SerializedName("RESULT_YN")
        val resultYN: String? = null,

        @SerializedName("PMNoticeInfo")
        override val appInfo: SytadorShoppingAppInformation? = null,

        override val pmNoticeAction: PMNoticeAction = PMNoticeAction.IGNORE_PM_NOTICE
) : Noticeable2 {
    companion object {
        @JvmStatic
        fun unwrap(wrapped: JsonWrapper<RegPushIDResultData>?, pmNoticeAction: PMNoticeAction): RegPushIDResultData {
            // The wrapper's notice replaces any appInfo that was parsed inside data.
            val appInfo = wrapped?.appInfo

            // A null wrapper or null data yields a result with null reason and result fields, so
            // this method never returns null.
            return wrapped?.data?.copy(appInfo = appInfo, pmNoticeAction = pmNoticeAction) ?: RegPushIDResultData(appInfo = appInfo, pmNoticeAction = pmNoticeAction)
        }
    }
}
