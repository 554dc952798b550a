/*
 * Serializable code-and-type pair, each empty by default.
 */
package net.sytador.common.data.models.recent

import android.text.TextUtils
import java.io.Serializable

data class ItemInfo(
        val code: String ="",
        val type: String =""
):Serializable{
        fun getGdNo(): String {
                // An empty code gives "" instead of a lone suffix.
                return if (TextUtils.isEmpty(code)) "" else "$code!0"
        }
}
