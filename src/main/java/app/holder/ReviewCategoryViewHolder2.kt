/*
 * Shows a review category row: a title with a highlighted part, a tooltip button shown only for a
 * non-blank tooltip message, and a horizontal single-select list of category items. bindData and
 * bindReviewCategory both go to applyCategory. applyCategory stores the category, builds the texts
 * and creates the tooltip and list adapter once per holder. It then restores the selected item
 * from ReviewCallback.getCategoryCount and replaces the list's items. A tap on an item scrolls the
 * list to it, reports a ReviewCategoryVO, and logs an event through the same callback.
 */
package app.holder

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ImageButtonListBinding
import net.sytador.common.domain.models.beauty.ReviewCategoryItem
import net.sytador.common.main.beauty.model.ReviewCategory
import net.sytador.common.main.beauty.vo.ReviewCategoryVO
import net.sytador.common.library.utils.CenterScrollLayoutManager
import net.sytador.common.module.view.ReviewCallback
import net.sytador.common.shopping.search.BaseViewHolder

class ReviewCategoryViewHolder2(
    private val layoutId: Int,
    parent: ViewGroup,
    private val beautyReviewCategoryInterface: ReviewCallback
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * Bound from the inflated itemView in init; requireNotNull fails at once if the layout yields
     * no binding.
     */
    private val binding: ImageButtonListBinding
    private val context: Context

    /**
     * Set at the start of applyCategory, before the list callback can read it, so taps always see
     * the latest category.
     */
    private lateinit var reviewCategory: ReviewCategory
    /**
     * Created on the first applyCategory and reused on later binds, with only its text replaced.
     */
    private var tooltip: TextPopupWindow? = null

    companion object {
        const val DEFAULT_SPACING = 8
    }

    init {
        binding = requireNotNull(DataBindingUtil.bind<ImageButtonListBinding>(itemView))
        context = binding.root.context
    }

    /**
     * The VO carries the item value, this row's adapter position, the header keyword and the
     * tapped item's index.
     */
    private fun dispatchItemClick(item: ReviewCategoryItem, pos: Int) {
        beautyReviewCategoryInterface.onCategorySelected(
            ReviewCategoryVO(
                item.value,
                adapterPosition,
                reviewCategory.reviewCategoryHeader.keyword,
                pos
            )
        )
    }

    private fun applyCategory(binding: ImageButtonListBinding, category: ReviewCategory) {
        this.reviewCategory = category

        binding.titleText.text = buildHighlightedText(category.reviewCategoryHeader.title, R.color.colorReviewTitleHighlight)

        binding.backButton.visibility = if (!category.reviewCategoryHeader.tooltipMessage.message.isBlank()) View.VISIBLE else View.GONE
        if(tooltip == null) tooltip = TextPopupWindow(context)
        // tooltip text uses its own highlight color resource
        tooltip?.setPopupText(buildHighlightedText(category.reviewCategoryHeader.tooltipMessage.message, 2131099797))
        // The listener is added only once, so rebinding a recycled holder does not add more
        // listeners.
        if (!binding.backButton.hasOnClickListeners()) {
            binding.backButton.setOnClickListener { onTooltipClick(it) }
        }

        // Layout manager and adapter are created only on the first bind; later binds reuse them,
        // and the callback reads the reviewCategory field so it acts on the current category.
        if (binding.listView.adapter == null) {
            binding.listView.setHasFixedSize(true)
            val lm = CenterScrollLayoutManager(context).apply { orientation = RecyclerView.HORIZONTAL }
            binding.listView.layoutManager = lm
            binding.listView.adapter = SingleSelectAdapter { pos, any ->
                val item = any as ReviewCategoryItem
                binding.listView.smoothScrollToPosition(pos)
                dispatchItemClick(item, pos)
                // The row position is logged one-based, as adapterPosition + 1.
                beautyReviewCategoryInterface.onEventLogged(adapterPosition + 1, reviewCategory.reviewCategoryHeader.keyword, item.value)
            }.apply { setHasStableIds(true) }
        }
        // The selected position is set before the items are replaced.
        updateAdapterPosition(binding)
        (binding.listView.adapter as? SingleSelectAdapter)?.replaceItems(category.items)
    }

    private fun onTooltipClick(view: View) {
        tooltip?.showAnchored(view)
    }

    /**
     * Removes every highlight tag and colours the span between the first pair. For "Best
     * <highlight>Hair</highlight> Care", start is 5, end is 9 once the opening tag is removed, and
     * "Hair" in "Best Hair Care" is coloured. Without tags both indexes are -1, setSpan throws,
     * and the catch returns the text unchanged.
     */
    private fun buildHighlightedText(text: String, colorResId: Int): SpannableString {
        if(text.isBlank()) return SpannableString(text)
        return try {
            val startBracketIndex = text.indexOf("<highlight>")
            val stripStart = text.replace("<highlight>", "")
            val endBracketIndex = stripStart.indexOf("</highlight>")
            val stripEnd = stripStart.replace("</highlight>", "")

            val redColor = ContextCompat.getColor(context, colorResId)
            val spannableString = SpannableString(stripEnd)
            spannableString.setSpan(ForegroundColorSpan(redColor), startBracketIndex, endBracketIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString
        }catch (e: Exception) {
            SpannableString(text)
        }
    }

    private fun updateAdapterPosition(binding: ImageButtonListBinding) {
        val pos = getItemPosition()
        val singleSelectAdapter = binding.listView.adapter as? SingleSelectAdapter
        singleSelectAdapter?.setSelectedPosition(pos)
    }

    fun getItemPosition(): Int {
        val pos = beautyReviewCategoryInterface.getCategoryCount(adapterPosition)
        // A negative count from the callback maps to 0, so the first item is selected.
        return if(pos > -1) pos else 0
    }

    /**
     * the Binder
     */
    fun bindReviewCategory(category: ReviewCategory?) {
        // A null category is ignored and the row keeps its previous content.
        if(category == null) return
        applyCategory(binding, category)
        binding.executePendingBindings()
    }

    override fun bindData(data: Any?) {
        // Data of any other non-null type fails the cast with a ClassCastException.
        bindReviewCategory(data as ReviewCategory?)
    }
}
