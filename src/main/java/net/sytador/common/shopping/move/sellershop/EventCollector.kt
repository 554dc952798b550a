/*
 * Applies MoveSellerShopViewModel UiEffect values to the seller shop screen. These cover the
 * loading overlay, the scroll-to-top button, tab switches, toasts, notice alerts, URL routing,
 * coupon dialogs, filter and sort popups and app bar expansion. Some effects start further work
 * instead of only changing the UI. LoggedIn sends LoadCouponList back to the seller shop view
 * model, and OnClickCoupon passes the coupon and its callback to the move coupon view model's
 * downloadCoupon. Subtypes with no branch fall to the empty else and are ignored.
 */
package net.sytador.common.shopping.move.sellershop

import android.view.View
import android.widget.Toast
import app.image.loadImage
import app.util2.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import net.sytador.common.R
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel.UiEffect

internal class EventCollector(private val activity: MoveSellerShopActivity) :
    FlowCollector<UiEffect> {
    override suspend fun emit(value: UiEffect) = handleEvent(value)

    private suspend fun handleEvent(effect: UiEffect) {
        when (effect) {
            is UiEffect.OnLoading -> {
                // The overlay visibility follows isLoading. The animation image is loaded only
                // when loading turns on; turning it off just hides the layout.
                activity.binding.loadingLayout.visibility = if (effect.isLoading) View.VISIBLE else View.GONE
                if (effect.isLoading)
                    activity.binding.loadingAnimation.loadImage(R.drawable.layer_shop_loading)
            }
            is UiEffect.ShopTopScrollButton -> {
                if (effect.isShow) {
                    activity.binding.floatingButton.show()
                } else {
                    // FabHiddenListener sets the button to GONE once hiding has finished.
                    activity.binding.floatingButton.hide(FabHiddenListener())
                }
            }
            is UiEffect.ShowNoticePopup -> activity.showAlert(effect.title, effect.message)
            is UiEffect.LoggedIn -> activity.getSellerShopViewModel().emitEvent(MoveSellerShopViewModel.ViewEvent.LoadCouponList)
            is UiEffect.OnChangeTab -> {
                // effect.tabIndex is mapped through the tab adapter's getTabIndex to get the pager
                // position; it is not used directly as a page number.
                activity.binding.viewPager.currentItem = activity.tabAdapter.getTabIndex(effect.tabIndex)
            }
            is UiEffect.ShowToast -> {
                // textRes is a string resource id resolved through getString, and the toast is
                // shown for the long duration.
                Toast.makeText(
                    activity,
                    activity.getString(effect.textRes),
                    Toast.LENGTH_LONG
                ).show()
            }
            is UiEffect.StartActivityWithUrl -> {
                AppUtils.routeUrlSimple(activity, effect.url)
            }
            is UiEffect.OnClickCoupon -> {
                activity.getMoveCouponViewModel().downloadCoupon(
                    effect.coupon,
                    effect.onCallback
                )
            }
            is UiEffect.OnCouponList -> {
                activity.showCouponDialog(effect.couponList)
            }
            is UiEffect.OpenPopupFilter -> {
                activity.showFilterPopup(
                    effect.isOpen,
                    effect.filterId,
                    effect.filterData,
                    effect.filterInterface
                )
            }
            is UiEffect.OpenPopupSortFilter -> {
                activity.showSortPopup(
                    effect.isOpen,
                    effect.sortSelectedPos,
                    effect.filterInterface
                )
            }
            is UiEffect.SetAppBarExpanded -> {
                activity.binding.appBarLayout.setExpanded(effect.isExpanded)
            }
            is UiEffect.Idle -> {
                // An Idle effect only refreshes the filter button.
                activity.updateFilterButton()
            }
            else -> {}
        }
    }
}
