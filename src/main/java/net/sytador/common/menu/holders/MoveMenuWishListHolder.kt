/*
 * Hosts a nested list of wished shops inside one menu row. A single adapter is made per holder and
 * attached in init; each bind hands it a fresh mutable copy of the list, and the header text opens
 * the shop wish-list web page on the site's base URL.
 */
package net.sytador.common.menu.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.ListHeaderBinding3
import app.util2.AppUtils
import net.sytador.common.AppInitializer
import net.sytador.common.menu.adapter.MoveMenuShopWishAdapter
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.move.data.models.menu.PelraDorInfo
import net.sytador.common.shopping.search.BaseViewHolder

class MoveMenuWishListHolder(@LayoutRes layoutResId: Int, parent: ViewGroup, val viewModel: MenuViewModel)
    : BaseViewHolder<List<PelraDorInfo>>(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    val binding: ListHeaderBinding3 = requireNotNull(DataBindingUtil.bind<ListHeaderBinding3>(itemView))

    var adapter = MoveMenuShopWishAdapter(viewModel)


    init {
        binding.recyclerList.adapter = adapter
        binding.firstText.setOnClickListener {
            AppUtils.routeUrlSimple(itemView.context, AppInitializer.resourceInfo.webSiteUrl + "/gmkt.inc/Mobile/My/WishList.aspx?type=shop")
        }
    }

    override fun bindData(item: List<PelraDorInfo>?) {
        // toMutableList builds a new list, so the adapter does not share the caller's list object.
        adapter.summitList(item!!.toMutableList())
    }
}
