/*
 * Drives the move search and home screen. Each RecyclerItems entry carries a view type code from
 * ADAPTER_ITEM_TYPE and a payload; onCreateViewHolder maps the code to a holder class and layout,
 * and onBindViewHolder hands the payload to that holder's bindData. replaceItems swaps the whole
 * list at once. Attached MoveVideoListHolder instances are tracked through the window attach and
 * detach callbacks, so pauseHolders and resumeHolders reach only the video rows on screen.
 */
package app.move.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.move.holder.CategoryFilterViewHolder
import app.move.holder.CategoryListHolder
import app.move.holder.CategoryListViewHolder
import app.move.holder.FilterBrandHolder
import app.move.holder.GoodsSectionHolder
import app.move.holder.HomeSectionMoreViewHolder
import app.move.holder.HomeSectionViewHolder
import app.move.holder.MoveHomeSectionHolder
import app.move.holder.MoveHomeSpacerHolder
import app.move.holder.MoveHomeTabHolder
import app.move.holder.MoveSearchNoItemHolder
import app.move.holder.MoveHomeSectionHolder as MoveSectionHolder
import app.move.holder.MoveVideoListHolder
import app.move.holder.SectionListHolder
import net.sytador.common.R
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.shopping.move.common.LorveTorViewHolder
import net.sytador.common.shopping.move.srp.MoveSearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import aldevex.holder.MoveAldeVexSectionHolder

class MoveRecyclerAdapter(
    private val viewModel: MoveSearchViewModel,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order; only replaceItems changes them.
     */
    private val items = mutableListOf<RecyclerItems<*>>()
    /**
     * Holds only MoveVideoListHolder instances, and only while they are attached to the window;
     * being a set, it lists a holder once even if it is added again.
     */
    private val holders = mutableSetOf<BaseViewHolder<Any>>()

    /**
     * These codes must match the itemViewType values set on RecyclerItems. Each has a branch in
     * onCreateViewHolder, and any other code gets an empty placeholder row.
     */
    object ADAPTER_ITEM_TYPE {
        const val SEARCH_TEXT_HOLDER: Int = 18
        const val NO_ITEM_HOLDER: Int = 31
        const val CATEGORY_HOLDER: Int = 26
        const val CATEGORY_FILTER_HOLDER: Int = 16
        const val BRAND_FILTER_HOLDER: Int = 17
        const val GOODS_HOLDER: Int = 20
        const val GOODS_VERTICAL_HOLDER: Int = 21
        const val HOME_TAB_HOLDER: Int = 19
        const val HOME_SECTION_HOLDER: Int = 32
        const val HOME_SECTION_TITLE_HOLDER: Int = 28
        const val HOME_SECTION_MORE_HOLDER: Int = 29
        const val HOME_SECTION_TITLE2_HOLDER: Int = 35
        const val HOME_SECTION_LIST_HOLDER: Int = 27
        const val HOME_GOODS_HOLDER_PADDING: Int = 22
        const val HOME_GOODS_HOLDER: Int = 24
        const val HOME_VIDEO_LIST_HOLDER: Int = 25
        const val BANNER_HOLDER: Int = 33
        const val SPACER_HOLDER: Int = 30
        const val SELLER_PROMOTION_SECTION_BANNER_TYPU: Int = 228
    }

    /**
     * Stops playback in every video row now attached; rows already scrolled off were paused by
     * detachHolder.
     */
    fun pauseHolders() {
        for (holder in holders) {
            (holder as? MoveVideoListHolder)?.pauseAll()
        }
    }

    /**
     * Asks each attached video row to refresh its visible items; the set holds no other holder
     * type.
     */
    fun resumeHolders() {
        for (holder in holders) {
            (holder as? MoveVideoListHolder)?.notifyVisibleItems()
        }
    }

    /**
     * Only GOODS_HOLDER and GOODS_VERTICAL_HOLDER rows carry a decoration index. Other rows, and
     * goods rows whose item is not LorveTorData, give 0.
     */
    fun getDecorationIndexAt(position: Int): Int {
        return if (items[position].itemViewType == ADAPTER_ITEM_TYPE.GOODS_HOLDER || items[position].itemViewType == ADAPTER_ITEM_TYPE.GOODS_VERTICAL_HOLDER) {
            (items[position].item as? LorveTorData)?.decorationIndex ?: 0
        } else 0
    }

    /**
     * Scans from the top and returns the first row with the given type, or -1 when none matches.
     * Example: for rows [HOME_TAB, GOODS, GOODS], asking for GOODS_HOLDER gives 1.
     */
    fun findPositionByViewType(viewType: Int): Int {
        for (index in 0 until itemCount) {
            if (viewType == items[index].itemViewType) {
                return index
            }
        }
        return -1
    }

    /**
     * Registers a video row so the pause and resume calls can reach it, then runs the base attach
     * callback.
     */
    fun attachHolder(item: BaseViewHolder<Any>) {
        (item as? MoveVideoListHolder)?.let {
            holders.add(it)
        }
        super.onViewAttachedToWindow(item)
    }

    /**
     * Pauses a video row before dropping it from the set, because pauseHolders can no longer reach
     * it afterwards.
     */
    fun detachHolder(item: BaseViewHolder<Any>) {
        (item as? MoveVideoListHolder)?.let {
            it.pauseAll()
            holders.remove(it)
        }
        super.onViewDetachedFromWindow(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemViewType
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        onBindViewHolder(holder as BaseViewHolder<Any>, position)
    }

    /**
     * The final cast to BaseViewHolder<Any> covers every branch, so each holder class built here
     * must extend BaseViewHolder or creation fails with ClassCastException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<Any> {
        return when (viewType) {
            ADAPTER_ITEM_TYPE.SEARCH_TEXT_HOLDER -> CategoryListViewHolder(R.layout.item_move_search_text_holder, parent, viewModel)
            ADAPTER_ITEM_TYPE.CATEGORY_FILTER_HOLDER -> CategoryFilterViewHolder(R.layout.item_move_filter_item_holder, parent, viewModel)
            ADAPTER_ITEM_TYPE.BRAND_FILTER_HOLDER -> FilterBrandHolder(R.layout.item_move_filter_item_holder, parent, viewModel)
            ADAPTER_ITEM_TYPE.HOME_TAB_HOLDER -> MoveHomeTabHolder(R.layout.item_move_home_tab_holder, parent, viewModel)
            ADAPTER_ITEM_TYPE.NO_ITEM_HOLDER -> MoveSearchNoItemHolder(R.layout.item_search_goods_no_data_holder, parent, viewModel)
            // GOODS_HOLDER and GOODS_VERTICAL_HOLDER build the same LorveTorViewHolder and differ
            // only in layout; both get the wish and click view models and pageName instead of the
            // search view model.
            ADAPTER_ITEM_TYPE.GOODS_HOLDER ->
                LorveTorViewHolder(
                    R.layout.item_goods_list_holder,
                    parent,
                    wishViewModel = wishViewModel,
                    clickViewModel = clickViewModel,
                    pageName = pageName,
                )

            ADAPTER_ITEM_TYPE.GOODS_VERTICAL_HOLDER ->
                LorveTorViewHolder(
                    R.layout.item_goods_vertical_list_holder,
                    parent,
                    wishViewModel = wishViewModel,
                    clickViewModel = clickViewModel,
                    pageName = pageName,
                )

            ADAPTER_ITEM_TYPE.CATEGORY_HOLDER -> CategoryListHolder(R.layout.item_navigation_category_holder, parent, viewModel)
            // MoveSectionHolder is an import alias of MoveHomeSectionHolder, so this branch and
            // the next build the same class with different layouts.
            ADAPTER_ITEM_TYPE.HOME_SECTION_HOLDER -> MoveHomeSectionHolder(R.layout.item_section_holder, parent, viewModel)
            ADAPTER_ITEM_TYPE.HOME_SECTION_TITLE_HOLDER -> MoveSectionHolder(R.layout.item_move_home_section_title_holder, parent, viewModel)
            // Shares its layout with HOME_SECTION_MORE_HOLDER; only selected differs.
            ADAPTER_ITEM_TYPE.HOME_SECTION_TITLE2_HOLDER -> HomeSectionMoreViewHolder(R.layout.item_move_home_section_title2_holder, parent, viewModel, selected = false)
            ADAPTER_ITEM_TYPE.HOME_SECTION_LIST_HOLDER -> SectionListHolder(R.layout.item_move_section_list_holder, parent, viewModel)
            ADAPTER_ITEM_TYPE.HOME_SECTION_MORE_HOLDER -> HomeSectionMoreViewHolder(R.layout.item_move_home_section_title2_holder, parent, viewModel, selected = true)
            ADAPTER_ITEM_TYPE.SPACER_HOLDER -> MoveHomeSpacerHolder(R.layout.item_spacer_holder, parent, viewModel)

            // Both home goods types build GoodsSectionHolder with the same layout; only the fourth
            // argument differs, true for the padding type.
            ADAPTER_ITEM_TYPE.HOME_GOODS_HOLDER_PADDING -> GoodsSectionHolder(R.layout.item_move_home_goods_section_holder, parent, viewModel, true, wishViewModel, clickViewModel, pageName)
            ADAPTER_ITEM_TYPE.HOME_GOODS_HOLDER -> GoodsSectionHolder(R.layout.item_move_home_goods_section_holder, parent, viewModel, false, wishViewModel, clickViewModel, pageName)
            ADAPTER_ITEM_TYPE.HOME_VIDEO_LIST_HOLDER -> MoveVideoListHolder(R.layout.item_move_home_video_holder, parent, wishViewModel, viewModel)
            ADAPTER_ITEM_TYPE.BANNER_HOLDER -> HomeSectionViewHolder(R.layout.item_move_home_banner_holder, parent)
            ADAPTER_ITEM_TYPE.SELLER_PROMOTION_SECTION_BANNER_TYPU -> MoveAldeVexSectionHolder(
                parent,
                wishViewModel,
                clickViewModel,
                showSection = false,
                paddingDp = Pair(30.0f, 40.0f),
                pageName = pageName,
            )

            else -> {
                // Unknown codes get a bare View whose holder ignores its data, so a stray type
                // shows an empty row.
                EmptyViewHolder(
                    View(parent.context),
                )
            }
        } as BaseViewHolder<Any>
    }

    class EmptyViewHolder(item: View) : BaseViewHolder<Any>(item) {
        override fun bindData(data: Any?) {
        }
    }

    /**
     * Routes RecyclerView's attach callback through attachHolder; the cast holds because
     * onCreateViewHolder makes every holder a BaseViewHolder.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        attachHolder(holder as BaseViewHolder<Any>)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        detachHolder(holder as BaseViewHolder<Any>)
    }

    /**
     * Replaces every row and redraws the whole list without diffing. The entries are copied into
     * items, so later changes to the caller's list do not show.
     */
    fun replaceItems(list: List<RecyclerItems<*>>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Passes the row's payload untyped; each holder must accept the payload type that goes with
     * its view type.
     */
    fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bindData(items[position].item)
    }
}
