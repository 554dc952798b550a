/*
 * Supplies a ScrollToCategory(true) action each time it is invoked.
 */
package net.sytador.common.shopping.move.innerwear

internal object InitialStateSupplier : () -> MoveInnerWearViewModel.Action {
    override fun invoke() = MoveInnerWearViewModel.Action.ScrollToCategory(true)
}
