package velravex.holder

import kotlinx.coroutines.flow.FlowCollector

internal class FilterPairCollector<T>(
    private val collector: FlowCollector<Pair<T, Boolean>>
) : FlowCollector<Pair<T, Boolean>> {
    override suspend fun emit(value: Pair<T, Boolean>) {
        // Passes on only the pairs whose flag is set.
        if (value.second) {
            // Pairs with a false flag are dropped, not delayed or replaced.
            collector.emit(value)
        }
    }
}
