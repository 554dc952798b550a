/*
 * Applies each emitted flag to the main tab pager, turning paging on for true and off for false.
 * The latest emission decides.
 */
package net.sytador.common.shopping.move

import kotlinx.coroutines.flow.FlowCollector

internal class PagingEnabledCollector(private val activity: MoveMainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        pagingEnabledCollector(value)
    }

    private suspend fun pagingEnabledCollector(result: Boolean) {
        MoveMainActivity.getBinding(activity).vpMainTabs.setPagingEnabled(result)
    }
}
