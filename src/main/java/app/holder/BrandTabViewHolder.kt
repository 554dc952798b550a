/*
 * Renders a two-tab header row inside a RecyclerView, with the name view and the count view acting
 * as the two tabs. The create factory inflates the binding and hands the callbacks to the
 * constructor, and init applies fixed binding flags and click listeners once per holder. Each tab
 * click reports the matching BrandTabType value to brandInterface. bind then reapplies the
 * per-item state: tabType decides which tab text is bold, and the brand item count sets how far
 * the start guideline sits across the row.
 */
package app.holder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterItemBinding5
import app.util3.ConfigUtils
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.domain.models.filter.BrandTabType
import net.sytador.common.module.view.FilterBrandInterface
import net.sytador.common.module.view.FilterRelationInterface

/**
 * The constructor is private, so instances come only from create; fri is read during init and is
 * not kept.
 */
class BrandTabViewHolder private constructor(private val binding: FilterItemBinding5,
                                             fri: FilterRelationInterface?,
                                             private val brandInterface: FilterBrandInterface?,
                                             private val isAlphabetVisible: Boolean)
    : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.setLabel("home_action")
        binding.setSelected(true)
        // If fri or its searchViewModel is null, the checked flag falls back to false.
        binding.setChecked(fri?.searchViewModel?.isColorLensMatched ?: false)
        binding.setVisible(isAlphabetVisible)
        binding.setHighlighted(ConfigUtils.isTablet(binding.root.context))
        // Listeners are set once per holder rather than in bind, so a recycled holder keeps them
        // for every item it shows.
        binding.nameView.setOnClickListener {
            onBestClick(it)
        }
        binding.countView.setOnClickListener {
            onAlphabetClick(it)
        }
    }

    fun bind(data: FilterItemData?) {
        // data must not be null; a null value throws NullPointerException before any view changes.
        binding.setFilterItem(data!!)

        // A tabType of 0 bolds nameView and any other value bolds countView; both typefaces are
        // set each time so a recycled row does not keep the previous item's styling.
        if (data.tabType == 0) {
            binding.nameView.setTypeface(null, Typeface.BOLD)
            binding.countView.setTypeface(null, Typeface.NORMAL)
        } else {
            binding.nameView.setTypeface(null, Typeface.NORMAL)
            binding.countView.setTypeface(null, Typeface.BOLD)
        }

        // brandInterface must be non-null here. With 0 or 1 brand items the row is collapsed and
        // the start guideline moves to 1.0, the same as the end guideline; with 2 or more it sits
        // at 0.5, so the two guidelines split the row into halves.
        if (brandInterface!!.getBrandItems().size < 2) {
            binding.setExpanded(false)
            setGuidePercents(1.0f, 1.0f)
        } else {
            binding.setExpanded(true)
            setGuidePercents(0.5f, 1.0f)
        }
    }

    private fun onBestClick(view: View) {
        brandInterface!!.selectBrandPosition(BrandTabType.BEST.value)
    }

    private fun onAlphabetClick(view: View) {
        brandInterface!!.selectBrandPosition(BrandTabType.ALPHABET.value)
    }

    /**
     * The params object is assigned back to each guideline because setting layoutParams requests a
     * new layout, which makes the changed guidePercent take effect.
     */
    private fun setGuidePercents(start: Float, end: Float) {
        // The cast throws ClassCastException unless the guideline's parent is a ConstraintLayout.
        val startParams = binding.startGuideline.layoutParams as ConstraintLayout.LayoutParams
        startParams.guidePercent = start
        binding.startGuideline.layoutParams = startParams

        val endParams = binding.endGuideline.layoutParams as ConstraintLayout.LayoutParams
        endParams.guidePercent = end
        binding.endGuideline.layoutParams = endParams
    }

    companion object {

        fun create(parent: ViewGroup, fri: FilterRelationInterface?, fbi: FilterBrandInterface?, isVisible: Boolean): BrandTabViewHolder {
            val binding = FilterItemBinding5.inflate(LayoutInflater.from(parent.context), parent, false)
            return BrandTabViewHolder(binding, fri, fbi, isVisible)
        }

    }
}
