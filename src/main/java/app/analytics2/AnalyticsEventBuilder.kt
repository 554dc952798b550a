/*
 * Builds analytics event maps holding category, action and label entries. buildGnbEvent and
 * buildIconEvent go through buildEvent with the fixed "app_common" category, while
 * buildSearchClickEvent uses "app_search_click" and leaves out the label when it is null or empty.
 */
@file:JvmName("AnalyticsEventBuilder")

package app.analytics2

import androidx.collection.ArrayMap

/*
 * 목적: 애널리틱스 이벤트 맵을 생성하기 위한 빌더 함수들.
 */

private fun buildEvent(label: String, action: String): MutableMap<String, String> {
    // Each call returns a new map, so a caller can change it without touching other events.
    return ArrayMap<String, String>().apply {
        put(AnalyticsKeys.category, "app_common")
        put(AnalyticsKeys.action, action)
        put(AnalyticsKeys.label, label)
    }
}

fun buildSearchClickEvent(action: String, label: String?): MutableMap<String, String> {
    return ArrayMap<String, String>().apply {
        put(AnalyticsKeys.category, "app_search_click")
        put(AnalyticsKeys.action, action)
        // 라벨은 비어 있지 않을 때만 넣는다
        if (!label.isNullOrEmpty()) {
            put(AnalyticsKeys.label, label ?: "")
        }
    }
}

fun buildGnbEvent(eventLabel: String): MutableMap<String, String> {
    // buildEvent takes the label first and the action second, so this gives action "gnb" with the
    // caller's label.
    return buildEvent(eventLabel, "gnb")
}

fun buildIconEvent(eventLabel: String): MutableMap<String, String> {
    return buildEvent(eventLabel, "icon")
}
