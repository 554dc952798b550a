/*
 * Shows one entry in a list of sections and uses the holder's adapter position both to pick its
 * SectionItem from the given list and to set edge margins. A tap selects that position in
 * SectionItemAdapter3, then passes the row's title text to the brand listener as the search word.
 * bindData needs a valid adapter position, because every lookup here goes through it.
 */
package app.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionItemBinding14
import app.module.adapter.SectionItemAdapter3
import app.util2.AppUtils
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.module.view.FilterBrandInterface
import net.sytador.common.module.view.FilterRelationInterface

class FilterSectionViewHolder private constructor(private val binding: SectionItemBinding14, private val filterBrandListener: FilterBrandInterface?,
                                           private val callback: SectionItemAdapter3,
                                           private val relationListener: FilterRelationInterface?
) : RecyclerView.ViewHolder(binding.root){

    private var context: Context = this.binding.root.context
    private var itemCount: Int = 0
    private var analytics = ""

    init {
        binding.container.setOnClickListener {
            // Selection happens before the search word is set. The filter brand listener must be
            // present, since it is dereferenced with !!.
            callback.selectItem(this.adapterPosition)
            this.filterBrandListener!!.setSearchWord(binding.titleView.text.toString())
        }
    }

    private fun updateMargins(items: List<Any>?) {
        val layoutParams= this.binding.titleView.layoutParams as LinearLayout.LayoutParams

        // The first row gets an 8 dp start margin and the last row an 8 dp end margin, which pads
        // both ends of the list. Position 0 is checked first, so a single-item list gets only the
        // start margin.
        when(this.adapterPosition) {
            0 -> {
                layoutParams.setMarginStart(AppUtils.dpToPxContext(context, 8f))
                layoutParams.setMarginEnd(0)
            }
            items!!.size -1 ->{
                layoutParams.setMarginStart(0)
                layoutParams.setMarginEnd(AppUtils.dpToPxContext(context, 8f))
            }
            else -> {
                layoutParams.setMarginStart(0)
                layoutParams.setMarginEnd(0)
            }
        }
    }

    fun bindData(items: List<Any>?) {
        binding.setSection(items!![this.adapterPosition] as SectionItem?)
        // showMore is true only on the last row; with 5 items, that is position 4.
        binding.setShowMore((items.size - 1) == this.adapterPosition)
        binding.setShowHeader(relationListener?.searchViewModel?.isColorLensMatched() ?: false)
        this.itemCount = items.size
        // Bindings are applied at once, before the margins are adjusted, instead of waiting for
        // the next frame.
        binding.executePendingBindings()
        updateMargins(items)
    }

    fun bindAnalytics(analytics: String, count: Int) {
        val params = ConstraintLayout.LayoutParams( ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)

        binding.setTitle(analytics)
    }

    companion object Factory {
        internal fun create(parent: ViewGroup, listener: FilterBrandInterface?, adapter: SectionItemAdapter3, relationListener: FilterRelationInterface?): FilterSectionViewHolder {
            val binding = SectionItemBinding14.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterSectionViewHolder(binding, listener, adapter, relationListener)
        }
    }
}
