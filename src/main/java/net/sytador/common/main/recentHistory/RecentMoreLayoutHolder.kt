/*
 * Binds the "show more" row at the end of the recent-history list. It hands the entry to the
 * binding and gives the divider a fixed height built from dimension ids defined in
 * RecentItemLayoutHolder's companion.
 */
package net.sytador.common.main.recentHistory

import android.annotation.SuppressLint
import android.content.Context
import app.databinding.RecentHistoryItemBinding4
import app.media.DimenUtil
import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.shopping.search.BaseViewHolder

@SuppressLint("NonConstantResourceId")
class RecentMoreLayoutHolder(
    private val binding: RecentHistoryItemBinding4,
    private val recentHistoryViewModel: RecentHistoryViewModel
) : BaseViewHolder<RecentHistoryItemViewObject>(binding.root) {

    init {
        binding.setViewModel(recentHistoryViewModel)
    }

    /**
     * The result does not depend on the row's position. It adds HEIGHT_ITEM, MARGIN_BOTTOM,
     * HEIGHT_SHOW_MORE and MARGIN_ITEM; for example, 56 + 8 + 48 + 12 gives 124 px.
     */
    private fun getFixedHeight(context: Context): Int {

        val footView = DimenUtil.getDimenPixel(context, RecentItemLayoutHolder.HEIGHT_ITEM) + DimenUtil.getDimenPixel(context, RecentItemLayoutHolder.MARGIN_BOTTOM)
        val closeButtonHeight = DimenUtil.getDimenPixel(context, RecentItemLayoutHolder.HEIGHT_SHOW_MORE) + DimenUtil.getDimenPixel(context, RecentItemLayoutHolder.MARGIN_ITEM)
        return footView + closeButtonHeight
    }

    override fun bindData(todayGoodsData: RecentHistoryItemViewObject) {
        val itemContext = itemView.context
        val footerHeight = getFixedHeight(itemContext)
        binding.setItem(todayGoodsData)
        binding.divider.layoutParams.height = footerHeight
        // Flushes the new item into the views at once, so the row is measured with its current
        // content.
        binding.executePendingBindings()
    }
}
