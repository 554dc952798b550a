package app.memberinfo

/** Receives the clicks on the registered items of the main list. */
interface MyMainBindingsD {
    fun setOnClickRegItem(event: RegItemEvent)
}
