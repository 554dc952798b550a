package app.memberinfo

/** Receives the clicks on the member-info row and on its sub items. */
interface MemberInfoClickListener {
    fun onMemberInfoClick(event: MemberInfoEvent)

    fun onSubItemClick(event: MemberInfoSubEvent)
}
