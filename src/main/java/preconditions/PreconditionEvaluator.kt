package preconditions

import app.analytics3.LoggedEvent
import model.Precondition
import tracking.ConditionEvaluator

/**
 * Checks a campaign's precondition on the events tracked within its window: at least minCount
 * events named as its condition group, whose parameters meet the group's conditions.
 */
class PreconditionEvaluator(
    private val precondition: Precondition,
    private val conditionEvaluator: ConditionEvaluator
) {
    fun evaluate(events: List<LoggedEvent>): Boolean {
        val group = precondition.conditionGroup
        val operator = group.operator.lowercase()
        val count = events.count { event ->
            if (event.name != group.eventName) return@count false
            if (group.conditions.isEmpty() || operator.isBlank()) return@count true
            val data = event.parameters ?: return@count false
            if (operator == "or") group.conditions.any { conditionEvaluator.evaluate(it, data) }
            else group.conditions.all { conditionEvaluator.evaluate(it, data) }
        }
        return count >= precondition.minCount
    }
}
