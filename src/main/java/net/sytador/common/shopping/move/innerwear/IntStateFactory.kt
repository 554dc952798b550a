/*
 * Produces a ChangeColumnSize action carrying the column size given at construction.
 */
package net.sytador.common.shopping.move.innerwear

internal class IntStateFactory(private val columnSize: Int) : () -> MoveInnerWearViewModel.Action {
    override fun invoke(): MoveInnerWearViewModel.Action = MoveInnerWearViewModel.Action.ChangeColumnSize(columnSize)
}
