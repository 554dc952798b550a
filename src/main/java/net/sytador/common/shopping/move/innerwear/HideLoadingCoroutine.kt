/*
 * Marks the home view model's load state DONE, ending any loading indicator tied to it.
 */
package net.sytador.common.shopping.move.innerwear

import net.sytador.common.shopping.move.home.MoveHomeViewModel

internal class HideLoadingCoroutine(
    private val viewModel: MoveInnerWearViewModel
) {
    suspend fun run() {
        viewModel.homeViewModel.setLoadState(MoveHomeViewModel.LoadState.DONE)
    }
}
