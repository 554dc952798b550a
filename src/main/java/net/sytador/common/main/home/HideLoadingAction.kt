package net.sytador.common.main.home

/**
 * This only calls requestMainItems(false) and touches no other state here.
 */
suspend fun HideLoadingAction(viewModel: HomeViewModel) {
    viewModel.requestMainItems(false)
}
