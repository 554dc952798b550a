/*
 * Reuses MoveHomeAdapter for everything except holder creation. The home rows get
 * innerWearViewModel.homeViewModel as their home model, while the two page-only holders get the
 * inner-wear view model itself. Items, binding and view types all stay with the parent class.
 */
package adapter

import android.view.ViewGroup
import app.move.filter3.MoveFilterCategoryViewHolder
import app.move.holder.MoveHomeTabHolder
import move.home.ChangeColumnSizeListener
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.R
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.home.MoveHomeAdapter
import net.sytador.common.shopping.move.innerwear.MoveInnerWearViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * The inner-wear page's list: the move home rows, bound to the home model that the page's
 * view model owns, and the page's own: its category chips (121) and a search's sort title (255).
 */
class MoveInnerWearAdapter(
    mainViewModel: MoveMainViewModel,
    wishViewModel: WishViewModel,
    private val innerWearViewModel: MoveInnerWearViewModel,
    couponViewModel: CouponViewModel,
    clickViewModel: ClickViewModel,
    changeColumnSizeListener: ChangeColumnSizeListener,
    holderStateListener: HolderStateListener,
    pageName: String
) : MoveHomeAdapter(
    mainViewModel,
    wishViewModel,
    innerWearViewModel.homeViewModel,
    couponViewModel,
    clickViewModel,
    changeColumnSizeListener,
    holderStateListener,
    pageName
) {

    /**
     * Types 121 and 255 are tested before super is called, so they take precedence over any holder
     * the parent would build for the same number. Every other type, including any new one, goes to
     * MoveHomeAdapter unchanged.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> = when (viewType) {
        121 -> MoveFilterCategoryViewHolder(R.layout.layout_filter_category, parent, innerWearViewModel)
        255 -> MoveHomeTabHolder(R.layout.item_move_home_data_tablayout_holder, parent, innerWearViewModel)
        else -> super.onCreateViewHolder(parent, viewType)
    }
}
