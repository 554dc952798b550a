/*
 * Maps a flow of pairs to a flow of their first components, wrapping the downstream collector each
 * time it is collected.
 */
package velravex.holder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SecondValueFlow<T>(
    private val upstream: Flow<Pair<T, *>>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(SecondValueCollector(collector))
    }
}
