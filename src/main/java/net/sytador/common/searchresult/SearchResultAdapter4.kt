/*
 * A search-result list adapter built on ModuleRecyclerAdapter that creates its own holders for
 * view types 5 (filter), 72 (coupon) and 73 (promotion) and leaves every other type to the base
 * adapter. The constructor's view models go both to the base class and into private fields, and
 * those fields are handed to the holders as they are created. The listener set through
 * setFilterInterface is read only when a type-5 holder is built, so holders created before it is
 * set keep the earlier value.
 */
package net.sytador.common.searchresult

import android.view.ViewGroup
import analytics2.AnalyticsLogger
import app.coupon.CouponViewHolder
import home.holders.PromotionTodaysMegaHolder
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.MainViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.view.BestSellerCallback
import net.sytador.common.module.view.ModuleRecyclerAdapter
import net.sytador.common.searchresult.holder.FilterHolder
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveCouponViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class SearchResultAdapter4(searchViewModel: SearchViewModel, wishViewModel: WishViewModel?,
                           couponViewModel: MoveCouponViewModel, clickViewModel: ClickViewModel,
                           analyticsManager: AnalyticsLogger, mainViewModel: MainViewModel) :
    ModuleRecyclerAdapter(searchViewModel, wishViewModel) {

    private val wishViewModel2: WishViewModel? = wishViewModel
    private val analyticsManager: AnalyticsLogger = analyticsManager
    private val searchViewModel: SearchViewModel = searchViewModel
    private val couponViewModel: MoveCouponViewModel = couponViewModel
    private val clickViewModel2: ClickViewModel = clickViewModel
    private val mainViewModel: MainViewModel = mainViewModel

    /**
     * Returns the inherited highlightIndex unchanged, with no counting done here.
     */
    fun getSelectedCount(): Int {
        return this.highlightIndex
    }

    public fun setFilterInterface(filterInterface: SearchResultListener) {
        this.resultAdapter = filterInterface
    }

    override fun setListener(listener: BestSellerCallback) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when(viewType) {
            // The !! throws NullPointerException if createDefault returns null, and the same
            // applies to the base adapter's result below.
            5 -> FilterHolder.createDefault(parent, searchViewModel, this.resultAdapter)!!
            72 -> CouponViewHolder(parent, couponViewModel)
            73 -> PromotionTodaysMegaHolder.create(parent, clickViewModel2, searchViewModel)
            else -> super.onCreateViewHolder(parent, viewType)!!
        }
    }
}
