/*
 * Passes only the first component of each emitted pair to the wrapped collector and drops the
 * second.
 */
package velravex.holder

import kotlinx.coroutines.flow.FlowCollector

internal class SecondValueCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<Pair<T, *>> {
    override suspend fun emit(value: Pair<T, *>) {
        collector.emit(value.first)
    }
}
