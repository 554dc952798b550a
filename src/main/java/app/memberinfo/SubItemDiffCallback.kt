/*
 * Tells the sub-item differ that two MemberInfoSubItem values are the same item only when they are
 * equal, so any change shows as a removal plus an insertion, not an update in place.
 */
package app.memberinfo

import androidx.recyclerview.widget.DiffUtil
import app.main.menu.MemberInfoSubItem

class SubItemDiffCallback : DiffUtil.ItemCallback<MemberInfoSubItem>() {
    // 아이템이 같은 아이템인지 확인
    override fun areItemsTheSame(
        oldSubItem: MemberInfoSubItem,
        newSubItem: MemberInfoSubItem
    ): Boolean = oldSubItem == newSubItem

    // 아이템의 내용이 같은지 확인
    override fun areContentsTheSame(
        oldSubItem: MemberInfoSubItem,
        newSubItem: MemberInfoSubItem
    ): Boolean = oldSubItem == newSubItem
}
