/*
 * Stateless factory producing a ScrollToCategory action with its flag set to true.
 */
package net.sytador.common.shopping.move.innerwear

internal object TrueStateFactoryThird : () -> MoveInnerWearViewModel.Action {
    override fun invoke(): MoveInnerWearViewModel.Action = MoveInnerWearViewModel.Action.ScrollToCategory(true)
}
