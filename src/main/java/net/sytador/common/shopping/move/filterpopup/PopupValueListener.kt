package net.sytador.common.shopping.move.filterpopup

/**
 * A row of a list popup (sort options, sub menus) was tapped; pos is its adapter position.
 */
interface PopupValueListener {
    fun onValueChanged(pos: Int)
}
