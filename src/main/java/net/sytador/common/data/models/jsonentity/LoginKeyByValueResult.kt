/*
 * Login key lookup result holding a success flag and a key value as raw strings, plus the notice
 * fields required by Noticeable2. unwrap copies the envelope's app info and the caller's notice
 * action into the payload.
 */
package net.sytador.common.data.models.jsonentity

import net.sytador.common.data.models.SytadorShoppingAppInformation

import com.google.gson.annotations.SerializedName

data class LoginKeyByValueResult(
        @SerializedName("SUCC_YN") val successYn: String? = null,
        @SerializedName("KEY_VALUE") val keyValue: String? = null,

        override val appInfo: SytadorShoppingAppInformation? = null,
        override val pmNoticeAction: PMNoticeAction = PMNoticeAction.IGNORE_PM_NOTICE
) : Noticeable2 {
    companion object {
        // Falls back to an empty result when the wrapper or its data is missing.
        @JvmStatic
        fun unwrap(wrapped: JsonWrapper<LoginKeyByValueResult>?, pmNoticeAction: PMNoticeAction): LoginKeyByValueResult {
            val info: SytadorShoppingAppInformation? = wrapped?.appInfo
            // copy keeps the parsed successYn and keyValue and replaces only the two notice
            // fields.
            val data: LoginKeyByValueResult? = wrapped?.data?.copy(appInfo = info, pmNoticeAction = pmNoticeAction)
            return data ?: LoginKeyByValueResult(appInfo = info, pmNoticeAction = pmNoticeAction)
        }
    }
}
