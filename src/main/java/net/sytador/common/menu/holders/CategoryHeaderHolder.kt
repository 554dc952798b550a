/*
 * Header row whose eight tappable views open four destinations in pairs. The discount and close
 * views go to the time sale route, price and badge go to the ranking route, subtitle and thumb go
 * to a URL read from preferences, and title and icon go to a fixed coupon page. The bound
 * BannerList is never read; binding only installs the listeners. Every destination is opened by
 * passing its URL and the tapped view's context to AppUtils.routeUrlSimple.
 */
package net.sytador.common.menu.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.ActionBarBinding
import app.util2.AppUtils
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.menu.data.BannerList
import net.sytador.common.shopping.search.BaseViewHolder

class CategoryHeaderHolder(@LayoutRes layoutRes: Int, parent: ViewGroup)
    : BaseViewHolder<BannerList>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    private val binding: ActionBarBinding = requireNotNull(DataBindingUtil.bind<ActionBarBinding>(itemView))

    override fun bindData(item: BannerList?) {

        // Each listener is set only when the view has none, so rebinding a recycled header keeps
        // the first listener instead of replacing it.
        if (!binding.discountView.hasOnClickListeners())
            binding.discountView.setOnClickListener { showTimeSaleActivity(it) }

        if (!binding.closeView.hasOnClickListeners())
            binding.closeView.setOnClickListener { showTimeSaleActivity(it) }

        if (!binding.priceView.hasOnClickListeners())
            binding.priceView.setOnClickListener { showRankingActivity(it) }

        if (!binding.badgeView.hasOnClickListeners())
            binding.badgeView.setOnClickListener { showRankingActivity(it) }

        if (!binding.subtitleView.hasOnClickListeners())
            binding.subtitleView.setOnClickListener { showQLoungeActivity(it) }

        if (!binding.thumbView.hasOnClickListeners())
            binding.thumbView.setOnClickListener { showQLoungeActivity(it) }

        if (!binding.titleView.hasOnClickListeners())
            binding.titleView.setOnClickListener{ showCouponPage(it) }

        if(!binding.iconView.hasOnClickListeners())
            binding.iconView.setOnClickListener { showCouponPage(it) }
    }

    private fun showTimeSaleActivity(view: View) {
        val url = "shop://HomeTimeSale"
        AppUtils.routeUrlSimple(view.context, url)
    }

    private fun showRankingActivity(view: View) {
        val url = "shop://HomeBestSeller"
        AppUtils.routeUrlSimple(view.context, url)
    }

    private fun showQLoungeActivity(view: View) {
        // The URL is read when the view is tapped, not when it is bound, so a changed preference
        // applies on the next tap.
        val url = AppPreferences.getInstance(itemView.context).getRawValueOrDefault("q_lounge_url", "")
        AppUtils.routeUrlSimple(view.context, url)
    }

    private fun showCouponPage(view: View) {
        AppUtils.routeUrlSimple(view.context, COUPON_URL)
    }

    companion object{
        private const val COUPON_URL = "https://www.shop.example/Mobile/Special/Special.aspx?sid=161579"

    }

}
