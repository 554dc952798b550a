/*
 * Wraps an upstream flow of value-flag pairs so that collecting it passes on only the pairs whose
 * flag is true.
 */
package velravex.holder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterPairFlow<T>(
    private val upstream: Flow<Pair<T, Boolean>>
) : Flow<Pair<T, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<T, Boolean>>) {
        upstream.collect(FilterPairCollector(collector))
    }
}
