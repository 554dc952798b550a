package com.minevel.aiqua.sdk

import android.content.Context
import java.util.UUID

/**
 * Stand-in for the marketing SDK's event client, which the registry does not serve: only the
 * device GUID that the API's device id is built from. The GUID is made once on this device and
 * kept in the SDK's own preferences file.
 */
class AiquaEvents private constructor() {
    companion object {
        private const val PREFS = "aiqua_sdk"
        private const val GUID = "guid"

        @JvmStatic
        fun getGUID(context: Context): String? {
            val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            return prefs.getString(GUID, null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString(GUID, it).apply() }
        }
    }
}
