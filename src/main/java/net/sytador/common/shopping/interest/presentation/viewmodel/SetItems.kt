/*
 * Publishes rows, clearing the error flag and stamping modified with System.nanoTime(), so
 * successive states differ even when the same list object comes back.
 */
package net.sytador.common.shopping.interest.presentation.viewmodel

import net.sytador.common.domain.models.RecyclerItems

internal class SetItems(private val items: List<RecyclerItems<*>>?) : (InterestViewModel.State) -> InterestViewModel.State {
    override operator fun invoke(state: InterestViewModel.State): InterestViewModel.State {
        return state.copy(
            modified = System.nanoTime(),
            homeData = items,
            isErrorPage = false
        )
    }
}
