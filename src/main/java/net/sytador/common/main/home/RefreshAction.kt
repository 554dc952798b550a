package net.sytador.common.main.home

/**
 * This only calls buildHomeItems and makes no other call here.
 */
suspend fun RefreshAction(viewModel: HomeViewModel) {
    viewModel.buildHomeItems()
}
