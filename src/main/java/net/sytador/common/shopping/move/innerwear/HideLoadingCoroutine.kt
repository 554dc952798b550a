package net.sytador.common.shopping.move.innerwear

/**
 * Ends the refreshing indicator; this class only ever passes false.
 */
internal class HideLoadingCoroutine(
    private val viewModel: MoveInnerWearViewModel
) {
    suspend fun run() {
        MoveInnerWearViewModel.setRefreshing(viewModel, false)
    }
}
