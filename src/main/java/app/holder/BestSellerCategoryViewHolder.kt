/*
 * Shows a row of best-seller categories above a page-snapping list of sub-category pages, with a
 * colored "page / total" indicator. Each bind picks the last selected category, takes its
 * sub-category pages, and feeds them to the section adapter; both adapters and the snap helper are
 * created once per holder and reused on later binds. The holder keeps the page count, the current
 * 1-based page and a pending-scroll flag between binds. That flag is cleared after the first snap,
 * so from then on the user's page position is kept. Category clicks and page-item clicks are
 * forwarded to the BestSellerCallback.
 */
package app.holder

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.PagerSnapHelper
import app.R
import app.databinding.MoveDualListBinding
import app.ui.recycler.addSwipeInterceptListener
import net.sytador.common.data.models.module.BestSellerLargeMediumCategoryModel
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.main.fragments.ContentLoadListener
import net.sytador.common.module.view.BestSellerCallback
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * layoutRes must inflate a layout that data binding can bind as MoveDualListBinding, or the
 * binding property throws.
 */
class BestSellerCategoryViewHolder(
    private val layoutRes: Int,
    parent: ViewGroup,
    private val bestSellerListener: BestSellerCallback,
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)), ContentLoadListener {

    init {
        // Passes this holder to the callback while it is still being constructed; Kotlin runs init
        // blocks and property initializers in declaration order, so the properties below are not
        // yet set here.
        bestSellerListener.onSelectionMade(this)
    }

    /**
     * Built as "<page analytics>_<index>"; a null dto gives "null_0".
     */
    private var analyticsKey: String = ""
    private val binding = DataBindingUtil.bind<MoveDualListBinding>(this.itemView) ?: throw IllegalArgumentException("Required value was null.")
    private val context = binding.root.context
    private var subCategoryCount = 0
    /**
     * Current page, counted from 1, shown in the indicator; buildPageLabel rewrites it, and a
     * category click resets it.
     */
    private var selectedPosition = 1
    /**
     * Stays true until the first snap; while it is true, each bind jumps the page list to the
     * selected page.
     */
    private var scrollPending = true
    /**
     * Each element is one page of rvMediumCategory.
     */
    private var subCategories = mutableListOf<List<BestSellerLargeMediumCategoryModel>>()

    override fun bindAnalytics(dto: AnalyticsDTO?) {
        analyticsKey = "${dto?.combinePageAnalytics()}_${dto?.index ?: 0}"
        binding.executePendingBindings()
    }

    override fun bindData(item: Any?) {
        // A non-list item throws ClassCastException; element types are not checked.
        bindData(item as List<BestSellerLargeMediumCategoryModel>?)
    }

    override fun onContentLoaded() {
        // Clears the cached pages and returns the category row to its start.
        subCategories.clear()
        binding.firstList.scrollToPosition(0)
    }

    fun bindData(categoryList: List<BestSellerLargeMediumCategoryModel>?) {
        categoryList?.run { bindCategories(binding, this) }
        binding.executePendingBindings()
    }

    /**
     * bindItems must run first, because it fills subCategories, which the visibility check and the
     * scroll below read.
     */
    private fun bindCategories(moveDualBinding: MoveDualListBinding, categoryList: List<BestSellerLargeMediumCategoryModel>) {
        bindItems(moveDualBinding, categoryList)
        initAdapters(moveDualBinding)
        val isEmpty = subCategories.isEmpty()
        moveDualBinding.rvMediumCategory.visibility = if (isEmpty) View.GONE else View.VISIBLE
        moveDualBinding.tvIndicator.visibility = if (isEmpty) View.GONE else View.VISIBLE

        if (scrollPending) {
            // If any category is selected, the list scrolls to the first page holding a selected
            // item; otherwise it goes to page 0.
            val selectedPosition = if (categoryList.any { it.isSelected }) {
                findSelectedIndex(subCategories)
            } else {
                0
            }
            moveDualBinding.rvMediumCategory.scrollToPosition(selectedPosition)
        }
        (moveDualBinding.rvMediumCategory.adapter as? BestSellerSectionAdapter)?.apply {
            replaceItems(subCategories)
        }
    }

    private fun selectCategory(item: BestSellerLargeMediumCategoryModel) {
        subCategories = item.subCategoryItems.toMutableList()
        subCategoryCount = subCategories.size
    }

    private fun bindItems(moveDualBinding: MoveDualListBinding, categoryList: List<BestSellerLargeMediumCategoryModel>) {
        if (moveDualBinding.firstList.adapter == null) {
            moveDualBinding.firstList.apply {
                setHasFixedSize(true)
                // Created only on the first bind; later binds reuse this adapter and its click
                // handler.
                adapter = BestSellerCategoryAdapter { _, item ->
                    moveDualBinding.rvMediumCategory.scrollToPosition(0)
                    selectedPosition = 1
                    // adapterPosition is this holder's position in the outer list, not the clicked
                    // category's.
                    bestSellerListener.onBestSellerLoaded(adapterPosition, item)
                }.apply {
                    setHasStableIds(true)
                }
            }
        }

        // If several categories are selected, the last one wins; if none is, subCategories and the
        // count keep their previous values.
        val selectedCategory = categoryList.findLast { it.isSelected }
        if (selectedCategory != null) {
            selectCategory(selectedCategory)
        }

        binding.tvIndicator.text = buildPageLabel(selectedPosition, subCategoryCount)
        (moveDualBinding.firstList.adapter as? BestSellerCategoryAdapter)?.replaceItems(categoryList)
    }

    private fun initAdapters(moveDualBinding: MoveDualListBinding) {
        if (moveDualBinding.rvMediumCategory.adapter == null) {
            setupMediumCategoryList(moveDualBinding)
            setupPagerSnap(moveDualBinding)
        }
    }

    /**
     * For pages [[a], [b*], [c*]], this gives 1; when no page has a selected item, indexOfFirst
     * returns -1, which becomes 0.
     */
    private fun findSelectedIndex(subCategories: MutableList<List<BestSellerLargeMediumCategoryModel>>): Int =
        subCategories.indexOfFirst { it.any { item -> item.isSelected } }.takeIf { it != -1 } ?: 0

    private fun buildPageLabel(currentPage: Int, subCategoryCount: Int): SpannableString {
        val label = "$currentPage / $subCategoryCount"
        // The label always starts with currentPage, so firstIndex is 0; for "3 / 12" only "3" is
        // colored.
        val firstIndex = label.indexOf(currentPage.toString())
        // Side effect: every label build also stores the page as selectedPosition.
        selectedPosition = currentPage
        return SpannableString(label).also { span ->
            span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.Brown02)),
                firstIndex,
                firstIndex + currentPage.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun setupMediumCategoryList(moveDualBinding: MoveDualListBinding) {
        moveDualBinding.rvMediumCategory.apply {
            setHasFixedSize(true)
            adapter = BestSellerSectionAdapter(bestSellerInterface = bestSellerListener) { item ->
                val selectedCategory = (moveDualBinding.firstList.adapter as? BestSellerCategoryAdapter)?.getSelectedItem()
                if (selectedCategory != null) {
                    bestSellerListener.onUrlAction(selectedCategory.value, item.value)
                }
            }
            addSwipeInterceptListener()
        }
    }

    private fun setupPagerSnap(moveDualBinding: MoveDualListBinding) {
        val snapHelper = PagerSnapHelper().apply { attachToRecyclerView(moveDualBinding.rvMediumCategory) }
        val scrollListener = SnapScrollListener(snapHelper, 0, true,
            object : SnapScrollListener.SnapListener {
                override fun onSnapped(snappedPosition: Int) {
                    // Snap positions start at 0, so snapping to position 2 of 5 shows "3 / 5".
                    moveDualBinding.tvIndicator.text = buildPageLabel(snappedPosition + 1, subCategoryCount)
                    if (scrollPending) scrollPending = false
                }
            })
        moveDualBinding.rvMediumCategory.addOnScrollListener(scrollListener)
    }
}
