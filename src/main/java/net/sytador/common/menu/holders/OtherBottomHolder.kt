/*
 * Binds the quick-menu bar at the bottom of the menu list and wires four tabs to destinations.
 * tabCart and tabHome open a URL directly, while tabSearch and tabMy go through the view model
 * together with a click code built from a string resource with the numbers 3 and 4.
 */
package net.sytador.common.menu.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.QuickMenuBinding
import app.util2.AppUtils
import app.util2.ConfigManager
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class OtherBottomHolder(@LayoutRes layoutRes: Int, parent: ViewGroup, private val viewModel: MenuViewModel)
    : BaseViewHolder<String>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    private val binding: QuickMenuBinding = requireNotNull(DataBindingUtil.bind<QuickMenuBinding>(itemView))

    override fun bindData(item: String?) {
        // Listeners are set on every bind rather than once in init; each new set replaces the
        // previous listener on the same view, and the bound string is not used.
        binding.tabCart.setOnClickListener {
            AppUtils.routeUrlSimple(it.context, "${AppInitializer.resourceInfo.webSiteUrl}/gmkt.inc/Mobile/CSCenter/Announce.aspx")
        }
        binding.tabSearch.setOnClickListener {
            viewModel.onClickWithLogInfo(ConfigManager.getInstance().getSearchTabUrl(), it.context.resources.getString(R.string.clk_cd_submenu, 3))
        }
        binding.tabHome.setOnClickListener {
            AppUtils.routeUrlSimple(it.context, ConfigManager.getInstance().getHomeTabUrl())
        }
        binding.tabMy.setOnClickListener {
            viewModel.onClickWithLogInfo(ConfigManager.getInstance().getMyTabUrl(), it.context.resources.getString(R.string.clk_cd_submenu, 4))
        }
    }
}
