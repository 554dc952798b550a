/*
 * Decides whether a notice may be shown: only an Activity context gives POP_PM_NOTICE, while any
 * other context or null gives IGNORE_PM_NOTICE.
 */
package net.sytador.common.data.models.jsonentity

import android.app.Activity
import android.content.Context

enum class PMNoticeAction {
    POP_PM_NOTICE, IGNORE_PM_NOTICE;

    companion object {
        @JvmStatic
        fun fromContext(context: Context?) = when (context) {
            is Activity -> {
                POP_PM_NOTICE
            }
            else -> {
                IGNORE_PM_NOTICE
            }
        }
    }
}
