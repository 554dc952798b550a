/*
 * Shows one brand row in the filter popup and bolds the search keyword inside the brand name. bind
 * stores the brand VO, position and id, then picks the name to match from the view model's
 * language; for "en" both the English name and the other name are highlighted. Tapping the row
 * container flips the VO's isSelect flag and sends a MoveFilterSelectItemData to the popup
 * interface. It then asks the interface to clear the header at the stored position and
 * re-evaluates every binding expression.
 */
package app.move.filter2

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterBrandBinding2
import app.util3.ConfigUtils
import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectItemData
import net.sytador.common.move.domain.models.srp.MoveFilterBrandDataVO
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel

class BrandFilterViewHolder private constructor(
        private val binding: FilterBrandBinding2,
        private val popupInterface: MoveFilterPopupInterface?,
        private val viewModel: MoveFilterPopupViewModel
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(
                parent: ViewGroup,
                popupInterface: MoveFilterPopupInterface?,
                viewModel: MoveFilterPopupViewModel
        ): BrandFilterViewHolder {
            val binding = FilterBrandBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return BrandFilterViewHolder(binding, popupInterface, viewModel)
        }
    }

    /**
     * Position given to bind and later passed to clearHeader. It is separate from adapterPosition,
     * which goes into selectPos.
     */
    private var position: Int = 0
    /**
     * Text that highlightMatch works on. Every bind overwrites it, and it keeps the last name that
     * was highlighted.
     */
    private var name: String = ""
    /**
     * Id from bind, copied into the selection data when the row is tapped.
     */
    private var brandId: String = ""

    /**
     * Runs once per holder, so these binding values stay the same for every brand bound into it.
     * The click listener reads the fields as they are at tap time.
     */
    init {
        binding.setBrandName("home_action")
        binding.setExpanded(true)
        binding.setFiltered(ConfigUtils.isTablet(itemView.context))
        binding.container.setOnClickListener { v -> onSelectClicked(this, v) }
    }

    fun bind(vo: MoveFilterBrandDataVO?, position: Int, id: String) {
        binding.run {
            brandData = vo
        }
        this.position = position
        brandId = id

        // Language picks the name matched first: "en" uses nameEn, "ka" uses name, and any other
        // value gives an empty name that highlightMatch ignores. For "en" or "ka", both vo and the
        // chosen name must be non-null or the assertion throws.
        if (viewModel.getLanguage() == "en") {
            name = vo!!.nameEn!!
        } else if (viewModel.getLanguage() == "ka") {
            name = vo!!.name!!
        } else {
            name = ""
        }

        highlightMatch(viewModel.getKeyword(), name, viewModel.getLanguage())

        // For "en" the plain name is matched too. It passes "ka" so this result goes to titleText,
        // while nameEn's result went to subtitleText.
        if (viewModel.getLanguage() == "en") {
            name = vo!!.name!!
            highlightMatch(viewModel.getKeyword(), name, "ka")
        }
    }

    /**
     * Bolds the first case-insensitive occurrence of keyword in text. For example, keyword "ab" in
     * "Cabin" gives startIndex 1 and a span over 1 to 3. Nothing is written when keyword or text
     * is empty or has no match, so the view keeps whatever text it had.
     */
    private fun highlightMatch(keyword: String, text: String, lang: String) {
        if (!TextUtils.isEmpty(keyword)) {
            val builder: SpannableStringBuilder
            var startIndex = -1
            if (!TextUtils.isEmpty(text)) {
                startIndex = text.lowercase().indexOf(keyword.lowercase(), 0)
            }
            if (startIndex > -1) {
                builder = SpannableStringBuilder(text)
                builder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        startIndex + keyword.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // "en" results go to the subtitle; every other lang value writes the title.
                if ("en" == lang) {
                    binding.subtitleText.text = builder
                } else {
                    binding.titleText.text = builder
                }
            }
        }
    }

    private fun onSelectClicked(holder: BrandFilterViewHolder, view: View) {
        //brandId, name, code, isSelect
        val data = MoveFilterSelectItemData()
        // Toggles the flag on the bound VO itself and puts the new value in data. brandData must
        // have been set by bind before any tap.
        if (holder.binding.brandData!!.isSelect) {
            data.isSelect = false
            holder.binding.brandData!!.isSelect = false
        } else {
            data.isSelect = true
            holder.binding.brandData!!.isSelect = true
        }
        data.name = holder.binding.brandData!!.name
        data.id = holder.brandId
        data.code = holder.binding.brandData!!.code
        data.selectPos = holder.adapterPosition

        // popupInterface must be non-null here, even though the constructor and create accept
        // null.
        holder.popupInterface!!.selectItem(data)
        holder.popupInterface!!.clearHeader(holder.position)
        // Re-evaluates all binding expressions so the row shows the toggled isSelect.
        holder.binding.invalidateAll()
    }
}
