/*
 * Binds a ViewMoreRegItemChild into a GuidelineImageBinding. The text and the image act as one
 * target: each sends the same ViewMoreEvent to the handler and then resets the badge count to 0.
 */
package app.memberinfo

import androidx.recyclerview.widget.RecyclerView
import app.databinding.GuidelineImageBinding
import app.main.menu.ViewMoreRegItemChild
import app.util2.AppUtils

class ViewMoreViewHolder private constructor(private val binding: GuidelineImageBinding,
                               private val eventHandler: ViewMoreEventHandler)
    : RecyclerView.ViewHolder(binding.root) {

    fun bindData(newData: Any?) {
        // Other data leaves the earlier item and listeners bound to this holder.
        if (newData is ViewMoreRegItemChild) {
            binding.setGuidelineData(newData)

            binding.textView.setOnClickListener {
                eventHandler.onEvent(ViewMoreEvent(item = newData))
                // Runs after the handler has received the event; the count is set to 0, not
                // decremented, whatever the handler did.
                AppUtils.updateBadgeCount(itemView.context, 0)
            }
            binding.image.setOnClickListener {
                eventHandler.onEvent(ViewMoreEvent(item = newData))
                AppUtils.updateBadgeCount(itemView.context, 0)
            }
        }
    }

    companion object Factory {
        fun create(itemMyMainViewMore: GuidelineImageBinding,
                   eventHandler: ViewMoreEventHandler): ViewMoreViewHolder {

            return ViewMoreViewHolder(itemMyMainViewMore, eventHandler)
        }
    }
}
