/*
 * Shows a flat list of typed entries in a RecyclerView grid. Each entry carries an integer view
 * type that picks its holder and its span width. replaceItems swaps the whole list and redraws it.
 * onCreateViewHolder maps each type to a holder, and onBindViewHolder passes the entry's payload
 * to that holder's bindData. attachLayoutManager must run before layout so that goods cells of
 * type 227 and 230 share rows.
 */
package app.coupon.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util3.ConfigUtils

import net.sytador.common.R
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.shopping.move.common.LorveTorViewHolder
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveCouponViewModel
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveAldeVexViewModel
import net.sytador.common.shopping.search.BaseViewHolder

import aldevex.holder.MoveAldeVexCouponHolder
import aldevex.holder.MoveAldeVexGoodsHolder
import aldevex.holder.MoveAldeVexHeaderHolder
import aldevex.holder.MoveAldeVexItemSortHolder
import aldevex.holder.MoveAldeVexSortHolder
import aldevex.holder.MoveAldeVexStyleHolder
import aldevex.holder.PromotionDividerViewHolder
import aldevex.holder.AldeVexBannerHolder
import aldevex.holder.AldeVexCategoryHolder

class AldeVexAdapter(
    private val wishViewModel: WishViewModel,
    private val viewModel: MoveAldeVexViewModel,
    private val clickViewModel: ClickViewModel,
    private val couponViewModel: MoveCouponViewModel,
    private val pageName: String,
) : RecyclerView.Adapter<BaseViewHolder<Any>>() {
    /**
     * Every lookup indexes into this list, and only replaceItems changes it, so positions stay
     * stable between refreshes.
     */
    private val items = mutableListOf<RecyclerItems<*>>()

    private var gridLayoutManager: GridLayoutManager? = null
    private var columnCount = 3

    /**
     * Scans from the top and returns the first position whose type matches, or -1 for an empty
     * list or no match. For example, types [229, 220, 227, 227] with 227 give 2.
     */
    fun findPositionByViewType(viewType: Int): Int {
        for (i in 0 until itemCount) {
            if (viewType == items[i].itemViewType) {
                return i
            }
        }
        return -1
    }

    /**
     * Only type 227 or 230 entries holding LorveTorData can be last. Anything else gives false. The
     * position must be inside the list or the indexing throws.
     */
    fun isLastItem(position: Int): Boolean {
        // Both the type check and the LorveTorData cast must pass. Any other case yields null,
        // which the elvis operator turns into false.
        val goodsItem = if (items[position].itemViewType == 227 || items[position].itemViewType == 230) {
            val item = items[position].item
            if(item is LorveTorData) item
            else null
        } else {
            null
        }

        return goodsItem?.isLast ?: false
    }

    /**
     * Keeps the manager and replaces its span lookup. The tablet check runs on each span query
     * with the context given here.
     */
    fun attachLayoutManager(context: Context, layoutManager: GridLayoutManager) {
        gridLayoutManager = layoutManager
        gridLayoutManager?.spanSizeLookup = object :
            GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {

                // Goods cells share a row; every other item takes 12 spans
                return when (getItemViewType(position)) {
                    // Goods cells on a tablet take 3 spans, so four fit in 12 spans. On a phone
                    // they take 4, so three fit.
                    227,
                    230 ->
                        if (ConfigUtils.isTablet(context)) 3 else 4

                    else -> 12
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Ids equal positions, so new content at the same position keeps the same id.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getItemViewType(position: Int): Int = items[position].itemViewType

    /**
     * The list is cleared, then refilled. The full notify redraws every row without per-item
     * change animations.
     */
    fun replaceItems(items: List<RecyclerItems<*>>) {
        this.items.clear()
        this.items.addAll(items)

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        // An out-of-range position or a null payload skips binding, and the holder stays as it was
        // last bound.
        items.getOrNull(position)
            ?.run {
                item?.let {
                    holder.bindData(it)
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // Types 227 and 230 share one holder, and any unlisted type falls through to an empty
        // placeholder.
        return when (viewType) {
            229 -> MoveAldeVexHeaderHolder(
                parent
            )
            222 -> MoveAldeVexGoodsHolder(
                parent,
                wishViewModel,
                clickViewModel,
                pageName = pageName,
            )
            221 -> AldeVexBannerHolder(parent)
            220 -> MoveAldeVexCouponHolder(parent, viewModel, couponViewModel)

            225 -> MoveAldeVexStyleHolder(parent, viewModel)
            226 -> MoveAldeVexItemSortHolder(parent, viewModel)
            223 -> MoveAldeVexSortHolder(parent, viewModel)
            231 -> PromotionDividerViewHolder(R.layout.move_item_promotion_divider, parent, viewModel)
            224 -> AldeVexCategoryHolder(parent,viewModel)

            227,
            230 -> LorveTorViewHolder(
                if (ConfigUtils.isTablet(parent.context))
                    R.layout.move_item_onsale_goods_horizontal
                else
                    R.layout.move_item_onsale_goods_vertical,
                parent,
                spanCount = 3,
                wishViewModel = wishViewModel,
                clickViewModel = clickViewModel,
                pageName = pageName,
            )

            else -> {
                UnknownViewHolder(View(parent.context))
            }
        }
    }

    /**
     * Gives unknown types a blank view whose bindData ignores its data, so binding them never
     * fails.
     */
    private class UnknownViewHolder(
        view: View
    ) : BaseViewHolder<Any>(view) {
        override fun bindData(data: Any) = Unit
    }
}
