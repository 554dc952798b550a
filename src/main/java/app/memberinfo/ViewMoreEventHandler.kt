package app.memberinfo

/** Receives the clicks on a group's "view more" row. */
interface ViewMoreEventHandler {
    fun onEvent(event: ViewMoreEvent)
}
