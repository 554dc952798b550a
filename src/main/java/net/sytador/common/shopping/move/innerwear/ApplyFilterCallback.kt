/*
 * Callback that asks the view model to apply its selected filter.
 */
package net.sytador.common.shopping.move.innerwear

internal class ApplyFilterCallback(
    private val viewModel: MoveInnerWearViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.updateSelectedFilter()
    }
}
