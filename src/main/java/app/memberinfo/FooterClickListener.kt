package app.memberinfo

/** Receives the clicks on the footer's links. */
interface FooterClickListener {
    fun onEvent(event: FooterEvent)
}
