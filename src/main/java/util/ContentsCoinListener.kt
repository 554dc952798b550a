package util

import net.sytador.common.data.models.floatingevent.FloatingEventInfoData

/** Shows the contents coin that the floating event view hands over in place of its small banner. */
interface ContentsCoinListener {

    /** The event whose coin is shown next. */
    fun setCoinData(eventInfo: FloatingEventInfoData?)

    /** Shows the coin; called once no bottom sheet is in the way. */
    fun showCoin()
}
