package net.sytador.common.main.home

/**
 * This only calls requestMainItemDataList(false) and touches no other state here.
 */
suspend fun HideLoadingAction(viewModel: HomeViewModel) {
    viewModel.requestMainItemDataList(false)
}
