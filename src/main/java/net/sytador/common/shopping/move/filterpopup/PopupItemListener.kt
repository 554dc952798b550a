package net.sytador.common.shopping.move.filterpopup

/**
 * An attribute tab of the filter popup was tapped; pos is its adapter position.
 */
interface PopupItemListener {
    fun onItemSelected(pos: Int)
}
