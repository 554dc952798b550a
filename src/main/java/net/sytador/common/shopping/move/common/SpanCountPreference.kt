package net.sytador.common.shopping.move.common

import android.content.Context

import net.sytador.common.data.preference.AppPreferences

object SpanCountPreference {

    // 3 columns when the stored view type flag is set, otherwise 2
    fun getSpanCount(context: Context): Int {
        return if (AppPreferences.getInstance(context).getLorveTorViewType(true)) 3 else 2
    }

    fun setSpanCount(context: Context, spanCount: Int) {
        // Any count other than 3 is stored as the 2-column flag, so getSpanCount only ever returns
        // 3 or 2.
        AppPreferences.getInstance(context).setLorveTorViewType(if (spanCount == 3) true else false)
    }

}
