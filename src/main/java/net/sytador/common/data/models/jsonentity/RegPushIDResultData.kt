package net.sytador.common.data.models.jsonentity

import net.sytador.common.data.models.SytadorShoppingAppInformation

import o4.c_2

data class RegPushIDResultData(
        @c_2("REASON_CODE")
        val reasonCode: String? = null,

        @c_2("REASON_DESC")
        val reasonDesc: String? = null,

        @c_2("RESULT_YN")
        val resultYN: String? = null,

        @c_2("PMNoticeInfo")
        override val appInfo: SytadorShoppingAppInformation? = null,

        override val pmNoticeAction: PMNoticeAction = PMNoticeAction.IGNORE_PM_NOTICE
) : Noticeable2 {
    companion object {
        @JvmStatic
        fun unwrap(wrapped: JsonWrapper<RegPushIDResultData>?, pmNoticeAction: PMNoticeAction): RegPushIDResultData {
            val appInfo = wrapped?.appInfo

            return wrapped?.data?.copy(appInfo = appInfo, pmNoticeAction = pmNoticeAction) ?: RegPushIDResultData(appInfo = appInfo, pmNoticeAction = pmNoticeAction)
        }
    }
}
