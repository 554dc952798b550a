/*
 * Copies the state, with isErrorPage true only when the failed page is page 1.
 */
package net.sytador.common.shopping.interest.presentation.viewmodel

internal class SetErrorPage(private val pageNumber: Int) : (InterestViewModel.State) -> InterestViewModel.State {
    override operator fun invoke(state: InterestViewModel.State): InterestViewModel.State {
        return state.copy(isErrorPage = pageNumber == 1)
    }
}
