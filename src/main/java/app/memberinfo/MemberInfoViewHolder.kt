/*
 * Binds one MemberInfoSubItem into its data-binding layout and turns a tap on the row into a
 * MemberInfoSubEvent sent to the listener.
 */
package app.memberinfo

import androidx.recyclerview.widget.RecyclerView
import app.databinding.GuidelineTextBinding
import app.main.menu.MemberInfoSubItem

class MemberInfoViewHolder(
    val itemMemberInfoRvBinding: GuidelineTextBinding,
    private val clickListener: MemberInfoClickListener
) : RecyclerView.ViewHolder(itemMemberInfoRvBinding.root) {

    fun bindData(data: Any?) {
        (data as? MemberInfoSubItem)?.let { subItem ->
            itemMemberInfoRvBinding.apply {
                setItem(subItem)
                // Replaced on every bind and captures subItem, so a recycled view reports its
                // current item; the event uses the default CLICK type.
                root.setOnClickListener {
                    clickListener.onSubItemClick(
                        MemberInfoSubEvent(item = subItem)
                    )
                }
            }
        }
    }

    companion object Factory {
        fun create(itemMemberInfoRvBinding: GuidelineTextBinding, clickListener: MemberInfoClickListener): MemberInfoViewHolder =
            MemberInfoViewHolder(itemMemberInfoRvBinding, clickListener)
    }
}
