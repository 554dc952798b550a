/*
 * Applies a coupon's new download and expiry flags from a ReplaceCouponData event to one recycler
 * row, then pushes the edited list into the view model state. It rebuilds that row's coupon list
 * and writes the new row into the caller's mutable list at the found index. It then reduces state
 * with CouponListStateUpdater over that same list.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.weltenor.domain.models.WelteNorMainViewObject
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainEvent
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainEvent.ReplaceCouponData as CouponSelection

class CouponItemUpdater(
    private val event: MainEvent,
    private val recyclerItems: MutableList<RecyclerItems<*>>,
    private val position: Int,
    private val model: WelteNorMainViewModel
) : (IndexedValue<RecyclerItems<*>>, WelteNorMainViewObject) -> Unit {
    override fun invoke(findRecyclerItem: IndexedValue<RecyclerItems<*>>, item: WelteNorMainViewObject) {
        // Any other event type makes this cast throw ClassCastException.
        val event = event as CouponSelection
        val couponData = event.couponData
        val isDownloaded = event.isDownloaded
        val isExpired = event.isExpired

        val coupon = item.data?.coupon
        // A coupon matches only when eid, gEid and sellerId all equal; with three coupons and one
        // match, only that one gets the new flags, and a null data or coupon gives an empty list.
        val couponList = coupon?.couponList.orEmpty().map { data ->
            if (data.eid == couponData.eid
                && data.gEid == couponData.gEid
                && data.sellerId == couponData.sellerId
            ) data.copy(isDownloaded = isDownloaded, isExpired = isExpired)
            else data
        }
        val newRecyclerItem = item.copy(data = item.data?.copy(
            coupon = coupon?.copy(couponList = couponList)
        ))
        // The caller's list is changed in place, so the state below receives this same list
        // object.
        recyclerItems[findRecyclerItem.index] = RecyclerItems.create(position, newRecyclerItem)

        // As the view model's own setState: a state not yet set starts from the initial one.
        model.reduceState { CouponListStateUpdater(recyclerItems)(this ?: model.createInitialState()) }
    }
}
