/*
 * Shows MemberInfoSubItem rows with one shared width per row. When every item at a fixed
 * density-based width, plus padding, fits within the screen width, the width left after padding is
 * split evenly among the items; otherwise each item keeps the fixed width. Display metrics are
 * captured in onCreateViewHolder, the width is computed lazily in onBindViewHolder, and submitList
 * forces a new computation when the list size changes. Item ids are positions.
 */
package app.memberinfo

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import app.databinding.GuidelineTextBinding
import app.main.menu.MemberInfoSubItem

class MemberInfoAdapter(
    private val clickListener: MemberInfoClickListener,
    asyncDifferConfig: AsyncDifferConfig<MemberInfoSubItem>
) : ListAdapter<MemberInfoSubItem, MemberInfoViewHolder>(
    asyncDifferConfig
) {
    /**
     * Zero means not yet computed.
     */
    private var itemWidth: Int = 0
    /**
     * Item count used for the last width computation, compared on each bind.
     */
    private var lastItemCount: Int = 0
    private var displayMetrics: DisplayMetrics? = null
    private fun updateItemWidth() {
        // Guards the division by itemCount below.
        if (itemCount == 0) {
            itemWidth = 0
            lastItemCount = 0
            return
        }

        // Skipped while displayMetrics is null, which leaves itemWidth unchanged.
        displayMetrics?.let { metrics ->
            val parentPadding = (32F * metrics.density).toInt()
            val itemWidthDp = (metrics.density * 71.6F).toInt()
            val totalItemWidth = itemCount * itemWidthDp + parentPadding
            // Example at density 3 with a 1080px screen: padding 96, fixed width 214. For 4 items,
            // 952 < 1080 gives (1080-96)/4 = 246 each. For 6 items, 1380 ≥ 1080 keeps 214 each.
            itemWidth = if (totalItemWidth < metrics.widthPixels) {
                (metrics.widthPixels - parentPadding) / itemCount
            } else {
                itemWidthDp
            }
            lastItemCount = itemCount
        }
    }

    override fun onBindViewHolder(holder: MemberInfoViewHolder, position: Int) {
        // Recomputes on the first bind and whenever the count changed since the last computation.
        if (itemWidth == 0 || lastItemCount != itemCount) {
            updateItemWidth()
        }
        // Every bound row gets the same width, overriding the width set in the layout.
        holder.itemMemberInfoRvBinding.root.layoutParams.width = itemWidth
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberInfoViewHolder {
        if (displayMetrics == null) {
            displayMetrics = parent.context.resources.displayMetrics
        }
        val binding =
            GuidelineTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return MemberInfoViewHolder.create(
            binding,
            clickListener
        )
    }

    /**
     * Position-based ids: with stable ids turned on, an id follows the position, not the item.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun submitList(list: List<MemberInfoSubItem>?) {
        // ListAdapter diffs asynchronously, so itemCount may not yet reflect the new list;
        // resetting itemWidth defers the recalculation to the next bind.
        super.submitList(list)
        if (list != null && list.size != lastItemCount) {
            itemWidth = 0  // Force width recalculation
        }
    }

    companion object
}
