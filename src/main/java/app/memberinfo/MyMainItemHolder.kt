/*
 * Binds a first-depth row from a RegItem and, on a row click, passes a RegItemEvent to the
 * MyMainBindingsD listener. For one customer-centre url, the click also resets the app badge count
 * to zero.
 */
package app.memberinfo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextRowBinding
import app.main.menu.RegItem
import app.util2.AppUtils

/**
 * 설명: 첫번째 뎁스에 해당하는 뷰홀더
 */
class MyMainItemHolder private constructor(private val binding: TextRowBinding,
                                           private val listener: MyMainBindingsD) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(itemMyMainMainItem: TextRowBinding, clickListener: MyMainBindingsD): MyMainItemHolder {
            return MyMainItemHolder(itemMyMainMainItem, clickListener)
        }
    }

    fun bindData(item: Any?) {
        if (item is RegItem) {
            binding.setPrimaryModel(item.main)
            binding.setSecondaryModel(item)
            // The listener is set again on every bind, so a recycled holder's click always carries
            // the item it currently shows.
            binding.rowView.setOnClickListener({ view -> onDetailClick(this, item, view) })
        }
    }

    private fun onDetailClick(holder: MyMainItemHolder, item: Any, view: View) {
        try {
            listener.setOnClickRegItem(RegItemEvent(item = item))
            // A null main url makes !! throw after the listener has already been called; the catch
            // absorbs it and the badge is left unchanged.
            val url = (item as RegItem).main.url!!
            if (url.contains("/gmkt.inc/Mobile/CSCenter/qpostshopping.aspx")) {
                AppUtils.updateBadgeCount(holder.itemView.context, 0)
            }
        } catch (e: Exception) {
        }
    }
}
