/*
 * Produces an OpenPopupFilter action from the filter id and order data held at construction, so
 * each call yields a fresh action with the same values.
 */
package net.sytador.common.shopping.move.innerwear

import net.sytador.common.move.domain.models.filterpopup.MoveFilterOrderData

internal class StateWithFilterFactory(
    private val filterId: String,
    private val filterData: MoveFilterOrderData
) : () -> MoveInnerWearViewModel.Action {
    override fun invoke(): MoveInnerWearViewModel.Action =
        MoveInnerWearViewModel.Action.OpenPopupFilter(filterId, filterData)
}
