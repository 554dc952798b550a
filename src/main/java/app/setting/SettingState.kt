package app.setting

import app.util2.EventHolder

/**
 * What the settings screen's push and Q.Post switches got back from the server (SetPushResult,
 * SetQpostResult), each wrapped so the screen applies it once. SettingViewModel replaces one event
 * with copy(); SettingActivity reads them as pushResult() and qPostResult().
 */
data class SettingState(
    @get:JvmName("pushResult") val pushEvent: EventHolder<Any?>? = null,
    @get:JvmName("qPostResult") val qPostEvent: EventHolder<Any?>? = null,
)
