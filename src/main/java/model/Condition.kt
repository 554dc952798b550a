package model

import org.json.JSONArray
import org.json.JSONObject

/** One test of an in-app campaign on a tracked event's parameter: `key` compared by `operator` with `value`. */
class Condition(
    val key: String,
    val operator: String,
    val value: Any?
) {
    fun toJson(): JSONObject = JSONObject()
        .put("key", key)
        .put("operator", operator)
        .put("value", value ?: JSONObject.NULL)

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): Condition = Condition(
            json.optString("key"),
            json.optString("operator"),
            json.opt("value")?.takeIf { it != JSONObject.NULL }
        )
    }
}

/** The event a campaign waits for and the conditions ("and"/"or") its parameters must meet. */
class ConditionGroup(
    val eventName: String,
    val operator: String,
    val conditions: List<Condition>
) {
    fun toJson(): JSONObject {
        val array = JSONArray()
        conditions.forEach { array.put(it.toJson()) }
        return JSONObject()
            .put("eventName", eventName)
            .put("operator", operator)
            .put("conditions", array)
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): ConditionGroup {
            val array = json?.optJSONArray("conditions")
            val conditions = ArrayList<Condition>()
            if (array != null) {
                for (i in 0 until array.length()) {
                    conditions.add(Condition.fromJson(array.getJSONObject(i)))
                }
            }
            return ConditionGroup(json?.optString("eventName").orEmpty(), json?.optString("operator").orEmpty(), conditions)
        }
    }
}

/** The time window, back from now, whose tracked events a precondition looks at. */
class Window(val lengthMillis: Long)

/**
 * A campaign's requirement on the event history: at least `minCount` events within `window` that
 * match `conditionGroup` (its event name and conditions).
 */
class Precondition(
    val conditionGroup: ConditionGroup,
    val minCount: Int,
    val window: Window
) {
    fun toJson(): JSONObject = JSONObject()
        .put("conditionGroup", conditionGroup.toJson())
        .put("minCount", minCount)
        .put("windowMillis", window.lengthMillis)

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): Precondition = Precondition(
            ConditionGroup.fromJson(json.optJSONObject("conditionGroup")),
            json.optInt("minCount", 1),
            Window(json.optLong("windowMillis"))
        )
    }
}
