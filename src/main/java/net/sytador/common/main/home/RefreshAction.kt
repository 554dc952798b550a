package net.sytador.common.main.home

/**
 * This only calls rebuildHomeItems and makes no other call here.
 */
suspend fun RefreshAction(viewModel: HomeViewModel) {
    viewModel.rebuildHomeItems()
}
