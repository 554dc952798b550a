/*
 * Feeds the seller shop's grid with a mixed list of RecyclerItems, each carrying its own view type
 * and payload. onCreateViewHolder maps each known view type to its holder and passes along the
 * view models that holder needs. onBindViewHolder hands the payload to that holder's bindData,
 * where the holder casts it. attachLayoutManager installs a span lookup that lets goods cells
 * share a row while every other type takes 12 spans. updateItems replaces the whole list and
 * redraws everything.
 */
package app.sellershop.promo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.move.filter3.KeywordSuggestHolder
import app.move.filter3.MessageHolder
import app.move.filter3.MoveFilterCategoryViewHolder
import app.move.holder.HomeSectionViewHolder
import app.move.holder.MoveHomeTabHolder
import app.util2.AppUtils
import app.util3.ConfigUtils
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.move.common.LorveTorViewHolder
import net.sytador.common.shopping.move.common.SpanCountPreference
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopAldeVexViewModel
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * [updateItems]로 받은 목록을 그대로 그려 준다.
 */
class SellerShopAdapter(private val wishViewModel: WishViewModel, private val clickViewModel: ClickViewModel,
                        private val viewModel: MoveSellerShopAldeVexViewModel, private val shopMainViewModel: MoveSellerShopViewModel,
                        private val onScrollToPosition: ((position: Int) -> Unit), private val pageName: String)
    : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    private val items = mutableListOf<RecyclerItems<*>>()
    private var layoutManager: GridLayoutManager? = null

    fun indexOfViewType(viewType: Int): Int {
        // Returns the index of the first item with that view type, or -1 when no item matches.
        return items.withIndex().find { it.value.itemViewType == viewType }?.index ?: -1
    }

    fun updateItems(items: List<RecyclerItems<*>>, lastChangedTypes: List<*>) {
        this.items.clear()
        this.items.addAll(items)
        // Rebinds every row with no per-item change animations.
        notifyDataSetChanged()
    }

    fun attachLayoutManager(context: Context, layoutManager: GridLayoutManager) {
        this.layoutManager = layoutManager
        layoutManager?.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            // Goods cells take 3, 4 or 6 spans against the 12 of other types. On a tablet, four of
            // them fit in the width of one full row; with a three-column setting, three fit;
            // otherwise two.
            override fun getSpanSize(position: Int): Int {
                // 상품(248)은 태블릿/열 설정에 따라 나누고, 나머지는 12칸을 차지한다.
                return if (getItemViewType(position) == 248) {
                    if (ConfigUtils.isTablet(context)) 3
                    else if (SpanCountPreference.getSpanCount(context) == 3) 4
                    else 6
                } else 12
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Positions outside the list give -1, which onCreateViewHolder turns into an empty holder.
     */
    override fun getItemViewType(position: Int): Int = items.getOrNull(position)?.itemViewType ?: -1

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        items.getOrNull(position)?.let {
            holder.bindData(it.item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // Any type without a case, including -1, gets EmptyViewHolder, whose bindData does
        // nothing, so an unknown item is drawn as a blank view instead of failing.
        return when (viewType) {
            252 -> KeywordSuggestHolder(R.layout.keyword_suggest, parent, viewModel, shopMainViewModel, onScrollToPosition)
            259 -> CouponViewHolder(R.layout.coupon_card, parent, viewModel, shopMainViewModel)
            258 -> HomeSectionViewHolder(R.layout.item_move_home_section, parent)
            255 -> MoveHomeTabHolder(R.layout.item_move_home_tab, parent, viewModel)
            256 -> MessageHolder(R.layout.no_result_goods_category_bigsize, parent, viewModel, false, AppUtils.dpToPxContext(parent.context, 33f), parent.context.getString(R.string.MOVE_B05533))
            257 -> MessageHolder(R.layout.no_result_goods_category_bigsize, parent, viewModel, true)
            254 -> PromotionListViewHolder(R.layout.fragment_search_result, parent, viewModel)
            253 -> MoveFilterCategoryViewHolder(R.layout.item_move_search_filter_category_group, parent, viewModel)
            // The goods layout is chosen at holder creation from the same tablet check that the
            // span lookup uses.
            248 -> LorveTorViewHolder(if(ConfigUtils.isTablet(parent.context)) R.layout.item_move_search_result_goods_tablet else R.layout.item_move_search_result_goods, parent, wishViewModel = wishViewModel, clickViewModel = clickViewModel, pageName = pageName)
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    private class EmptyViewHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun bindData(obj: Any) {
        }
    }
}
