/*
 * evaluate looks up the condition's key in the event JSON and picks a test from the lower-cased
 * operator name. It delegates ordering to compare, which tries a numeric comparison before falling
 * back to text.
 */
package tracking

import model.Condition
import org.json.JSONObject

/** Tests one campaign condition against a tracked event's parameters. */
class ConditionEvaluator {

    fun evaluate(condition: Condition, eventData: JSONObject): Boolean {
        // A missing key fails every operator, including the not-equals forms.
        if (!eventData.has(condition.key)) {
            return false
        }
        val actual = eventData.opt(condition.key)
        val expected = condition.value
        // Unknown operators give false. Example: actual "10", expected 9, operator "GT": both
        // parse as numbers, compare returns 1, and the result is true, whereas a text comparison
        // of "10" with "9" would make it false.
        return when (condition.operator.lowercase()) {
            "eq", "equals", "==" -> compare(actual, expected) == 0
            "neq", "not_equals", "!=" -> compare(actual, expected) != 0
            "gt", ">" -> compare(actual, expected)?.let { it > 0 } ?: false
            "gte", ">=" -> compare(actual, expected)?.let { it >= 0 } ?: false
            "lt", "<" -> compare(actual, expected)?.let { it < 0 } ?: false
            "lte", "<=" -> compare(actual, expected)?.let { it <= 0 } ?: false
            "contains" -> actual.toString().contains(expected.toString())
            else -> false
        }
    }

    /** Numbers compare by value, anything else by its text; null when either side is missing. */
    private fun compare(actual: Any?, expected: Any?): Int? {
        if (actual == null || expected == null) return null
        val a = actual.toString().toDoubleOrNull()
        val e = expected.toString().toDoubleOrNull()
        return if (a != null && e != null) a.compareTo(e) else actual.toString().compareTo(expected.toString())
    }
}
