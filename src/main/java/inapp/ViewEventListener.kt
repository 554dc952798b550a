package inapp

/** What the full-screen campaign view reports to its host. */
interface ViewEventListener {
    fun onClose()
    fun onPermanentClose()
    fun onExpand()
}
