/*
 * Flags a fetch error when the section list is null or empty; a non-empty list leaves the flag
 * alone.
 */
package net.sytador.common.shopping.move.innerwear

internal class CheckEmptyResultCoroutine(
    private val viewModel: MoveInnerWearViewModel
) {
    suspend fun run() {
        val items = viewModel.homeViewModel.sectionItemsMutable.value
        val size = items?.size ?: 0
        if (size <= 0) {
            viewModel.homeViewModel.fetchErrorMutable.value = true
        }
    }
}
