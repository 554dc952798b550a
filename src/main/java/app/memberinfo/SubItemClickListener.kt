package app.memberinfo

/** Receives the clicks on a group's child items. */
interface SubItemClickListener {
    fun onSubItemClick(event: ChildItemEvent)
}
