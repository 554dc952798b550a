/*
 * Binds one SectionItem chip in the horizontal section list, using the holder's adapter position
 * to pick the item. It marks the last item with showMore and sets edge margins on the first and
 * last chips. A tap marks this position as selected in the shared SectionItemAdapter4, then sends
 * the chip's title to the popup interface as the search word.
 */
package app.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionItemBinding14
import app.module.adapter.SectionItemAdapter4
import app.util2.AppUtils as DisplayUtils
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.module.view.FilterPopupInterface

class FilterSectionViewHolder2 private constructor(
    private val binding: SectionItemBinding14,
    private val popupInterface: FilterPopupInterface?,
    private val adapter: SectionItemAdapter4
) : RecyclerView.ViewHolder(binding.root) {
    private var itemCount = 0
    private var text = ""
    private var context: Context
    companion object Factory {
        const val DEFAULT_SPACING = 8

        fun create(
            parent: ViewGroup,
            popupInterface: FilterPopupInterface?,
            adapter: SectionItemAdapter4
        ): FilterSectionViewHolder2 {
            val binding = SectionItemBinding14.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterSectionViewHolder2(binding, popupInterface, adapter)
        }
    }

    init {
        context = binding.root.context
        binding.container.setOnClickListener { view -> onItemClick(view) }
    }

    /**
     * Selection is updated in the adapter before the search word goes to the popup interface.
     */
    private fun onItemClick(view: View?) {
        adapter.setSelectedPosition(adapterPosition)
        popupInterface!!.setSearchWord(binding.titleView.text.toString())
    }

    /**
     * Only the edge chips get a 10dp outer margin: in a 5-item list position 0 gets start 10dp and
     * position 4 gets end 10dp, and positions 1..3 get none. In a 1-item list position 0 takes the
     * first branch only, so it gets the start margin alone.
     */
    fun applyMargins(sectionList: List<SectionItem>?) {
        val params = binding.titleView.layoutParams as LinearLayout.LayoutParams
        val position = adapterPosition
        if (position == 0) {
            params.marginStart = DisplayUtils.dpToPx(context, 10f)
            params.marginEnd = 0
        } else if (position == sectionList!!.size - 1) {
            params.marginStart = 0
            params.marginEnd = DisplayUtils.dpToPx(context, 10f)
        } else {
            params.marginStart = 0
            params.marginEnd = 0
        }
    }

    fun bindData(sectionItemList: List<SectionItem>?) {
        // Must run while the holder has an adapter position inside a non-null list, since the item
        // is looked up by adapterPosition.
        binding.setSection(sectionItemList!![adapterPosition])
        binding.setShowMore(sectionItemList.size - 1 == adapterPosition)
        itemCount = sectionItemList.size
        // Bindings are run at once so the views hold the new item before the margins are adjusted.
        binding.executePendingBindings()
        applyMargins(sectionItemList)
    }

    /** Binds the analytics text to the title. */
    fun bindAnalytics(analytics: String, width: Int) {
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        binding.setTitle(analytics)
    }
}
