package adapter

import move.home.ChangeColumnSizeListener
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.home.MoveHomeAdapter
import net.sytador.common.shopping.move.innerwear.MoveInnerWearViewModel

/**
 * The inner-wear page's list: the move home rows, bound to the home model that the page's
 * view model owns.
 */
class MoveInnerWearAdapter(
    mainViewModel: MoveMainViewModel,
    wishViewModel: WishViewModel,
    innerWearViewModel: MoveInnerWearViewModel,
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
)
